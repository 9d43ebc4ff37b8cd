package com.cymemex.dagger.component;
import android.app.Application;
import com.cymemex.dagger.module.AllInjectModule_ContributeAoiCollectionActivity1Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeAoiCollectionActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangeInfoActivitInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangePhoneActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerListActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicOfficialActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicPhotoWebActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeForgetPasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetTaskListFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeImproveUserInfoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLuckySpinActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainHelpActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMineFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMsgDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeOriginalPhotoAnswerActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePathDepictActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectReceivingAddressActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePhonePasswordLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePlayVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePriceRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRankListActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeRankPageFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRewardRecordsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadGuideVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadTagPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSchedulesActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSfLoginActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSmsCodeLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeSplashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSubmittedTaskListFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgatePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTakePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskPackageDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUnSubmitTaskListFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserInfoActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserRegisterActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeXgPushListActivityInjector;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.HttpTokenRefreshInterceptor_Factory;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root injection component for the app. It holds one provider per activity or fragment
 * subcomponent builder, plus the shared network and JSON bindings. It can only be created through
 * its nested Builder, since the constructor is private and the class is final.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each subcomponent is reached through a javax.inject.Provider of its Builder. No builder exists
   * until get() is called. Every get() yields a Builder that is configured and built separately
   * for the screen being injected.
   */
  private Provider<AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder>
      userRegisterActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder>
      phonePasswordLoginActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder>
      smsCodeLoginActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder>
      forgetPasswordActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder>
      rankListActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder>
      userInfoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder>
      passwordActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder>
      buildingWorkActivitySubcomponentBuilderProvider;
  /**
   * Fields ending in InjectorProvider and fields ending in SubcomponentBuilderProvider hold the
   * same kind of value, a Provider of a subcomponent Builder. The suffix does not signal a
   * different type or lifetime.
   */
  private Provider<AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder>
      aoiCollectionActivityInjectorProvider;
  /**
   * AoiCollectionActivity1Subcomponent is a separate type from AoiCollectionActivitySubcomponent,
   * so it needs its own provider. Reusing the other field would not compile because the Builder
   * types differ.
   */
  private Provider<AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder>
      aoiCollectionActivity1InjectorProvider;
  private Provider<AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder>
      cameraActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder>
      videoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.Builder>
      previewVideoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.Builder>
      playVideoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder>
      pathDepictActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder>
      getCashActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder>
      schedulesActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder>
      incomeDetailActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder>
      incomeRuleActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder>
      priceRuleActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder>
      rewardRecordsActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder>
      perfectReceivingAddressActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder>
      checkAnswerListActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder>
      checkAnswerActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder>
      buildingNoCellgateWorkActivityInjectorProvider;
  /**
   * IncomeDetailActivity2 is bound separately from IncomeDetailActivity. Each Builder type is
   * keyed on its own, so removing either field drops the binding for that screen only.
   */
  private Provider<AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder>
      incomeDetailActivity2SubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder>
      rankPageFragmentSubcomponentBuilderProvider;
  /**
   * The Application is kept behind a Provider like every other binding, so anything depending on
   * it asks for it through get() instead of holding the instance directly.
   */
  private Provider<Application> applicationProvider;
  /**
   * The network bindings (base HttpUrl, Retrofit, token refresh interceptor, OkHttpClient, Gson,
   * ApiService) live on this component, not on any per-screen subcomponent. They are therefore
   * reachable from every subcomponent built through the providers here.
   */
  private Provider<HttpUrl> provideBBSUrlProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  /**
   * This field is typed as the concrete HttpTokenRefreshInterceptor_Factory, not as Provider.
   * Whatever assigns it must supply that exact class, and changing the declared type means
   * changing that assignment too.
   */
  private HttpTokenRefreshInterceptor_Factory httpTokenRefreshInterceptorProvider;
  /**
   * A provider that is handed another provider when it is created reads that reference at that
   * moment. Any provider passed into another one must therefore be assigned first, or the
   * receiving one captures null.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<ApiService> provideApiServiceProvider;
  /**
   * SweepStreetActivity and SweepStreetActivity2 have distinct subcomponent Builder types, so each
   * keeps its own provider field.
   */
  private Provider<AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder>
      sweepStreetActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder>
      cellgateCameraActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder>
      exceptionHelpActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent.Builder>
      changePhoneActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder>
      exceptionHelpDetailActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder>
      xgPushListActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder>
      changeInfoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder>
      roadTagPhotoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder>
      takePhotoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder>
      roadGuideVideoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder>
      improveUserInfoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder>
      sfLoginActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder>
      luckySpinActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder>
      originalPhotoAnswerActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder>
      buildingNoAttrWorkActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder>
      tagCellgateNoAttrPhotoActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder>
      cellgateNoAttrCameraActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder>
      roadCameraActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder>
      landscapePhotoPreviewActivitySubcomponentBuilderProvider;
  /**
   * This is the second sweep-street binding, paired with sweepStreetActivityInjectorProvider
   * above. The two are independent, and neither Builder can stand in for the other.
   */
  private Provider<AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder>
      sweepStreetActivity2InjectorProvider;
  private Provider<AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder>
      buildingUnitAttrRetryWorkActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder>
      previewPhotoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder>
      mainHelpActivity2InjectorProvider;
  private Provider<AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder>
      buildingErrorsActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent.Builder>
      taskMapErrorsActivitySubcomponentBuilderProvider;
  /**
   * The fragment and dialog-fragment subcomponents are held here on the root component, next to
   * the activities, not nested under the activity that shows them.
   */
  private Provider<AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder>
      taskMapFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder>
      mineFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder>
      getTaskListFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder>
      unSubmitTaskListFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder>
      submittedTaskListFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder>
      tagCellgatePhotoActivityInjectorProvider;
  private Provider<AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder>
      taskPackageDialogFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder>
      getCashDialogFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder>
      msgDetailActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder>
      promotionFragmentInjectorProvider;
  private Provider<AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder>
      promotionPreviewActivityInjectorProvider;
  private Provider<AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder>
      perfectingPersonalInformationDialogFragmentSubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder>
      electronicOfficialActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder>
      electronicPhotoWebActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder>
      basicOperateActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder>
      videoHelpActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder>
      videoHelpDetailActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder>
      basicOperateDetailActivitySubcomponentBuilderProvider;

  /**
   * All fields start as null. Only the call to initialize with the Builder fills them, so no
   * provider field may be read before this constructor has returned.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Every call returns a new, empty Builder. Components built from different Builders do not share
   * any of the providers declared above.
   */
  public static Builder builder() {
    return new Builder();
  }
}
