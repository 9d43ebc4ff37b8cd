package com.cymemex.dagger.component;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangeInfoActivitInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangePhoneActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerListActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicOfficialActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicPhotoWebActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeImproveUserInfoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLuckySpinActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeMsgDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectReceivingAddressActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePriceRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRewardRecordsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadGuideVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadTagPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSfLoginActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgatePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTakePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeXgPushListActivityInjector;
import com.cymemex.module.help.MainHelpActivity2;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.mine.MineFragment;
import com.cymemex.module.mine.answer.CheckAnswerActivity;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;
import com.cymemex.module.mine.basic.BasicOperateActivity;
import com.cymemex.module.mine.basic.BasicOperateDetailActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogFragment;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.mine.info.ChangeInfoActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;
import com.cymemex.module.mine.lotterydraw.rule.PriceRuleActivity;
import com.cymemex.module.mine.official.ElectronicOfficialActivity;
import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;
import com.cymemex.module.mine.password.PasswordActivity;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;
import com.cymemex.module.mine.phone.ChangePhoneActivity;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.mine.rank.RankPageFragment;
import com.cymemex.module.mine.user.UserInfoActivity;
import com.cymemex.module.mine.video.VideoHelpActivity;
import com.cymemex.module.mine.video.VideoHelpDetailActivity;
import com.cymemex.module.promotion.PromotionFragment;
import com.cymemex.module.promotion.PromotionPreviewActivity;
import com.cymemex.module.push.XgPushListActivity;
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.splash.SplashActivity;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListFragment;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity2;
import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListFragment;
import com.cymemex.module.task.taskmap.TaskMapFragment;
import com.cymemex.module.task.taskmap.dialog.TaskPackageDialogFragment;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.user.ForgetPasswordActivity;
import com.cymemex.module.user.ImproveUserInfoActivity;
import com.cymemex.module.user.PhonePasswordLoginActivity;
import com.cymemex.module.user.SfLoginActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.cymemex.module.user.UserRegisterActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;
import com.cymemex.module.work.buildingwork.BuildingNoAttrWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.CellgateCameraActivity;
import com.cymemex.module.work.camera.CellgateNoAttrCameraActivity;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.module.work.road.RoadGuideVideoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity2;
import com.cymemex.module.work.sweepstreet.TakePhotoActivity;
import com.cymemex.module.work.video.PlayVideoActivity;
import com.cymemex.module.work.video.PreviewVideoActivity;
import com.cymemex.module.work.video.VideoActivity;
import com.cymemex.retrofit.ApiService;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component that turns per-screen subcomponent builder providers into the class-keyed maps that
 * DispatchingAndroidInjector reads. Only activities and support fragments listed in those maps can
 * be injected through the dispatchers. For any other class there is no entry, and injecting it
 * through a dispatcher fails rather than being skipped.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider here hands out the builder for one screen's subcomponent. All of them must be
   * assigned before either map method runs. ImmutableMap rejects null values, so a field that is
   * still null makes put throw NullPointerException while the map is being built.
   */
  private Provider<AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent.Builder> taskMapErrorsBuilder;
  private Provider<AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent.Builder> changePhoneBuilder;
  private Provider<AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder> takePhotoBuilder;
  private Provider<AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder> sweepStreetBuilder;
  private Provider<AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder> tagCellgatePhotoBuilder;
  private Provider<AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder> sfLoginBuilder;
  private Provider<AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder> improveUserInfoBuilder;
  private Provider<AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder> previewPhotoBuilder;
  private Provider<AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder> buildingErrorsBuilder;
  private Provider<AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder> promotionPreviewBuilder;
  private Provider<AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder> electronicOfficialBuilder;
  private Provider<AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder> electronicPhotoWebBuilder;
  private Provider<AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder> exceptionHelpBuilder;
  private Provider<AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder> exceptionHelpDetailBuilder;
  private Provider<AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder> basicOperateBuilder;
  private Provider<AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder> basicOperateDetailBuilder;
  private Provider<AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder> changeInfoBuilder;
  private Provider<AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder> roadTagPhotoBuilder;
  private Provider<AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder> xgPushListBuilder;
  private Provider<AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder> cellgateCameraBuilder;
  private Provider<AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder> roadGuideVideoBuilder;
  private Provider<AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder> videoHelpBuilder;
  private Provider<AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder> videoHelpDetailBuilder;
  private Provider<AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder> msgDetailBuilder;
  private Provider<AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder> incomeDetailBuilder;
  private Provider<AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder> incomeRuleBuilder;
  private Provider<Application> applicationProvider;
  private Provider<AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder> incomeDetail2Builder;
  private Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder> buildingNoCellgateWorkBuilder;
  private Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder> checkAnswerBuilder;
  private Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder> checkAnswerListBuilder;
  private Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder> perfectReceivingAddressBuilder;
  private Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder> rewardRecordsBuilder;
  private Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder> priceRuleBuilder;
  private Provider<AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder> luckySpinActivityBuilderProvider;
  private Provider<ApiService> apiServiceProvider;

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The raw (Provider) casts are needed because Java generics are invariant. A Provider of a
    // specific subcomponent Builder is not a Provider<AndroidInjector.Factory<? extends
    // Activity>>, even when the builder serves as such a factory. The casts also hide mistakes:
    // the compiler cannot catch a class key paired with another screen's builder, so keep each key
    // beside the builder of that same activity. Adding a class twice makes build() throw
    // IllegalArgumentException, so each screen needs exactly one entry. Entry order only fixes
    // iteration order and has no effect on lookup.
    return ImmutableMap.<Class<? extends Activity>,
            Provider<AndroidInjector.Factory<? extends Activity>>>builder()
            .put(SplashActivity.class, (Provider) splashActivityBuilder)
            .put(MainActivity.class, (Provider) mainActivityBuilder)
            .put(UserRegisterActivity.class, (Provider) userRegisterActivityBuilder)
            .put(PhonePasswordLoginActivity.class, (Provider) phonePasswordLoginActivityBuilder)
            .put(SmsCodeLoginActivity.class, (Provider) smsCodeLoginActivityBuilder)
            .put(ForgetPasswordActivity.class, (Provider) forgetPasswordActivityBuilder)
            .put(RankListActivity.class, (Provider) rankListActivityBuilder)
            .put(UserInfoActivity.class, (Provider) userInfoActivityBuilder)
            .put(PasswordActivity.class, (Provider) passwordActivityBuilder)
            .put(BuildingWorkActivity.class, (Provider) buildingWorkActivityBuilder)
            .put(AoiCollectionActivity.class, (Provider) aoiCollectionActivityBuilder)
            .put(AoiCollectionActivity1.class, (Provider) aoiCollectionActivity1Builder)
            .put(CameraActivity.class, (Provider) cameraActivityBuilder)
            .put(VideoActivity.class, (Provider) videoActivityBuilder)
            .put(PreviewVideoActivity.class, (Provider) previewVideoActivityBuilder)
            .put(PlayVideoActivity.class, (Provider) playVideoActivityBuilder)
            .put(PathDepictActivity.class, (Provider) pathDepictActivityBuilder)
            .put(GetCashActivity.class, (Provider) getCashActivitySubcomponentBuilderProvider)
            .put(SchedulesActivity.class, (Provider) schedulesActivityBuilder)
            .put(TaskMapErrorsActivity.class, (Provider) taskMapErrorsBuilder)
            .put(ChangePhoneActivity.class, (Provider) changePhoneBuilder)
            .put(TakePhotoActivity.class, (Provider) takePhotoBuilder)
            .put(SweepStreetActivity.class, (Provider) sweepStreetBuilder)
            .put(TagCellgatePhotoActivity.class, (Provider) tagCellgatePhotoBuilder)
            .put(SfLoginActivity.class, (Provider) sfLoginBuilder)
            .put(ImproveUserInfoActivity.class, (Provider) improveUserInfoBuilder)
            .put(PreviewPhotoActivity.class, (Provider) previewPhotoBuilder)
            .put(BuildingErrorsActivity.class, (Provider) buildingErrorsBuilder)
            .put(PromotionPreviewActivity.class, (Provider) promotionPreviewBuilder)
            .put(ElectronicOfficialActivity.class, (Provider) electronicOfficialBuilder)
            .put(ElectronicPhotoWebActivity.class, (Provider) electronicPhotoWebBuilder)
            .put(ExceptionHelpActivity.class, (Provider) exceptionHelpBuilder)
            .put(ExceptionHelpDetailActivity.class, (Provider) exceptionHelpDetailBuilder)
            .put(BasicOperateActivity.class, (Provider) basicOperateBuilder)
            .put(BasicOperateDetailActivity.class, (Provider) basicOperateDetailBuilder)
            .put(ChangeInfoActivity.class, (Provider) changeInfoBuilder)
            .put(RoadTagPhotoActivity.class, (Provider) roadTagPhotoBuilder)
            .put(XgPushListActivity.class, (Provider) xgPushListBuilder)
            .put(CellgateCameraActivity.class, (Provider) cellgateCameraBuilder)
            .put(RoadGuideVideoActivity.class, (Provider) roadGuideVideoBuilder)
            .put(VideoHelpActivity.class, (Provider) videoHelpBuilder)
            .put(VideoHelpDetailActivity.class, (Provider) videoHelpDetailBuilder)
            .put(MsgDetailActivity.class, (Provider) msgDetailBuilder)
            .put(IncomeDetailActivity.class, (Provider) incomeDetailBuilder)
            .put(IncomeRuleActivity.class, (Provider) incomeRuleBuilder)
            .put(IncomeDetailActivity2.class, (Provider) incomeDetail2Builder)
            .put(BuildingNoCellgateWorkActivity.class, (Provider) buildingNoCellgateWorkBuilder)
            .put(CheckAnswerActivity.class, (Provider) checkAnswerBuilder)
            .put(CheckAnswerListActivity.class, (Provider) checkAnswerListBuilder)
            .put(PerfectReceivingAddressActivity.class, (Provider) perfectReceivingAddressBuilder)
            .put(RewardRecordsActivity.class, (Provider) rewardRecordsBuilder)
            .put(PriceRuleActivity.class, (Provider) priceRuleBuilder)
            .put(LuckySpinActivity.class, (Provider) luckySpinActivityBuilderProvider)
            .put(OriginalPhotoAnswerActivity.class, (Provider) originalPhotoAnswerActivitySubcomponentBuilder)
            .put(BuildingNoAttrWorkActivity.class, (Provider) buildingNoAttrWorkActivitySubcomponentBuilder)
            .put(TagCellgateNoAttrPhotoActivity.class, (Provider) tagCellgateNoAttrPhotoActivitySubcomponentBuilder)
            .put(CellgateNoAttrCameraActivity.class, (Provider) cellgateNoAttrCameraActivitySubcomponentBuilder)
            .put(RoadCameraActivity.class, (Provider) roadCameraActivitySubcomponentBuilderProvider)
            .put(LandscapePhotoPreviewActivity.class, (Provider) landscapePhotoPreviewActivitySubcomponentBuilderProvider)
            .put(SweepStreetActivity2.class, (Provider) sweepStreetActivity2Builder)
            .put(BuildingUnitAttrRetryWorkActivity.class, (Provider) buildingUnitAttrRetryWorkActivitySubcomponentBuilder)
            .put(MainHelpActivity2.class, (Provider) mainHelpActivity2Builder)
            .build();
  }

  /**
   * A new map and a new dispatcher are built on every call, and nothing here caches them. The
   * dispatcher finds a factory by the exact runtime class of the activity being injected, so a
   * subclass of a listed activity needs its own entry.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Maps each fragment class to the provider of its injector factory.
  private Map<
          Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Keys are android.support.v4.app.Fragment subclasses, matching the import, so framework
    // android.app.Fragment classes cannot be keys here. Dialog fragments are listed because they
    // are keyed like any other support Fragment subclass. The same raw-cast and
    // one-entry-per-class rules as the activity map apply: a duplicate key fails at build(), and a
    // null provider fails at put.
    return ImmutableMap.<Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>builder()
            .put(TaskMapFragment.class, (Provider) taskMapFragmentBuilder)
            .put(MineFragment.class, (Provider) mineFragmentBuilder)
            .put(GetTaskListFragment.class, (Provider) getTaskListFragmentBuilder)
            .put(
                UnSubmitTaskListFragment.class, (Provider) unSubmitTaskListFragmentBuilder)
            .put(
                SubmittedTaskListFragment.class, (Provider) submittedTaskListFragmentBuilder)
            .put(TaskPackageDialogFragment.class, (Provider) taskPackageDialogFragmentBuilder)
            .put(GetCashDialogFragment.class, (Provider) getCashDialogFragmentBuilder)
            .put(PromotionFragment.class, (Provider) promotionFragmentBuilder)
            .put(PerfectingPersonalInformationDialogFragment.class, (Provider) perfectingPersonalInformationDialogFragmentBuilder)
            .put(RankPageFragment.class, (Provider) rankPageFragmentBuilder)
            .build();
  }

  /**
   * Dispatcher for support fragments, rebuilt from a fresh map on each call. Lookup uses the
   * fragment's exact runtime class, so a fragment whose class is absent from the map cannot be
   * injected through it.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }
}
