/*
 * Builds the application's dependency graph and gives each activity and fragment its presenter
 * through dagger.android dispatch. The public Builder collects three modules. initialize then
 * wires the shared objects (Application, OkHttpClient, base HttpUrl, Retrofit, ApiService, Gson)
 * behind DoubleCheck providers and registers one Provider per screen, whose get returns a fresh
 * subcomponent builder. inject(MainApplication) gives the application two
 * DispatchingAndroidInjector instances built from class-keyed maps of those providers. When a
 * screen is injected, its builder is seeded with the instance and builds an impl, and the impl
 * creates a presenter, sets the shared ApiService on it and hands it to the screen.
 */
package com.cymemex.dagger.component;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import com.cymemex.MainApplication;
import com.cymemex.MainApplication_MembersInjector;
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
import com.cymemex.dagger.module.ApiServiceModule;
import com.cymemex.dagger.module.ApiServiceModule_ProvideBaseUrlFactory;
import com.cymemex.dagger.module.ApiServiceModule_ProvideHttpServiceFactory;
import com.cymemex.dagger.module.AppModule;
import com.cymemex.dagger.module.AppModule_ProvideApplicationFactory;
import com.cymemex.dagger.module.AppModule_ProvideGsonFactory;
import com.cymemex.dagger.module.HttpModule;
import com.cymemex.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import com.cymemex.dagger.module.HttpModule_ProvideRetrofitFactory;
import com.cymemex.module.help.MainHelpActivity2;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.main.MainPresenter;
import com.cymemex.module.main.MainPresenter_Factory;
import com.cymemex.module.main.MainPresenter_MembersInjector;
import com.cymemex.module.mine.MineFragment;
import com.cymemex.module.mine.MineFragment_MembersInjector;
import com.cymemex.module.mine.MinePresenter;
import com.cymemex.module.mine.MinePresenter_Factory;
import com.cymemex.module.mine.MinePresenter_MembersInjector;
import com.cymemex.module.mine.answer.CheckAnswerActivity;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.answer.CheckAnswerPresenter;
import com.cymemex.module.mine.answer.CheckAnswerPresenter_Factory;
import com.cymemex.module.mine.answer.CheckAnswerPresenter_MembersInjector;
import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;
import com.cymemex.module.mine.basic.BasicOperateActivity;
import com.cymemex.module.mine.basic.BasicOperateDetailActivity;
import com.cymemex.module.mine.basic.BasicOperatePresenter;
import com.cymemex.module.mine.basic.BasicOperatePresenter_Factory;
import com.cymemex.module.mine.basic.BasicOperatePresenter_MembersInjector;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter_Factory;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter_MembersInjector;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.getcash.GetCashActivity_MembersInjector;
import com.cymemex.module.mine.income.getcash.GetCashPresenter;
import com.cymemex.module.mine.income.getcash.GetCashPresenter_Factory;
import com.cymemex.module.mine.income.getcash.GetCashPresenter_MembersInjector;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogFragment;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter_Factory;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter_MembersInjector;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter_Factory;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter_MembersInjector;
import com.cymemex.module.mine.info.ChangeInfoActivity;
import com.cymemex.module.mine.info.ChangeInfoPresenter;
import com.cymemex.module.mine.info.ChangeInfoPresenter_Factory;
import com.cymemex.module.mine.info.ChangeInfoPresenter_MembersInjector;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter_Factory;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter_MembersInjector;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressPresenter;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressPresenter_Factory;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressPresenter_MembersInjector;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsPresenter;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsPresenter_Factory;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsPresenter_MembersInjector;
import com.cymemex.module.mine.lotterydraw.rule.PriceRuleActivity;
import com.cymemex.module.mine.lotterydraw.rule.PriceRulePresenter;
import com.cymemex.module.mine.lotterydraw.rule.PriceRulePresenter_Factory;
import com.cymemex.module.mine.lotterydraw.rule.PriceRulePresenter_MembersInjector;
import com.cymemex.module.mine.official.ElectronicOfficialActivity;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter_Factory;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter_MembersInjector;
import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;
import com.cymemex.module.mine.password.PasswordActivity;
import com.cymemex.module.mine.password.PasswordPresenter;
import com.cymemex.module.mine.password.PasswordPresenter_Factory;
import com.cymemex.module.mine.password.PasswordPresenter_MembersInjector;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter_Factory;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter_MembersInjector;
import com.cymemex.module.mine.phone.ChangePhoneActivity;
import com.cymemex.module.mine.phone.ChangePhonePresenter;
import com.cymemex.module.mine.phone.ChangePhonePresenter_Factory;
import com.cymemex.module.mine.phone.ChangePhonePresenter_MembersInjector;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.mine.rank.RankListPresenter;
import com.cymemex.module.mine.rank.RankListPresenter_Factory;
import com.cymemex.module.mine.rank.RankPageFragment;
import com.cymemex.module.mine.rank.RankPagePresenter;
import com.cymemex.module.mine.rank.RankPagePresenter_Factory;
import com.cymemex.module.mine.rank.RankPagePresenter_MembersInjector;
import com.cymemex.module.mine.user.UserInfoActivity;
import com.cymemex.module.mine.user.UserInfoPresenter;
import com.cymemex.module.mine.user.UserInfoPresenter_Factory;
import com.cymemex.module.mine.user.UserInfoPresenter_MembersInjector;
import com.cymemex.module.mine.video.VideoHelpActivity;
import com.cymemex.module.mine.video.VideoHelpDetailActivity;
import com.cymemex.module.mine.video.VideoHelpPresenter;
import com.cymemex.module.mine.video.VideoHelpPresenter_Factory;
import com.cymemex.module.mine.video.VideoHelpPresenter_MembersInjector;
import com.cymemex.module.promotion.PromotionFragment;
import com.cymemex.module.promotion.PromotionPresenter;
import com.cymemex.module.promotion.PromotionPresenter_Factory;
import com.cymemex.module.promotion.PromotionPresenter_MembersInjector;
import com.cymemex.module.promotion.PromotionPreviewActivity;
import com.cymemex.module.push.XgPushListActivity;
import com.cymemex.module.push.XgPushListPresenter;
import com.cymemex.module.push.XgPushListPresenter_Factory;
import com.cymemex.module.push.XgPushListPresenter_MembersInjector;
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.push.detail.MsgDetailPresenter;
import com.cymemex.module.push.detail.MsgDetailPresenter_Factory;
import com.cymemex.module.push.detail.MsgDetailPresenter_MembersInjector;
import com.cymemex.module.splash.SplashActivity;
import com.cymemex.module.splash.SplashPresenter;
import com.cymemex.module.splash.SplashPresenter_Factory;
import com.cymemex.module.splash.SplashPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListFragment;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity2;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter_Factory;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListFragment;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.TaskMapFragment;
import com.cymemex.module.task.taskmap.TaskMapPresenter;
import com.cymemex.module.task.taskmap.TaskMapPresenter_Factory;
import com.cymemex.module.task.taskmap.TaskMapPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.dialog.TaskPackageDialogFragment;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter_Factory;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter_MembersInjector;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter_Factory;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.user.ForgetPasswordActivity;
import com.cymemex.module.user.ForgetPasswordPresenter;
import com.cymemex.module.user.ForgetPasswordPresenter_Factory;
import com.cymemex.module.user.ForgetPasswordPresenter_MembersInjector;
import com.cymemex.module.user.ImproveUserInfoActivity;
import com.cymemex.module.user.ImproveUserInfoPresenter;
import com.cymemex.module.user.ImproveUserInfoPresenter_Factory;
import com.cymemex.module.user.ImproveUserInfoPresenter_MembersInjector;
import com.cymemex.module.user.PhonePasswordLoginActivity;
import com.cymemex.module.user.SfLoginActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.cymemex.module.user.UserLoginPresenter;
import com.cymemex.module.user.UserLoginPresenter_Factory;
import com.cymemex.module.user.UserLoginPresenter_MembersInjector;
import com.cymemex.module.user.UserRegisterActivity;
import com.cymemex.module.user.UserRegisterPresenter;
import com.cymemex.module.user.UserRegisterPresenter_Factory;
import com.cymemex.module.user.UserRegisterPresenter_MembersInjector;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter_Factory;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.BuildingNoAttrWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_Factory;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter_Factory;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter_MembersInjector;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.CameraPresenter_Factory;
import com.cymemex.module.work.camera.CellgateCameraActivity;
import com.cymemex.module.work.camera.CellgateNoAttrCameraActivity;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.module.work.road.PathDepictPresenter;
import com.cymemex.module.work.road.PathDepictPresenter_Factory;
import com.cymemex.module.work.road.PathDepictPresenter_MembersInjector;
import com.cymemex.module.work.road.RoadGuideVideoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter_Factory;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter_MembersInjector;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity2;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2_Factory;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2_MembersInjector;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter_Factory;
import com.cymemex.module.work.sweepstreet.TakePhotoActivity;
import com.cymemex.module.work.video.PlayVideoActivity;
import com.cymemex.module.work.video.PreviewVideoActivity;
import com.cymemex.module.work.video.VideoActivity;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.HttpTokenRefreshInterceptor_Factory;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zenlenix.base.MvpActivity_MembersInjector;
import com.zenlenix.base.MvpDialogFragment_MembersInjector;
import com.zenlenix.base.MvpFragment_MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponent by keeping every provider in a field that initialize assigns once. The
 * inner subcomponent classes are non-static, so they read apiService from this enclosing instance
 * instead of holding a copy of it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in DoubleCheck, so AppModule's Application is produced on the first get. The same
     * instance then goes to application(), the interceptor factory and the OkHttp factory.
     */
    private Provider<Application> application;
    /**
     * Assigned twice in initialize: first to a DelegateFactory placeholder that the token-refresh
     * interceptor factory captures, then to the memoized real provider. Every later reader,
     * including the inner subcomponents and apiService(), sees the second value.
     */
    private Provider<ApiService> apiService;
    /**
     * Like every builder provider field, this is assigned once with an anonymous Provider whose
     * get constructs a new builder, so two injections of TaskMapErrorsActivity never share a
     * seeded instance.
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
    private Provider<AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder> incomeDetail2Builder;
    /**
     * Registered under BuildingNoCellgateWorkActivity. The impl its builder produces hands that
     * screen a BuildingWorkPresenter, the same presenter type used by three other building
     * screens.
     */
    private Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder>
            buildingNoCellgateWorkBuilder;
    private Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder> checkAnswerBuilder;
    private Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder> checkAnswerListBuilder;
    private Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder>
            perfectReceivingAddressBuilder;
    private Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder> rewardRecordsBuilder;
    private Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder> priceRuleBuilder;
    /**
     * Although declared among the activity providers, this one goes into the fragment map, so
     * RankPageFragment is reached through the fragment dispatcher handed to MainApplication.
     */
    private Provider<AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder>
            rankPageFragmentBuilder;
  /**
   * Yields LuckySpinActivitySubcomponentBuilder instances; the resulting impl gives
   * LuckySpinActivity a LuckySpinPresenter carrying the shared ApiService.
   */
  private Provider<AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder> luckySpinActivityBuilderProvider;
  /**
   * First entry of the activity map. Its builder keeps the seeded SplashActivity in a field called
   * seedInstance and checks it inside build itself, a shape shared by the builders for the login,
   * register, user info, password, rank list and building work screens.
   */
  private Provider<AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>
      splashActivityBuilder;
  private Provider<AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>
      mainActivityBuilder;
  private Provider<AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder>
      userRegisterActivityBuilder;
  private Provider<AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder>
      phonePasswordLoginActivityBuilder;
  private Provider<AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder>
      smsCodeLoginActivityBuilder;
  private Provider<AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder>
      forgetPasswordActivityBuilder;
  private Provider<AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder>
      rankListActivityBuilder;
  private Provider<AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder>
      userInfoActivityBuilder;
  private Provider<AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder>
      passwordActivityBuilder;
  /**
   * Feeds BuildingWorkSubcomponentBuilder. BuildingWorkActivity, BuildingNoAttrWorkActivity,
   * BuildingNoCellgateWorkActivity and BuildingUnitAttrRetryWorkActivity all end up with a
   * BuildingWorkPresenter, and each injection asks the factory for its own.
   */
  private Provider<AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder>
      buildingWorkActivityBuilder;
  /**
   * Fields ending in Builder and fields ending in SubcomponentBuilder or
   * SubcomponentBuilderProvider hold the same kind of value, a Provider of a subcomponent Builder.
   * The suffix does not signal a different type or lifetime.
   */
  private Provider<AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder>
      aoiCollectionActivityBuilder;
  private Provider<AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder>
      aoiCollectionActivity1Builder;
  private Provider<AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder>
      cameraActivityBuilder;
  private Provider<AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder>
      videoActivityBuilder;
  private Provider<AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.Builder>
      previewVideoActivityBuilder;
  private Provider<AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.Builder>
      playVideoActivityBuilder;
  private Provider<AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder>
      pathDepictActivityBuilder;
  private Provider<AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder>
      getCashActivityBuilder;
  private Provider<AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder>
      schedulesActivityBuilder;
  /**
   * Memoized base URL from ApiServiceModule; in this class it is passed only to the Retrofit
   * factory.
   */
  private Provider<HttpUrl> httpUrl;
  /**
   * Memoized so that every ApiService request shares one Retrofit built from okHttpClient and
   * httpUrl. It must be assigned after both of those providers exist, because the factory captures
   * them when it is created.
   */
  private Provider<Retrofit> retrofit;
  /**
   * Not wrapped in DoubleCheck. It was created while apiService still held the placeholder, which
   * lets the interceptor reach ApiService even though ApiService itself depends, through Retrofit
   * and OkHttpClient, on this interceptor.
   */
  private HttpTokenRefreshInterceptor_Factory httpTokenRefreshInterceptorFactory;
  /**
   * Memoized HTTP client built from httpModule, the interceptor factory and the Application.
   * Retrofit reads it, so it is assigned before retrofit in initialize.
   */
  private Provider<OkHttpClient> okHttpClient;
  /**
   * Memoized Gson from AppModule, exposed through gson(). Nothing else in this class depends on
   * it, so its place in initialize is free.
   */
  private Provider<Gson> gson;
  /**
   * Provider for OriginalPhotoAnswerActivity builders; that screen's impl sets no members on the
   * activity.
   */
  private Provider<AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder>
      originalPhotoAnswerActivitySubcomponentBuilder;
  private Provider<AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder>
      buildingNoAttrWorkActivitySubcomponentBuilder;
  private Provider<AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder>
      tagCellgateNoAttrPhotoActivitySubcomponentBuilder;
  private Provider<AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder>
      cellgateNoAttrCameraActivitySubcomponentBuilder;
  /**
   * Provider for RoadCameraActivity builders. The impl gives the screen a CameraPresenter straight
   * from its factory, without setting an ApiService on it.
   */
  private Provider<AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder>
      roadCameraActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder>
      landscapePhotoPreviewActivitySubcomponentBuilderProvider;
  /**
   * This is the second sweep-street binding, paired with sweepStreetBuilder
   * above. The two are independent, and neither Builder can stand in for the other.
   */
  private Provider<AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder>
      sweepStreetActivity2Builder;
  /**
   * Provider for BuildingUnitAttrRetryWorkActivity builders, whose impl creates a
   * BuildingWorkPresenter and sets the shared ApiService on it before handing it over.
   */
  private Provider<AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder>
      buildingUnitAttrRetryWorkActivitySubcomponentBuilder;
  private Provider<AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder>
      mainHelpActivity2Builder;
  /**
   * First of the fragment builder providers in this block. These go into the fragment map built by
   * getMapOfClassOfAndProviderOfFactoryOf2, not the activity map.
   */
  private Provider<AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder>
      taskMapFragmentBuilder;
  private Provider<AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder>
      mineFragmentBuilder;
  private Provider<AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder>
      getTaskListFragmentBuilder;
  private Provider<AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder>
      unSubmitTaskListFragmentBuilder;
  private Provider<AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder>
      submittedTaskListFragmentBuilder;
  private Provider<AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder>
      taskPackageDialogFragmentBuilder;
  private Provider<AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder>
      getCashDialogFragmentBuilder;
  private Provider<AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder>
      promotionFragmentBuilder;
  /**
   * Provider for PerfectingPersonalInformationDialogFragment builders; its impl injects through
   * the dialog-fragment base injector, not the plain fragment one.
   */
  private Provider<AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder>
      perfectingPersonalInformationDialogFragmentBuilder;


  /**
   * Private, so the only route here is Builder.build. That method has already thrown on a missing
   * AppModule and filled in default HttpModule and ApiServiceModule instances, so initialize never
   * sees a null module.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder with no modules set. appModule must be supplied before build; the other
   * two modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Maps each activity class to the provider of its injector factory.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Guava's ImmutableMap builder throws on duplicate keys at build, so listing an activity twice
    // fails here instead of keeping one provider. The raw Provider casts are needed because each
    // field names a specific subcomponent Builder type, and Java generics will not turn that
    // Provider into a Provider of AndroidInjector.Factory over a wildcard activity. An activity
    // left out of this map cannot be injected by the dispatcher.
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
            .put(GetCashActivity.class, (Provider) getCashActivityBuilder)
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
   * Builds a new map and a new dispatcher on every call. The values are the same provider fields
   * each time, so separate dispatchers behave identically.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Maps each fragment class to the provider of its injector factory.
  private Map<
          Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Keys must be subclasses of the support-library Fragment imported above, not the framework
    // fragment class. Each of the ten entries points at a provider that returns a new fragment
    // builder per get.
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
   * Same pattern as the activity dispatcher: a fresh map and dispatcher per call, backed by the
   * shared provider fields.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

    /**
     * Order matters for the network chain. Application comes first because both the interceptor
     * and OkHttp factories take it. Then the ApiService placeholder, then the interceptor factory
     * that captures it, then OkHttpClient, the URL and Retrofit, then the real ApiService, after
     * which the placeholder is pointed at the real provider. Screen providers come last and read
     * nothing when they are assigned.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck makes this one instance for the component's life; AppModule is the one
        // module the builder insists on.
        this.application =
                DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

        // Breaks a dependency cycle: ApiService needs Retrofit, Retrofit needs OkHttpClient,
        // OkHttpClient needs the interceptor, and the interceptor needs ApiService. The
        // DelegateFactory stands in for ApiService until setDelegatedProvider is called below, and
        // before that it cannot supply an ApiService.
        DelegateFactory<ApiService> apiServiceDelegate = new DelegateFactory<ApiService>();
        // Makes the field the placeholder for now, so that the next statement passes the
        // placeholder into the interceptor factory.
        this.apiService = apiServiceDelegate;
        // Captures the placeholder, since the real provider does not exist yet. The captured
        // reference stays the placeholder even after the field is reassigned below.
        this.httpTokenRefreshInterceptorFactory =
                HttpTokenRefreshInterceptor_Factory.create(application, apiService);
        // Memoized, so the interceptor factory and the Application are used to build one client.
        // Assigned before retrofit because the Retrofit factory captures this provider.
        this.okHttpClient =
                DoubleCheck.provider(
                        HttpModule_ProvideOkHttpClientFactory.create(
                                builder.httpModule, httpTokenRefreshInterceptorFactory, application));
        // The URL comes from apiServiceModule, which Builder.build guarantees is non-null.
        this.httpUrl =
                DoubleCheck.provider(
                        ApiServiceModule_ProvideBaseUrlFactory.create(builder.apiServiceModule));
        // Needs both okHttpClient and httpUrl already assigned. Creating the factory does not
        // build Retrofit; the first get does.
        this.retrofit =
                DoubleCheck.provider(
                        HttpModule_ProvideRetrofitFactory.create(
                                builder.httpModule, okHttpClient, httpUrl));
        // Overwrites the placeholder in the field with the memoized real provider. From here on
        // every reader of apiService, including the inner subcomponents, gets this one.
        this.apiService =
                DoubleCheck.provider(
                        ApiServiceModule_ProvideHttpServiceFactory.create(
                                builder.apiServiceModule, retrofit));
        // Points the placeholder held by the interceptor factory at the real provider, closing the
        // cycle. Dagger's DelegateFactory accepts this once. Without this line the interceptor's
        // placeholder would never have an ApiService to hand out.
        apiServiceDelegate.setDelegatedProvider(apiService);
        // Independent of the network chain; it simply comes after it.
        this.gson = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

        // Each screen provider is an anonymous class whose get makes a new builder, and nothing is
        // read when it is assigned. These statements may be reordered freely, as long as all run
        // before either dispatcher map is built.
        this.splashActivityBuilder =
                new Provider<AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder get() {
                        return new SplashSubcomponentBuilder();
                    }
                };

        // Leads to MainSubcomponentImpl, which builds a MainPresenter with the shared ApiService
        // for MainActivity.
        this.mainActivityBuilder =
                new Provider<AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder get() {
                        return new MainSubcomponentBuilder();
                    }
                };

        // Leads to UserRegisterSubcomponentImpl and a UserRegisterPresenter for
        // UserRegisterActivity.
        this.userRegisterActivityBuilder =
                new Provider<AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder get() {
                        return new UserRegisterSubcomponentBuilder();
                    }
                };

        // Leads to PhonePasswordLoginSubcomponentImpl. This is one of three login screens that
        // each get their own UserLoginPresenter.
        this.phonePasswordLoginActivityBuilder =
                new Provider<AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder get() {
                        return new PhonePasswordLoginSubcomponentBuilder();
                    }
                };

        // Leads to SmsCodeLoginSubcomponentImpl, the second login screen built on
        // UserLoginPresenter.
        this.smsCodeLoginActivityBuilder =
                new Provider<AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder get() {
                        return new SmsCodeLoginSubcomponentBuilder();
                    }
                };

        // Leads to ForgetPasswordSubcomponentImpl and a ForgetPasswordPresenter carrying the
        // shared ApiService.
        this.forgetPasswordActivityBuilder =
                new Provider<AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder get() {
                        return new ForgetPasswordSubcomponentBuilder();
                    }
                };

        // Leads to RankListSubcomponentImpl, which sets a RankListPresenter without giving it an
        // ApiService from this component.
        this.rankListActivityBuilder =
                new Provider<AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder get() {
                        return new RankListSubcomponentBuilder();
                    }
                };

        // Leads to UserInfoSubcomponentImpl and a UserInfoPresenter.
        this.userInfoActivityBuilder =
                new Provider<AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder get() {
                        return new UserInfoSubcomponentBuilder();
                    }
                };

        // Leads to PasswordSubcomponentImpl and a PasswordPresenter.
        this.passwordActivityBuilder =
                new Provider<AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder get() {
                        return new PasswordSubcomponentBuilder();
                    }
                };

        this.buildingWorkActivityBuilder =
                new Provider<AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder get() {
                        return new BuildingWorkSubcomponentBuilder();
                    }
                };

        // The AoiCollectionActivity and AoiCollectionActivity1 providers both lead to impls that
        // create an AoiCollectionPresenter with the shared ApiService, one per injection.
        this.aoiCollectionActivityBuilder =
                new Provider<AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder get() {
                        return new AoiCollectionActivitySubcomponentBuilder();
                    }
                };

        this.aoiCollectionActivity1Builder =
                new Provider<AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder get() {
                        return new AoiCollectionActivity1SubcomponentBuilder();
                    }
                };

        // Leads to CameraActivitySubcomponentImpl, which sets a CameraPresenter without an
        // ApiService.
        this.cameraActivityBuilder =
                new Provider<AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder get() {
                        return new CameraActivitySubcomponentBuilder();
                    }
                };

        // VideoActivity here, and PreviewVideoActivity and PlayVideoActivity in the next two
        // statements, all resolve to impls whose injection sets nothing.
        this.videoActivityBuilder =
                new Provider<AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder get() {
                        return new VideoActivitySubcomponentBuilder();
                    }
                };

        this.previewVideoActivityBuilder =
                new Provider<AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.Builder get() {
                        return new PreviewVideoActivitySubcomponentBuilder();
                    }
                };

        this.playVideoActivityBuilder =
                new Provider<AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.Builder get() {
                        return new PlayVideoActivitySubcomponentBuilder();
                    }
                };

        // Leads to PathDepictActivitySubcomponentImpl and a PathDepictPresenter.
        this.pathDepictActivityBuilder =
                new Provider<AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder get() {
                        return new PathDepictActivitySubcomponentBuilder();
                    }
                };

        // Leads to GetCashActivitySubcomponentImpl, which sets two presenters on GetCashActivity.
        this.getCashActivityBuilder =
                new Provider<AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder get() {
                        return new GetCashActivitySubcomponentBuilder();
                    }
                };

        // Leads to SchedulesActivitySubcomponentImpl and a SchedulesPresenter.
        this.schedulesActivityBuilder =
                new Provider<AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder get() {
                        return new SchedulesActivitySubcomponentBuilder();
                    }
                };

        // Leads to TaskMapErrorsActivitySubcomponentImpl, whose presenter type is
        // TaskMapErrorPresenter, without the plural.
        this.taskMapErrorsBuilder =
                new Provider<AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent.Builder get() {
                        return new TaskMapErrorsActivitySubcomponentBuilder();
                    }
                };

        this.changePhoneBuilder =
                new Provider<AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent.Builder get() {
                        return new ChangePhoneActivitySubcomponentBuilder();
                    }
                };

        // TakePhotoActivity's impl, reached from this builder, uses CameraPresenter like the
        // camera screens do.
        this.takePhotoBuilder =
                new Provider<AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder get() {
                        return new TakePhotoActivitySubcomponentBuilder();
                    }
                };

        // SweepStreetActivity's impl sets a SweepStreetPresenter without an ApiService, unlike the
        // impl for SweepStreetActivity2.
        this.sweepStreetBuilder =
                new Provider<AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder get() {
                        return new SweepStreetActivitySubcomponentBuilder();
                    }
                };

        this.tagCellgatePhotoBuilder =
                new Provider<AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder get() {
                        return new TagCellgatePhotoActivitySubcomponentBuilder();
                    }
                };

        // Leads to SfLoginActivitySubcomponentImpl, the third screen that receives a
        // UserLoginPresenter.
        this.sfLoginBuilder =
                new Provider<AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder get() {
                        return new SfLoginActivitySubcomponentBuilder();
                    }
                };

        this.improveUserInfoBuilder =
                new Provider<AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder get() {
                        return new ImproveUserInfoActivitySubcomponentBuilder();
                    }
                };

        this.previewPhotoBuilder =
                new Provider<AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder get() {
                        return new PreviewPhotoActivitySubcomponentBuilder();
                    }
                };

        this.buildingErrorsBuilder =
                new Provider<AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder get() {
                        return new BuildingErrorsActivitySubcomponentBuilder();
                    }
                };

        this.promotionPreviewBuilder =
                new Provider<AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder get() {
                        return new PromotionPreviewActivitySubcomponentBuilder();
                    }
                };

        this.electronicOfficialBuilder =
                new Provider<AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder get() {
                        return new ElectronicOfficialActivitySubcomponentBuilder();
                    }
                };

        this.electronicPhotoWebBuilder =
                new Provider<AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder get() {
                        return new ElectronicPhotoWebActivitySubcomponentBuilder();
                    }
                };

        this.exceptionHelpBuilder =
                new Provider<AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder get() {
                        return new ExceptionHelpActivitySubcomponentBuilder();
                    }
                };

        this.exceptionHelpDetailBuilder =
                new Provider<AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder get() {
                        return new ExceptionHelpDetailActivitySubcomponentBuilder();
                    }
                };

        this.basicOperateBuilder =
                new Provider<AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder get() {
                        return new BasicOperateActivitySubcomponentBuilder();
                    }
                };

        this.basicOperateDetailBuilder =
                new Provider<AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder get() {
                        return new BasicOperateDetailActivitySubcomponentBuilder();
                    }
                };

        this.changeInfoBuilder =
                new Provider<AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder get() {
                        return new ChangeInfoActivitySubcomponentBuilder();
                    }
                };

        this.roadTagPhotoBuilder =
                new Provider<AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder get() {
                        return new RoadTagPhotoActivitySubcomponentBuilder();
                    }
                };

        this.xgPushListBuilder =
                new Provider<AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder get() {
                        return new XgPushListActivitySubcomponentBuilder();
                    }
                };

        // CellgateCameraActivity's builder provider; the impl uses CameraPresenter with no
        // ApiService.
        this.cellgateCameraBuilder =
                new Provider<AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder get() {
                        return new CellgateCameraActivitySubcomponentBuilder();
                    }
                };

        this.roadGuideVideoBuilder =
                new Provider<AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder get() {
                        return new RoadGuideVideoActivitySubcomponentBuilder();
                    }
                };

        this.videoHelpBuilder =
                new Provider<AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder get() {
                        return new VideoHelpActivitySubcomponentBuilder();
                    }
                };

        this.videoHelpDetailBuilder =
                new Provider<AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder get() {
                        return new VideoHelpDetailActivitySubcomponentBuilder();
                    }
                };

        this.msgDetailBuilder =
                new Provider<AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder get() {
                        return new MsgDetailActivitySubcomponentBuilder();
                    }
                };

        this.incomeDetailBuilder =
                new Provider<AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder get() {
                        return new IncomeDetailActivitySubcomponentBuilder();
                    }
                };

        this.incomeRuleBuilder =
                new Provider<AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder get() {
                        return new IncomeRuleActivitySubcomponentBuilder();
                    }
                };

        this.incomeDetail2Builder =
                new Provider<AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder get() {
                        return new IncomeDetailActivity2SubcomponentBuilder();
                    }
                };

        this.buildingNoCellgateWorkBuilder =
                new Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder get() {
                        return new BuildingNoCellgateWorkActivitySubcomponentBuilder();
                    }
                };

        this.checkAnswerBuilder =
                new Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder get() {
                        return new CheckAnswerActivitySubcomponentBuilder();
                    }
                };

        this.checkAnswerListBuilder =
                new Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder get() {
                        return new CheckAnswerListActivitySubcomponentBuilder();
                    }
                };

        this.perfectReceivingAddressBuilder =
                new Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder get() {
                        return new PerfectReceivingAddressActivitySubcomponentBuilder();
                    }
                };

        this.rewardRecordsBuilder =
                new Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder get() {
                        return new RewardRecordsActivitySubcomponentBuilder();
                    }
                };

        this.priceRuleBuilder =
                new Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder get() {
                        return new PriceRuleActivitySubcomponentBuilder();
                    }
                };

        this.luckySpinActivityBuilderProvider =
                new Provider<AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder get() {
                        return new LuckySpinActivitySubcomponentBuilder();
                    }
                };

        this.originalPhotoAnswerActivitySubcomponentBuilder =
                new Provider<AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder get() {
                        return new OriginalPhotoAnswerActivitySubcomponentBuilder();
                    }
                };

        this.buildingNoAttrWorkActivitySubcomponentBuilder =
                new Provider<AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder get() {
                        return new BuildingNoAttrWorkActivitySubcomponentBuilder();
                    }
                };

        this.tagCellgateNoAttrPhotoActivitySubcomponentBuilder =
                new Provider<AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder get() {
                        return new TagCellgateNoAttrPhotoActivitySubcomponentBuilder();
                    }
                };

        this.cellgateNoAttrCameraActivitySubcomponentBuilder =
                new Provider<AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder get() {
                        return new CellgateNoAttrCameraActivitySubcomponentBuilder();
                    }
                };

        this.roadCameraActivitySubcomponentBuilderProvider =
                new Provider<AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder get() {
                        return new RoadCameraActivitySubcomponentBuilder();
                    }
                };

        this.landscapePhotoPreviewActivitySubcomponentBuilderProvider =
                new Provider<AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder get() {
                        return new LandscapePhotoPreviewActivitySubcomponentBuilder();
                    }
                };

        this.sweepStreetActivity2Builder =
                new Provider<AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder get() {
                        return new SweepStreetActivity2SubcomponentBuilder();
                    }
                };

        this.buildingUnitAttrRetryWorkActivitySubcomponentBuilder =
                new Provider<AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder get() {
                        return new BuildingUnitAttrRetryWorkActivitySubcomponentBuilder();
                    }
                };

        this.mainHelpActivity2Builder =
                new Provider<AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder get() {
                        return new MainHelpActivity2SubcomponentBuilder();
                    }
                };

        // From here the providers feed the fragment map; the builders they return store a fragment
        // rather than an activity.
        this.taskMapFragmentBuilder =
                new Provider<AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder get() {
                        return new TaskMapFragmentSubcomponentBuilder();
                    }
                };

        // MineFragmentSubcomponentImpl, reached from here, sets two presenters on the fragment.
        this.mineFragmentBuilder =
                new Provider<AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder get() {
                        return new MineFragmentSubcomponentBuilder();
                    }
                };

        this.getTaskListFragmentBuilder =
                new Provider<AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder get() {
                        return new GetTaskListFragmentSubcomponentBuilder();
                    }
                };

        this.unSubmitTaskListFragmentBuilder =
                new Provider<AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder get() {
                        return new UnSubmitTaskListFragmentSubcomponentBuilder();
                    }
                };

        this.submittedTaskListFragmentBuilder =
                new Provider<AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder get() {
                        return new SubmittedTaskListFragmentSubcomponentBuilder();
                    }
                };

        // TaskPackageDialogFragment's builder provider. Its impl goes through the dialog-fragment
        // base injector, as do the impls for GetCashDialogFragment and
        // PerfectingPersonalInformationDialogFragment.
        this.taskPackageDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder get() {
                        return new TaskPackageDialogFragmentSubcomponentBuilder();
                    }
                };

        this.getCashDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder get() {
                        return new GetCashDialogFragmentSubcomponentBuilder();
                    }
                };

        this.promotionFragmentBuilder =
                new Provider<AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder get() {
                        return new PromotionFragmentSubcomponentBuilder();
                    }
                };

        this.perfectingPersonalInformationDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder get() {
                        return new PerfectingPersonalInformationDialogFragmentSubcomponentBuilder();
                    }
                };

        this.rankPageFragmentBuilder =
                new Provider<AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder get() {
                        return new RankPageFragmentSubcomponentBuilder();
                    }
                };
    }

  /**
   * Calls the memoized provider, so every call returns the same Application.
   */
  @Override
  public Application application() {
    return application.get();
  }

  /**
   * Reads the field after initialize has replaced the placeholder, so callers get the memoized
   * real ApiService. The first get anywhere triggers building the URL, the OkHttpClient and
   * Retrofit.
   */
  @Override
  public ApiService apiService() {
    return apiService.get();
  }

  /**
   * Memoized, so every caller shares one Gson.
   */
  @Override
  public Gson gson() {
    return gson.get();
  }

  /**
   * The only member-injection entry point on the component. It delegates to injectMainApplication
   * and discards the returned instance.
   */
  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  /**
   * Sets both dispatchers on the application, so any activity or fragment class present in the two
   * maps can later be injected through it. Each call builds new maps and new dispatchers.
   */
  private MainApplication injectMainApplication(MainApplication mainApplication) {
    // Activity dispatcher first. The two calls are independent, so their order carries no meaning.
    MainApplication_MembersInjector.injectDispatchingActivityInjector(mainApplication, getDispatchingAndroidInjectorOfActivity());
    MainApplication_MembersInjector.injectDispatchingFragmentInjector(mainApplication, getDispatchingAndroidInjectorOfFragment());
    return mainApplication;
  }

  /**
   * Fragment-level injector for RankPageFragment. inject calls injectRankPageFragment, which gets
   * a presenter that already carries ApiService from getRankPagePresenter and sets it through the
   * MVP fragment base injector.
   */
  private final class RankPageFragmentSubcomponentImpl
      implements AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent {

    private RankPageFragmentSubcomponentImpl(RankPageFragmentSubcomponentBuilder builder) {}

    /**
     * No caching: each call asks the factory again, so every injected RankPageFragment gets its
     * own presenter, while the ApiService inside is the component-wide one.
     */
    private RankPagePresenter getRankPagePresenter() {
      return injectRankPagePresenter(RankPagePresenter_Factory.newRankPagePresenter());
    }

    /**
     * Operates on the instance passed in; it does not compare it with the fragment seeded into the
     * builder.
     */
    @Override
    public void inject(RankPageFragment fragment) {
      injectRankPageFragment(fragment);
    }

    /**
     * Only the ApiService member is set. DaggerAppComponent.this reaches the enclosing component's
     * memoized provider.
     */
    private RankPagePresenter injectRankPagePresenter(RankPagePresenter presenter) {
      RankPagePresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * The presenter is fully prepared before the fragment sees it, because getRankPagePresenter
     * injects it first.
     */
    private RankPageFragment injectRankPageFragment(RankPageFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getRankPagePresenter());
      return fragment;
    }
  }

  /**
   * Seeded by dagger.android's create, which calls seedInstance and then build on a builder just
   * obtained from rankPageFragmentBuilder.
   */
  private final class RankPageFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder {
    private RankPageFragment rankPageFragment;

    @Override
    public AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent build() {
      // Reached only when build runs without a seed. The message is the fragment's canonical class
      // name followed by "must be set".
      if (rankPageFragment == null) {
        throw new IllegalStateException(RankPageFragment.class.getCanonicalName() + " must be set");
      }
      return new RankPageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RankPageFragment fragment) {
      // checkNotNull throws NullPointerException for null, so a null fragment fails at seeding
      // rather than at build.
      rankPageFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects PerfectingPersonalInformationDialogFragment through MvpDialogFragment's injector, the
   * dialog counterpart of the path RankPageFragment takes.
   */
  private final class PerfectingPersonalInformationDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent {

    private PerfectingPersonalInformationDialogFragmentSubcomponentImpl(
        PerfectingPersonalInformationDialogFragmentSubcomponentBuilder builder) {}

    /**
     * Builds the presenter and sets its ApiService before returning; it runs once per inject.
     */
    private PerfectingPersonalInformationDialogPresenter getPerfectingPersonalInformationDialogPresenter() {
      return injectPerfectingPersonalInformationDialogPresenter(
          PerfectingPersonalInformationDialogPresenter_Factory.newPerfectingPersonalInformationDialogPresenter());
    }

    /**
     * Delegates to the private injection helper. The fragment passed here is the one injected,
     * whatever the builder was seeded with.
     */
    @Override
    public void inject(PerfectingPersonalInformationDialogFragment fragment) {
      injectPerfectingPersonalInformationDialogFragment(fragment);
    }

    /**
     * Receives the component's memoized ApiService, so this presenter goes through the same
     * Retrofit as every other screen.
     */
    private PerfectingPersonalInformationDialogPresenter injectPerfectingPersonalInformationDialogPresenter(
        PerfectingPersonalInformationDialogPresenter presenter) {
      PerfectingPersonalInformationDialogPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Uses the dialog base injector, matching the other two dialog fragments in this class.
     */
    private PerfectingPersonalInformationDialogFragment injectPerfectingPersonalInformationDialogFragment(
        PerfectingPersonalInformationDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getPerfectingPersonalInformationDialogPresenter());
      return fragment;
    }
  }

  /**
   * Same seeding contract as the other fragment builders: seed with a non-null dialog fragment,
   * then build.
   */
  private final class PerfectingPersonalInformationDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder {
    private PerfectingPersonalInformationDialogFragment perfectingPersonalInformationDialogFragment;

    @Override
    public AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent build() {
      // Guards build against a missing seed, throwing IllegalStateException with the canonical
      // class name.
      if (perfectingPersonalInformationDialogFragment == null) {
        throw new IllegalStateException(PerfectingPersonalInformationDialogFragment.class.getCanonicalName()
            + " must be set");
      }
      return new PerfectingPersonalInformationDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PerfectingPersonalInformationDialogFragment fragment) {
      // A null seed is rejected here with NullPointerException.
      perfectingPersonalInformationDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects PromotionFragment with a PromotionPresenter that carries the shared ApiService.
   */
  private final class PromotionFragmentSubcomponentImpl
      implements AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent {

    private PromotionFragmentSubcomponentImpl(PromotionFragmentSubcomponentBuilder builder) {}

    /**
     * The factory call and the ApiService injection happen together, so no PromotionPresenter
     * leaves this method without its ApiService.
     */
    private PromotionPresenter getPromotionPresenter() {
      return injectPromotionPresenter(PromotionPresenter_Factory.newPromotionPresenter());
    }

    @Override
    public void inject(PromotionFragment fragment) {
      injectPromotionFragment(fragment);
    }

    /**
     * Gives the presenter the component-wide ApiService, the same object every other presenter
     * here receives.
     */
    private PromotionPresenter injectPromotionPresenter(PromotionPresenter presenter) {
      PromotionPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Sets the presenter through the plain fragment base injector.
     */
    private PromotionFragment injectPromotionFragment(PromotionFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getPromotionPresenter());
      return fragment;
    }
  }

  /**
   * Builder for PromotionFragment; build refuses to run until seedInstance has stored a fragment.
   */
  private final class PromotionFragmentSubcomponentBuilder
      extends AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder {
    private PromotionFragment promotionFragment;

    @Override
    public AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent build() {
      // Thrown when dispatch or a caller builds without seeding first.
      if (promotionFragment == null) {
        throw new IllegalStateException(PromotionFragment.class.getCanonicalName() + " must be set");
      }
      return new PromotionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PromotionFragment fragment) {
      // Seeding twice replaces the earlier fragment, and null is rejected.
      promotionFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects GetCashDialogFragment through the dialog base injector with a GetCashDialogPresenter.
   * This presenter type differs from the GetCashPresenter given to GetCashActivity.
   */
  private final class GetCashDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent {

    private GetCashDialogFragmentSubcomponentImpl(GetCashDialogFragmentSubcomponentBuilder builder) {}

    /**
     * One presenter per call, with ApiService set before it is returned.
     */
    private GetCashDialogPresenter getGetCashDialogPresenter() {
      return injectGetCashDialogPresenter(GetCashDialogPresenter_Factory.newGetCashDialogPresenter());
    }

    @Override
    public void inject(GetCashDialogFragment fragment) {
      injectGetCashDialogFragment(fragment);
    }

    /**
     * The only member this component sets on GetCashDialogPresenter is ApiService.
     */
    private GetCashDialogPresenter injectGetCashDialogPresenter(GetCashDialogPresenter presenter) {
      GetCashDialogPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Hands the ready presenter to the dialog through MvpDialogFragment's injector.
     */
    private GetCashDialogFragment injectGetCashDialogFragment(GetCashDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getGetCashDialogPresenter());
      return fragment;
    }
  }

  /**
   * Builder for GetCashDialogFragment, created fresh by getCashDialogFragmentBuilder for each
   * injection.
   */
  private final class GetCashDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder {
    private GetCashDialogFragment getCashDialogFragment;

    @Override
    public AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent build() {
      // A builder that was never seeded cannot build; it throws IllegalStateException instead.
      if (getCashDialogFragment == null) {
        throw new IllegalStateException(GetCashDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new GetCashDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetCashDialogFragment fragment) {
      // Null is rejected with NullPointerException.
      getCashDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects TaskPackageDialogFragment with a TaskPackagePresenter, through the dialog base
   * injector.
   */
  private final class TaskPackageDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent {

    private TaskPackageDialogFragmentSubcomponentImpl(TaskPackageDialogFragmentSubcomponentBuilder builder) {}

    /**
     * Builds and prepares a TaskPackagePresenter on every call.
     */
    private TaskPackagePresenter getTaskPackagePresenter() {
      return injectTaskPackagePresenter(TaskPackagePresenter_Factory.newTaskPackagePresenter());
    }

    @Override
    public void inject(TaskPackageDialogFragment fragment) {
      injectTaskPackageDialogFragment(fragment);
    }

    /**
     * Supplies the memoized ApiService from the enclosing component.
     */
    private TaskPackagePresenter injectTaskPackagePresenter(TaskPackagePresenter presenter) {
      TaskPackagePresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * The dialog receives the presenter only after ApiService is in place.
     */
    private TaskPackageDialogFragment injectTaskPackageDialogFragment(TaskPackageDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getTaskPackagePresenter());
      return fragment;
    }
  }

  /**
   * Builder for TaskPackageDialogFragment, following the seed-then-build contract.
   */
  private final class TaskPackageDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder {
    private TaskPackageDialogFragment taskPackageDialogFragment;

    @Override
    public AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent build() {
      // Unseeded build fails here with the dialog's canonical class name in the message.
      if (taskPackageDialogFragment == null) {
        throw new IllegalStateException(TaskPackageDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskPackageDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TaskPackageDialogFragment fragment) {
      // Stores the non-null dialog; null throws NullPointerException.
      taskPackageDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects SubmittedTaskListFragment with a SubmittedTaskListPresenter carrying ApiService.
   */
  private final class SubmittedTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent {

    private SubmittedTaskListFragmentSubcomponentImpl(SubmittedTaskListFragmentSubcomponentBuilder builder) {}

    /**
     * Factory call plus ApiService injection, repeated for every fragment instance.
     */
    private SubmittedTaskListPresenter getSubmittedTaskListPresenter() {
      return injectSubmittedTaskListPresenter(SubmittedTaskListPresenter_Factory.newSubmittedTaskListPresenter());
    }

    @Override
    public void inject(SubmittedTaskListFragment fragment) {
      injectSubmittedTaskListFragment(fragment);
    }

    /**
     * ApiService comes from the enclosing component, so this list fragment shares the network
     * stack with the unsubmitted and get-task lists.
     */
    private SubmittedTaskListPresenter injectSubmittedTaskListPresenter(SubmittedTaskListPresenter presenter) {
      SubmittedTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Sets the presenter through the plain fragment base injector.
     */
    private SubmittedTaskListFragment injectSubmittedTaskListFragment(SubmittedTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getSubmittedTaskListPresenter());
      return fragment;
    }
  }

  /**
   * Builder for SubmittedTaskListFragment; each injection gets a new one from its provider.
   */
  private final class SubmittedTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder {
    private SubmittedTaskListFragment submittedTaskListFragment;

    @Override
    public AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent build() {
      // Guards against building without a seeded fragment.
      if (submittedTaskListFragment == null) {
        throw new IllegalStateException(SubmittedTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new SubmittedTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubmittedTaskListFragment fragment) {
      // Rejects a null seed with NullPointerException.
      submittedTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects UnSubmitTaskListFragment with an UnSubmitTaskListPresenter carrying ApiService.
   */
  private final class UnSubmitTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent {

    private UnSubmitTaskListFragmentSubcomponentImpl(UnSubmitTaskListFragmentSubcomponentBuilder builder) {}

    /**
     * Asks the factory each time; no presenter is kept between injections.
     */
    private UnSubmitTaskListPresenter getUnSubmitTaskListPresenter() {
      return injectUnSubmitTaskListPresenter(UnSubmitTaskListPresenter_Factory.newUnSubmitTaskListPresenter());
    }

    @Override
    public void inject(UnSubmitTaskListFragment fragment) {
      injectUnSubmitTaskListFragment(fragment);
    }

    /**
     * The shared ApiService is the only member set.
     */
    private UnSubmitTaskListPresenter injectUnSubmitTaskListPresenter(UnSubmitTaskListPresenter presenter) {
      UnSubmitTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Presenter goes in through the plain fragment base injector.
     */
    private UnSubmitTaskListFragment injectUnSubmitTaskListFragment(UnSubmitTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getUnSubmitTaskListPresenter());
      return fragment;
    }
  }

  /**
   * Builder for UnSubmitTaskListFragment.
   */
  private final class UnSubmitTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder {
    private UnSubmitTaskListFragment unSubmitTaskListFragment;

    @Override
    public AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent build() {
      // Unseeded build throws IllegalStateException.
      if (unSubmitTaskListFragment == null) {
        throw new IllegalStateException(UnSubmitTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new UnSubmitTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UnSubmitTaskListFragment fragment) {
      // Null seed throws NullPointerException.
      unSubmitTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects GetTaskListFragment with a GetTaskListPresenter carrying ApiService.
   */
  private final class GetTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent {

    private GetTaskListFragmentSubcomponentImpl(GetTaskListFragmentSubcomponentBuilder builder) {}

    /**
     * Builds and injects a presenter for each fragment instance.
     */
    private GetTaskListPresenter getGetTaskListPresenter() {
      return injectGetTaskListPresenter(GetTaskListPresenter_Factory.newGetTaskListPresenter());
    }

    @Override
    public void inject(GetTaskListFragment fragment) {
      injectGetTaskListFragment(fragment);
    }

    /**
     * Uses the enclosing component's memoized ApiService.
     */
    private GetTaskListPresenter injectGetTaskListPresenter(GetTaskListPresenter presenter) {
      GetTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * The plain fragment base injector receives the prepared presenter.
     */
    private GetTaskListFragment injectGetTaskListFragment(GetTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getGetTaskListPresenter());
      return fragment;
    }
  }

  /**
   * Builder for GetTaskListFragment.
   */
  private final class GetTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder {
    private GetTaskListFragment getTaskListFragment;

    @Override
    public AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent build() {
      // Fails when build is reached with no seeded fragment.
      if (getTaskListFragment == null) {
        throw new IllegalStateException(GetTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new GetTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetTaskListFragment fragment) {
      // A null fragment is rejected before it can be stored.
      getTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects MineFragment with a MinePresenter through the MVP fragment base injector and a
   * MainPresenter through MineFragment's own injector.
   */
  private final class MineFragmentSubcomponentImpl
      implements AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent {

    private MineFragmentSubcomponentImpl(MineFragmentSubcomponentBuilder builder) {}

    /**
     * Builds the mine presenter with the shared ApiService. MinePresenter is also built, by
     * separate code, for GetCashActivity.
     */
    private MinePresenter getMinePresenter() {
      return injectMinePresenter(MinePresenter_Factory.newMinePresenter());
    }

    /**
     * Builds a MainPresenter here rather than taking the one set on MainActivity; nothing in this
     * class links the two.
     */
    private MainPresenter getMainPresenter() {
      return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }

    /**
     * Sets ApiService on the mine presenter before it is handed to the fragment.
     */
    private MinePresenter injectMinePresenter(MinePresenter presenter) {
      MinePresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    /**
     * Sets ApiService on the main presenter; both presenters therefore share one ApiService.
     */
    private MainPresenter injectMainPresenter(MainPresenter presenter) {
      MainPresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.apiService.get());
      return presenter;
    }

    // The mine page gets its own presenter plus a main presenter.
    private MineFragment injectMineFragment(MineFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getMinePresenter());
      // The MainPresenter goes through MineFragment_MembersInjector, a separate member from the
      // one the MVP base injector sets.
      MineFragment_MembersInjector.injectMainPresenter(fragment, getMainPresenter());
      return fragment;
    }
  }

  /**
   * Builder for MineFragment. Seeding goes through a public setter, unlike the other fragment
   * builders above it.
   */
  private final class MineFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder {
    private MineFragment mineFragment;

    @Override
    public AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent build() {
      // Throws IllegalStateException when no fragment has been seeded.
      if (mineFragment == null) {
        throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
      }
      return new MineFragmentSubcomponentImpl(this);
    }

    /**
     * Routes through setMineFragment, so seeding and the public setter share one null check.
     */
    @Override
    public void seedInstance(MineFragment fragment) {
      setMineFragment(fragment);
    }

    /**
     * Public setter that can also seed the builder; calling it again replaces the stored fragment.
     */
    public void setMineFragment(MineFragment mineFragment) {
      this.mineFragment = Preconditions.checkNotNull(mineFragment);
    }
  }

  /**
   * Injects TaskMapFragment along the chain inject, injectFragment, injectMvpMembers,
   * createPresenter, injectApiService. The helper names differ from the other fragment impls, but
   * the result is the same: one TaskMapPresenter with the shared ApiService.
   */
  private final class TaskMapFragmentSubcomponentImpl
      implements AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent {
    @Override
    public void inject(TaskMapFragment arg0) {
      injectFragment(arg0);
    }

    private TaskMapFragmentSubcomponentImpl(TaskMapFragmentSubcomponentBuilder builder) {}

    /**
     * Gets a presenter from the factory and passes it through injectApiService before returning
     * it.
     */
    private TaskMapPresenter createPresenter() {
      return injectApiService(TaskMapPresenter_Factory.newTaskMapPresenter());
    }

    /**
     * Public wrapper that inject calls; it injects the fragment passed to it.
     */
    public void injectFragment(TaskMapFragment fragment) {
      injectMvpMembers(fragment);
    }

    /**
     * Only ApiService is set on the map presenter.
     */
    private TaskMapPresenter injectApiService(TaskMapPresenter instance) {
      TaskMapPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Sets the prepared presenter through the plain fragment base injector and returns the same
     * fragment.
     */
    private TaskMapFragment injectMvpMembers(TaskMapFragment instance) {
      MvpFragment_MembersInjector.injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for TaskMapFragment, split into a raw build and a typed buildSubcomponent.
   */
  private final class TaskMapFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder {
    private TaskMapFragment taskMapFragment;

    /**
     * Declared with the raw AndroidInjector type, but it returns the typed subcomponent from
     * buildSubcomponent, so callers through the Factory interface see the same object.
     */
    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(TaskMapFragment arg0) {
      setFragment(arg0);
    }

    /**
     * Holds the null check. Whether it is called directly or through build, an unseeded builder
     * throws IllegalStateException.
     */
    public AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent buildSubcomponent() {
      if (taskMapFragment == null) {
        throw new IllegalStateException(TaskMapFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskMapFragmentSubcomponentImpl(this);
    }

    /**
     * Seeding path; null throws NullPointerException and a second call replaces the fragment.
     */
    public void setFragment(TaskMapFragment taskMapFragment) {
      this.taskMapFragment = Preconditions.checkNotNull(taskMapFragment);
    }
  }

  /**
   * Subcomponent for MainHelpActivity2. Its injection step sets nothing, so the activity receives
   * no presenter or service from this component.
   */
  private final class MainHelpActivity2SubcomponentImpl
      implements AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent {
    @Override
    public void inject(MainHelpActivity2 arg0) {
      injectActivity(arg0);
    }

    private MainHelpActivity2SubcomponentImpl(MainHelpActivity2SubcomponentBuilder builder) {}

    /**
     * Empty body: injection completes without setting any member, yet the activity still needs
     * this impl registered in the activity map for dispatch to find a factory.
     */
    public void injectActivity(MainHelpActivity2 activity) {}
  }

  /**
   * Builder for MainHelpActivity2, using the raw build plus typed buildSubcomponent shape.
   */
  private final class MainHelpActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder {
    private MainHelpActivity2 mainHelpActivity2;

    /**
     * Returns the typed subcomponent under the raw AndroidInjector type.
     */
    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(MainHelpActivity2 arg0) {
      setActivity(arg0);
    }

    /**
     * Unseeded build throws IllegalStateException naming MainHelpActivity2.
     */
    public AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent buildSubcomponent() {
      if (mainHelpActivity2 == null) {
        throw new IllegalStateException(MainHelpActivity2.class.getCanonicalName() + " must be set");
      }
      return new MainHelpActivity2SubcomponentImpl(this);
    }

    /**
     * Stores the seeded activity; null throws NullPointerException.
     */
    public void setActivity(MainHelpActivity2 activity) {
      mainHelpActivity2 = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects BuildingUnitAttrRetryWorkActivity with a BuildingWorkPresenter, the presenter type
   * shared by four building screens.
   */
  private final class BuildingUnitAttrRetryWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent {
    @Override
    public void inject(BuildingUnitAttrRetryWorkActivity arg0) {
      injectActivity(arg0);
    }

    private BuildingUnitAttrRetryWorkActivitySubcomponentImpl(
        BuildingUnitAttrRetryWorkActivitySubcomponentBuilder builder) {}

    /**
     * A presenter per call, with ApiService set before return.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    /**
     * Public entry that inject calls; it sets the presenter on the activity given.
     */
    public void injectActivity(BuildingUnitAttrRetryWorkActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Only ApiService is set, taken from the enclosing component's memoized provider.
     */
    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through MvpActivity's base injector.
     */
    private BuildingUnitAttrRetryWorkActivity attachPresenter(BuildingUnitAttrRetryWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for BuildingUnitAttrRetryWorkActivity.
   */
  private final class BuildingUnitAttrRetryWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder {
    private BuildingUnitAttrRetryWorkActivity buildingUnitAttrRetryWorkActivity;

    /**
     * Raw-typed build that defers to buildSubcomponent for the null check.
     */
    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(BuildingUnitAttrRetryWorkActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Throws IllegalStateException if seedInstance never ran.
     */
    public AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent buildSubcomponent() {
      if (buildingUnitAttrRetryWorkActivity == null) {
        throw new IllegalStateException(BuildingUnitAttrRetryWorkActivity.class.getCanonicalName()
            + " must be set");
      }
      return new BuildingUnitAttrRetryWorkActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException.
     */
    public void setActivity(BuildingUnitAttrRetryWorkActivity activity) {
      buildingUnitAttrRetryWorkActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects SweepStreetActivity2 with a SweepStreetPresenter2 carrying ApiService, which differs
   * from SweepStreetActivity's impl, whose presenter gets no ApiService.
   */
  private final class SweepStreetActivity2SubcomponentImpl
      implements AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent {
    @Override
    public void inject(SweepStreetActivity2 arg0) {
      injectActivity(arg0);
    }

    private SweepStreetActivity2SubcomponentImpl(SweepStreetActivity2SubcomponentBuilder builder) {}

    /**
     * Factory call plus ApiService injection on every call.
     */
    private SweepStreetPresenter2 createPresenter() {
      return injectApiService(SweepStreetPresenter2_Factory.newSweepStreetPresenter2());
    }

    /**
     * inject passes the activity here, and it goes straight to attachPresenter.
     */
    public void injectActivity(SweepStreetActivity2 activity) {
      attachPresenter(activity);
    }

    /**
     * The shared ApiService is the one member set on SweepStreetPresenter2.
     */
    private SweepStreetPresenter2 injectApiService(SweepStreetPresenter2 instance) {
      SweepStreetPresenter2_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * The MVP activity base injector receives the prepared presenter.
     */
    private SweepStreetActivity2 attachPresenter(SweepStreetActivity2 activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for SweepStreetActivity2, obtained fresh from sweepStreetActivity2Builder for each
   * injection.
   */
  private final class SweepStreetActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder {
    private SweepStreetActivity2 sweepStreetActivity2;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(SweepStreetActivity2 arg0) {
      setActivity(arg0);
    }

    /**
     * Guards against an unseeded build.
     */
    public AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent buildSubcomponent() {
      if (sweepStreetActivity2 == null) {
        throw new IllegalStateException(SweepStreetActivity2.class.getCanonicalName() + " must be set");
      }
      return new SweepStreetActivity2SubcomponentImpl(this);
    }

    /**
     * Null seed throws NullPointerException.
     */
    public void setActivity(SweepStreetActivity2 activity) {
      sweepStreetActivity2 = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for LandscapePhotoPreviewActivity, whose injection sets no members.
   */
  private final class LandscapePhotoPreviewActivitySubcomponentImpl
      implements AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent {
    @Override
    public void inject(LandscapePhotoPreviewActivity arg0) {
      injectActivity(arg0);
    }

    private LandscapePhotoPreviewActivitySubcomponentImpl(
        LandscapePhotoPreviewActivitySubcomponentBuilder builder) {}

    /**
     * Empty: no presenter or service is given to this activity by the component.
     */
    public void injectActivity(LandscapePhotoPreviewActivity activity) {}
  }

  /**
   * Builder for LandscapePhotoPreviewActivity; it must still be seeded before build even though
   * injection sets nothing.
   */
  private final class LandscapePhotoPreviewActivitySubcomponentBuilder
      extends AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder {
    private LandscapePhotoPreviewActivity landscapePhotoPreviewActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(LandscapePhotoPreviewActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent buildSubcomponent() {
      if (landscapePhotoPreviewActivity == null) {
        throw new IllegalStateException(LandscapePhotoPreviewActivity.class.getCanonicalName() + " must be set");
      }
      return new LandscapePhotoPreviewActivitySubcomponentImpl(this);
    }

    public void setActivity(LandscapePhotoPreviewActivity activity) {
      landscapePhotoPreviewActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects RoadCameraActivity with a CameraPresenter taken straight from its factory. No
   * ApiService is set on it here.
   */
  private final class RoadCameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent {
    @Override
    public void inject(RoadCameraActivity arg0) {
      injectActivity(arg0);
    }

    private RoadCameraActivitySubcomponentImpl(RoadCameraActivitySubcomponentBuilder builder) {}

    /**
     * Public entry reached from inject; it sets the presenter on the activity passed in.
     */
    public void injectActivity(RoadCameraActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Unlike most presenters here, this one does not go through a presenter members injector
     * first, because the component sets nothing on CameraPresenter.
     */
    private RoadCameraActivity attachPresenter(RoadCameraActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
      return activity;
    }
  }

  /**
   * Builder for RoadCameraActivity.
   */
  private final class RoadCameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder {
    private RoadCameraActivity roadCameraActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(RoadCameraActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Throws IllegalStateException when no activity was seeded.
     */
    public AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent buildSubcomponent() {
      if (roadCameraActivity == null) {
        throw new IllegalStateException(RoadCameraActivity.class.getCanonicalName() + " must be set");
      }
      return new RoadCameraActivitySubcomponentImpl(this);
    }

    public void setActivity(RoadCameraActivity activity) {
      roadCameraActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects CellgateNoAttrCameraActivity with a CameraPresenter that receives no ApiService.
   */
  private final class CellgateNoAttrCameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent {
    @Override
    public void inject(CellgateNoAttrCameraActivity arg0) {
      injectActivity(arg0);
    }

    private CellgateNoAttrCameraActivitySubcomponentImpl(
        CellgateNoAttrCameraActivitySubcomponentBuilder builder) {}

    public void injectActivity(CellgateNoAttrCameraActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Each injection asks the factory for its own CameraPresenter.
     */
    private CellgateNoAttrCameraActivity attachPresenter(CellgateNoAttrCameraActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
      return activity;
    }
  }

  /**
   * Builder for CellgateNoAttrCameraActivity.
   */
  private final class CellgateNoAttrCameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder {
    private CellgateNoAttrCameraActivity cellgateNoAttrCameraActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(CellgateNoAttrCameraActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Unseeded build fails with IllegalStateException.
     */
    public AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent buildSubcomponent() {
      if (cellgateNoAttrCameraActivity == null) {
        throw new IllegalStateException(CellgateNoAttrCameraActivity.class.getCanonicalName() + " must be set");
      }
      return new CellgateNoAttrCameraActivitySubcomponentImpl(this);
    }

    public void setActivity(CellgateNoAttrCameraActivity activity) {
      cellgateNoAttrCameraActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for TagCellgateNoAttrPhotoActivity; its injection sets nothing.
   */
  private final class TagCellgateNoAttrPhotoActivitySubcomponentImpl
      implements AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent {
    @Override
    public void inject(TagCellgateNoAttrPhotoActivity arg0) {
      injectActivity(arg0);
    }

    private TagCellgateNoAttrPhotoActivitySubcomponentImpl(
        TagCellgateNoAttrPhotoActivitySubcomponentBuilder builder) {}

    /**
     * Empty body: dispatch reaches it, and the activity receives no members.
     */
    public void injectActivity(TagCellgateNoAttrPhotoActivity activity) {}
  }

  /**
   * Builder for TagCellgateNoAttrPhotoActivity.
   */
  private final class TagCellgateNoAttrPhotoActivitySubcomponentBuilder
      extends AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder {
    private TagCellgateNoAttrPhotoActivity tagCellgateNoAttrPhotoActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(TagCellgateNoAttrPhotoActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Throws IllegalStateException if not seeded.
     */
    public AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent buildSubcomponent() {
      if (tagCellgateNoAttrPhotoActivity == null) {
        throw new IllegalStateException(TagCellgateNoAttrPhotoActivity.class.getCanonicalName() + " must be set");
      }
      return new TagCellgateNoAttrPhotoActivitySubcomponentImpl(this);
    }

    public void setActivity(TagCellgateNoAttrPhotoActivity activity) {
      tagCellgateNoAttrPhotoActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects BuildingNoAttrWorkActivity with a BuildingWorkPresenter carrying ApiService.
   */
  private final class BuildingNoAttrWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent {
    @Override
    public void inject(BuildingNoAttrWorkActivity arg0) {
      injectActivity(arg0);
    }

    private BuildingNoAttrWorkActivitySubcomponentImpl(BuildingNoAttrWorkActivitySubcomponentBuilder builder) {}

    /**
     * A new call to the factory for every injection, followed by ApiService injection.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    public void injectActivity(BuildingNoAttrWorkActivity activity) {
      attachPresenter(activity);
    }

    /**
     * ApiService from the enclosing component's memoized provider.
     */
    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private BuildingNoAttrWorkActivity attachPresenter(BuildingNoAttrWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for BuildingNoAttrWorkActivity.
   */
  private final class BuildingNoAttrWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder {
    private BuildingNoAttrWorkActivity buildingNoAttrWorkActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(BuildingNoAttrWorkActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent buildSubcomponent() {
      if (buildingNoAttrWorkActivity == null) {
        throw new IllegalStateException(BuildingNoAttrWorkActivity.class.getCanonicalName() + " must be set");
      }
      return new BuildingNoAttrWorkActivitySubcomponentImpl(this);
    }

    public void setActivity(BuildingNoAttrWorkActivity activity) {
      buildingNoAttrWorkActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for OriginalPhotoAnswerActivity; its injection sets no members.
   */
  private final class OriginalPhotoAnswerActivitySubcomponentImpl
      implements AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent {
    @Override
    public void inject(OriginalPhotoAnswerActivity arg0) {
      injectActivity(arg0);
    }

    private OriginalPhotoAnswerActivitySubcomponentImpl(OriginalPhotoAnswerActivitySubcomponentBuilder builder) {}

    /**
     * Empty: this screen gets nothing from the component, not even a presenter.
     */
    public void injectActivity(OriginalPhotoAnswerActivity activity) {}
  }

  /**
   * Builder for OriginalPhotoAnswerActivity, seeded and built like the others.
   */
  private final class OriginalPhotoAnswerActivitySubcomponentBuilder
      extends AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder {
    private OriginalPhotoAnswerActivity originalPhotoAnswerActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(OriginalPhotoAnswerActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent buildSubcomponent() {
      if (originalPhotoAnswerActivity == null) {
        throw new IllegalStateException(OriginalPhotoAnswerActivity.class.getCanonicalName() + " must be set");
      }
      return new OriginalPhotoAnswerActivitySubcomponentImpl(this);
    }

    public void setActivity(OriginalPhotoAnswerActivity activity) {
      originalPhotoAnswerActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects LuckySpinActivity with a LuckySpinPresenter carrying ApiService.
   */
  private final class LuckySpinActivitySubcomponentImpl
      implements AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent {
    @Override
    public void inject(LuckySpinActivity arg0) {
      injectActivity(arg0);
    }

    private LuckySpinActivitySubcomponentImpl(LuckySpinActivitySubcomponentBuilder builder) {}

    /**
     * Builds and prepares a presenter on every call.
     */
    private LuckySpinPresenter createPresenter() {
      return injectApiService(LuckySpinPresenter_Factory.newLuckySpinPresenter());
    }

    public void injectActivity(LuckySpinActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Sets the component-wide ApiService on the presenter.
     */
    private LuckySpinPresenter injectApiService(LuckySpinPresenter instance) {
      LuckySpinPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Hands the presenter to the activity through the MVP base injector.
     */
    private LuckySpinActivity attachPresenter(LuckySpinActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for LuckySpinActivity.
   */
  private final class LuckySpinActivitySubcomponentBuilder
      extends AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder {
    private LuckySpinActivity luckySpinActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(LuckySpinActivity arg0) {
      setActivity(arg0);
    }

    /**
     * Throws IllegalStateException when seedInstance was not called.
     */
    public AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent buildSubcomponent() {
      if (luckySpinActivity == null) {
        throw new IllegalStateException(LuckySpinActivity.class.getCanonicalName() + " must be set");
      }
      return new LuckySpinActivitySubcomponentImpl(this);
    }

    public void setActivity(LuckySpinActivity activity) {
      luckySpinActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects PriceRuleActivity with a PriceRulePresenter carrying ApiService. Here apiService is
   * written without DaggerAppComponent.this, and it still resolves to the enclosing component's
   * field.
   */
  private final class PriceRuleActivitySubcomponentImpl
      implements AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent {
    @Override
    public void inject(PriceRuleActivity arg) {
      injectActivity(arg);
    }

    private PriceRuleActivitySubcomponentImpl(PriceRuleActivitySubcomponentBuilder builder) {}

    /**
     * Factory call plus ApiService injection.
     */
    private PriceRulePresenter createPresenter() {
      return injectApiService(PriceRulePresenter_Factory.newPriceRulePresenter());
    }

    public void injectActivity(PriceRuleActivity activity) {
      attachPresenter(activity);
    }

    /**
     * The unqualified apiService is the outer field, since this inner class declares none.
     */
    private PriceRulePresenter injectApiService(PriceRulePresenter instance) {
      PriceRulePresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Sets the prepared presenter through MvpActivity's base injector.
     */
    private PriceRuleActivity attachPresenter(PriceRuleActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for PriceRuleActivity; its methods appear in a different order from the neighbouring
   * builders, with the same behaviour.
   */
  private final class PriceRuleActivitySubcomponentBuilder
      extends AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder {
    private PriceRuleActivity activity;

    /**
     * Holds the null check that build relies on.
     */
    public AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PriceRuleActivity.class.getCanonicalName() + " must be set");
      }
      return new PriceRuleActivitySubcomponentImpl(this);
    }

    /**
     * Seeds through setActivity, which rejects null.
     */
    @Override
    public void seedInstance(PriceRuleActivity arg) {
      setActivity(arg);
    }

    public void setActivity(PriceRuleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * Raw-typed build that returns the typed subcomponent from buildSubcomponent.
     */
    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects RewardRecordsActivity with a RewardRecordsPresenter carrying ApiService.
   */
  private final class RewardRecordsActivitySubcomponentImpl
      implements AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent {
    @Override
    public void inject(RewardRecordsActivity arg) {
      injectActivity(arg);
    }

    private RewardRecordsActivitySubcomponentImpl(
        RewardRecordsActivitySubcomponentBuilder builder) {}

    /**
     * A presenter per call, ready with ApiService.
     */
    private RewardRecordsPresenter createPresenter() {
      return injectApiService(RewardRecordsPresenter_Factory.newRewardRecordsPresenter());
    }

    public void injectActivity(RewardRecordsActivity activity) {
      attachPresenter(activity);
    }

    /**
     * ApiService here is the enclosing component's field, reached without qualification.
     */
    private RewardRecordsPresenter injectApiService(RewardRecordsPresenter instance) {
      RewardRecordsPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * The MVP activity base injector receives the presenter.
     */
    private RewardRecordsActivity attachPresenter(RewardRecordsActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for RewardRecordsActivity.
   */
  private final class RewardRecordsActivitySubcomponentBuilder
      extends AllInjectModule_ContributeRewardRecordsActivityInjector
          .RewardRecordsActivitySubcomponent.Builder {
    private RewardRecordsActivity activity;

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            RewardRecordsActivity.class.getCanonicalName() + " must be set");
      }
      return new RewardRecordsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RewardRecordsActivity arg) {
      setActivity(arg);
    }

    public void setActivity(RewardRecordsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * build defers to buildSubcomponent, so both paths share one null check.
     */
    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects PerfectReceivingAddressActivity with a PerfectReceivingAddressPresenter carrying
   * ApiService.
   */
  private final class PerfectReceivingAddressActivitySubcomponentImpl
      implements AllInjectModule_ContributePerfectReceivingAddressActivityInjector
          .PerfectReceivingAddressActivitySubcomponent {
    @Override
    public void inject(PerfectReceivingAddressActivity arg) {
      injectActivity(arg);
    }

    private PerfectReceivingAddressActivitySubcomponentImpl(
        PerfectReceivingAddressActivitySubcomponentBuilder builder) {}

    /**
     * Builds and prepares the presenter each time it is called.
     */
    private PerfectReceivingAddressPresenter createPresenter() {
      return injectApiService(PerfectReceivingAddressPresenter_Factory.newPerfectReceivingAddressPresenter());
    }

    public void injectActivity(PerfectReceivingAddressActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Sets the shared ApiService.
     */
    private PerfectReceivingAddressPresenter injectApiService(
        PerfectReceivingAddressPresenter instance) {
      PerfectReceivingAddressPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through the MVP activity base injector.
     */
    private PerfectReceivingAddressActivity attachPresenter(
        PerfectReceivingAddressActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for PerfectReceivingAddressActivity.
   */
  private final class PerfectReceivingAddressActivitySubcomponentBuilder
      extends AllInjectModule_ContributePerfectReceivingAddressActivityInjector
          .PerfectReceivingAddressActivitySubcomponent.Builder {
    private PerfectReceivingAddressActivity activity;

    /**
     * Throws IllegalStateException naming the activity when no seed is present.
     */
    public AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PerfectReceivingAddressActivity.class.getCanonicalName() + " must be set");
      }
      return new PerfectReceivingAddressActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PerfectReceivingAddressActivity arg) {
      setActivity(arg);
    }

    public void setActivity(PerfectReceivingAddressActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects CheckAnswerListActivity with a CheckAnswerPresenter, the same presenter type
   * CheckAnswerActivity receives, built separately per injection.
   */
  private final class CheckAnswerListActivitySubcomponentImpl
      implements AllInjectModule_ContributeCheckAnswerListActivityInjector
          .CheckAnswerListActivitySubcomponent {
    @Override
    public void inject(CheckAnswerListActivity arg) {
      injectActivity(arg);
    }

    private CheckAnswerListActivitySubcomponentImpl(
        CheckAnswerListActivitySubcomponentBuilder builder) {}

    /**
     * Asks the factory each call, so the list screen and the detail screen never share a presenter
     * through this code.
     */
    private CheckAnswerPresenter createPresenter() {
      return injectApiService(CheckAnswerPresenter_Factory.newCheckAnswerPresenter());
    }

    public void injectActivity(CheckAnswerListActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Sets the component-wide ApiService on the presenter.
     */
    private CheckAnswerPresenter injectApiService(CheckAnswerPresenter instance) {
      CheckAnswerPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Hands the presenter to the activity via MvpActivity's base injector.
     */
    private CheckAnswerListActivity attachPresenter(CheckAnswerListActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for CheckAnswerListActivity.
   */
  private final class CheckAnswerListActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCheckAnswerListActivityInjector
          .CheckAnswerListActivitySubcomponent.Builder {
    private CheckAnswerListActivity activity;

    /**
     * Unseeded build fails with IllegalStateException.
     */
    public AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            CheckAnswerListActivity.class.getCanonicalName() + " must be set");
      }
      return new CheckAnswerListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckAnswerListActivity arg) {
      setActivity(arg);
    }

    public void setActivity(CheckAnswerListActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects CheckAnswerActivity with its own CheckAnswerPresenter carrying ApiService.
   */
  private final class CheckAnswerActivitySubcomponentImpl
      implements AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent {
    @Override
    public void inject(CheckAnswerActivity arg) {
      injectActivity(arg);
    }

    private CheckAnswerActivitySubcomponentImpl(CheckAnswerActivitySubcomponentBuilder builder) {}

    /**
     * A presenter per call, separate from the one built for the list screen.
     */
    private CheckAnswerPresenter createPresenter() {
      return injectApiService(CheckAnswerPresenter_Factory.newCheckAnswerPresenter());
    }

    public void injectActivity(CheckAnswerActivity activity) {
      attachPresenter(activity);
    }

    /**
     * ApiService comes from the enclosing component.
     */
    private CheckAnswerPresenter injectApiService(CheckAnswerPresenter instance) {
      CheckAnswerPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through the MVP activity base injector.
     */
    private CheckAnswerActivity attachPresenter(CheckAnswerActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for CheckAnswerActivity.
   */
  private final class CheckAnswerActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder {
    private CheckAnswerActivity activity;

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            CheckAnswerActivity.class.getCanonicalName() + " must be set");
      }
      return new CheckAnswerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckAnswerActivity arg) {
      setActivity(arg);
    }

    public void setActivity(CheckAnswerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects BuildingNoCellgateWorkActivity with a BuildingWorkPresenter carrying ApiService.
   */
  private final class BuildingNoCellgateWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector
          .BuildingNoCellgateWorkActivitySubcomponent {
    @Override
    public void inject(BuildingNoCellgateWorkActivity arg) {
      injectActivity(arg);
    }

    private BuildingNoCellgateWorkActivitySubcomponentImpl(
        BuildingNoCellgateWorkActivitySubcomponentBuilder builder) {}

    /**
     * Factory call plus ApiService injection for each activity instance.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    public void injectActivity(BuildingNoCellgateWorkActivity activity) {
      attachPresenter(activity);
    }

    /**
     * The shared ApiService is the only member set.
     */
    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private BuildingNoCellgateWorkActivity attachPresenter(BuildingNoCellgateWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for BuildingNoCellgateWorkActivity.
   */
  private final class BuildingNoCellgateWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector
          .BuildingNoCellgateWorkActivitySubcomponent.Builder {
    private BuildingNoCellgateWorkActivity activity;

    /**
     * Throws IllegalStateException when build runs unseeded.
     */
    public AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            BuildingNoCellgateWorkActivity.class.getCanonicalName() + " must be set");
      }
      return new BuildingNoCellgateWorkActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuildingNoCellgateWorkActivity arg) {
      setActivity(arg);
    }

    public void setActivity(BuildingNoCellgateWorkActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects IncomeDetailActivity2 with an IncomeDetailPresenter, the same presenter type
   * IncomeDetailActivity receives.
   */
  private final class IncomeDetailActivity2SubcomponentImpl
      implements AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent {
    @Override
    public void inject(IncomeDetailActivity2 arg) {
      injectActivity(arg);
    }

    private IncomeDetailActivity2SubcomponentImpl(IncomeDetailActivity2SubcomponentBuilder builder) {}

    /**
     * Each call builds and prepares a new presenter.
     */
    private IncomeDetailPresenter createPresenter() {
      return injectApiService(IncomeDetailPresenter_Factory.newIncomeDetailPresenter());
    }

    public void injectActivity(IncomeDetailActivity2 activity) {
      attachPresenter(activity);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private IncomeDetailPresenter injectApiService(IncomeDetailPresenter instance) {
      IncomeDetailPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Hands the presenter to the activity through the MVP base injector.
     */
    private IncomeDetailActivity2 attachPresenter(IncomeDetailActivity2 activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for IncomeDetailActivity2.
   */
  private final class IncomeDetailActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeIncomeDetailActivity2Injector
          .IncomeDetailActivity2Subcomponent.Builder {
    private IncomeDetailActivity2 activity;

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeDetailActivity2.class.getCanonicalName() + " must be set");
      }
      return new IncomeDetailActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IncomeDetailActivity2 arg) {
      setActivity(arg);
    }

    public void setActivity(IncomeDetailActivity2 activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Subcomponent for IncomeRuleActivity; its injection sets no members.
   */
  private final class IncomeRuleActivitySubcomponentImpl
      implements AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent {
    @Override
    public void inject(IncomeRuleActivity arg) {
      injectActivity(arg);
    }

    /**
     * Empty: the component gives this activity nothing.
     */
    public void injectActivity(IncomeRuleActivity incomeRuleActivity) {}

    private IncomeRuleActivitySubcomponentImpl(IncomeRuleActivitySubcomponentBuilder builder) {}
  }

  /**
   * Builder for IncomeRuleActivity; it is still seeded and null-checked like the rest.
   */
  private final class IncomeRuleActivitySubcomponentBuilder
      extends AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder {
    private IncomeRuleActivity activity;

    /**
     * Throws IllegalStateException when no activity was seeded.
     */
    public AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeRuleActivity.class.getCanonicalName() + " must be set");
      }
      return new IncomeRuleActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IncomeRuleActivity arg) {
      setActivity(arg);
    }

    public void setActivity(IncomeRuleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects IncomeDetailActivity with an IncomeDetailPresenter carrying ApiService.
   */
  private final class IncomeDetailActivitySubcomponentImpl
      implements AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent {
    @Override
    public void inject(IncomeDetailActivity arg) {
      injectActivity(arg);
    }

    private IncomeDetailActivitySubcomponentImpl(IncomeDetailActivitySubcomponentBuilder builder) {}

    /**
     * A presenter per call, prepared before return.
     */
    private IncomeDetailPresenter createPresenter() {
      return injectApiService(IncomeDetailPresenter_Factory.newIncomeDetailPresenter());
    }

    public void injectActivity(IncomeDetailActivity activity) {
      attachPresenter(activity);
    }

    /**
     * Sets the shared ApiService on the presenter.
     */
    private IncomeDetailPresenter injectApiService(IncomeDetailPresenter instance) {
      IncomeDetailPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private IncomeDetailActivity attachPresenter(IncomeDetailActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Builder for IncomeDetailActivity.
   */
  private final class IncomeDetailActivitySubcomponentBuilder
      extends AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder {
    private IncomeDetailActivity activity;

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new IncomeDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(IncomeDetailActivity arg) {
      setActivity(arg);
    }

    public void setActivity(IncomeDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Injects MsgDetailActivity with a MsgDetailPresenter carrying ApiService.
   */
  private final class MsgDetailActivitySubcomponentImpl
      implements AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent {
    @Override
    public void inject(MsgDetailActivity arg) {
      injectActivity(arg);
    }

    private MsgDetailActivitySubcomponentImpl(MsgDetailActivitySubcomponentBuilder builder) {}

    /**
     * Builds and prepares a presenter each time it is called.
     */
    private MsgDetailPresenter createPresenter() {
      return injectApiService(MsgDetailPresenter_Factory.newMsgDetailPresenter());
    }

    public void injectActivity(MsgDetailActivity activity) {
      attachPresenter(activity);
    }

    /**
     * ApiService from the enclosing component's memoized provider.
     */
    private MsgDetailPresenter injectApiService(MsgDetailPresenter instance) {
      MsgDetailPresenter_MembersInjector.injectMApiService(
          instance, apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through the MVP activity base injector.
     */
    private MsgDetailActivity attachPresenter(MsgDetailActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

    /**
     * Builder for MsgDetailActivity; its seeding helper is named seedActivity rather than
     * setActivity, with the same behaviour.
     */
    private final class MsgDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder {
        private MsgDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(MsgDetailActivity instance) {
            // Forwards to seedActivity, which performs the null check.
            seedActivity(instance);
        }

        /**
         * Throws IllegalStateException if no activity was seeded.
         */
        public AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(MsgDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new MsgDetailActivitySubcomponentImpl(this);
        }

        /**
         * Stores the activity; null throws NullPointerException.
         */
        public void seedActivity(MsgDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for VideoHelpDetailActivity; the injection path ends in an empty method.
     */
    private final class VideoHelpDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent {
        @Override
        public void inject(VideoHelpDetailActivity instance) {
            // Passes the activity on to injectActivity.
            injectActivity(instance);
        }

        private VideoHelpDetailActivitySubcomponentImpl(VideoHelpDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * VideoHelpDetailActivity has no injected members, so injecting it only does the type
         * check in inject.
         */
        public void injectActivity(VideoHelpDetailActivity activity) {
        }
    }

    /**
     * Builder for VideoHelpDetailActivity.
     */
    private final class VideoHelpDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder {
        private VideoHelpDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(VideoHelpDetailActivity instance) {
            seedActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(VideoHelpDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new VideoHelpDetailActivitySubcomponentImpl(this);
        }

        /**
         * Rejects null before storing the activity.
         */
        public void seedActivity(VideoHelpDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects VideoHelpActivity with a VideoHelpPresenter carrying ApiService.
     */
    private final class VideoHelpActivitySubcomponentImpl
            implements AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent {
        @Override
        public void inject(VideoHelpActivity instance) {
            injectActivity(instance);
        }

        private VideoHelpActivitySubcomponentImpl(VideoHelpActivitySubcomponentBuilder builder) {
        }

        /**
         * Factory call plus ApiService injection per call.
         */
        private VideoHelpPresenter createPresenter() {
            return injectApiService(VideoHelpPresenter_Factory.newVideoHelpPresenter());
        }

        /**
         * Public entry that inject calls; it goes on to injectMvpPresenter.
         */
        public void injectActivity(VideoHelpActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * Sets the component-wide ApiService.
         */
        private VideoHelpPresenter injectApiService(VideoHelpPresenter videoHelpPresenter) {
            VideoHelpPresenter_MembersInjector.injectMApiService(videoHelpPresenter, apiService.get());
            return videoHelpPresenter;
        }

        /**
         * Presenter goes in through MvpActivity's base injector.
         */
        private VideoHelpActivity injectMvpPresenter(VideoHelpActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for VideoHelpActivity.
     */
    private final class VideoHelpActivitySubcomponentBuilder
            extends AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder {
        private VideoHelpActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(VideoHelpActivity instance) {
            seedActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(VideoHelpActivity.class.getCanonicalName() + " must be set");
            }
            return new VideoHelpActivitySubcomponentImpl(this);
        }

        public void seedActivity(VideoHelpActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for RoadGuideVideoActivity; its injection sets no members.
     */
    private final class RoadGuideVideoActivitySubcomponentImpl
            implements AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent {
        @Override
        public void inject(RoadGuideVideoActivity instance) {
            injectActivity(instance);
        }

        private RoadGuideVideoActivitySubcomponentImpl(RoadGuideVideoActivitySubcomponentBuilder builder) {
        }

        /**
         * Empty: the activity gets nothing from this component.
         */
        public void injectActivity(RoadGuideVideoActivity activity) {
        }
    }

    /**
     * Builder for RoadGuideVideoActivity.
     */
    private final class RoadGuideVideoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder {
        private RoadGuideVideoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(RoadGuideVideoActivity instance) {
            seedActivity(instance);
        }

        /**
         * Throws IllegalStateException when unseeded.
         */
        public AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(RoadGuideVideoActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadGuideVideoActivitySubcomponentImpl(this);
        }

        public void seedActivity(RoadGuideVideoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects CellgateCameraActivity with a CameraPresenter straight from its factory, without
     * ApiService.
     */
    private final class CellgateCameraActivitySubcomponentImpl
            implements AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent {
        @Override
        public void inject(CellgateCameraActivity instance) {
            injectActivity(instance);
        }

        private CellgateCameraActivitySubcomponentImpl(CellgateCameraActivitySubcomponentBuilder builder) {
        }

        /**
         * Passes the activity to injectMvpPresenter.
         */
        public void injectActivity(CellgateCameraActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * No presenter members injector runs first, because nothing is set on CameraPresenter
         * here.
         */
        private CellgateCameraActivity injectMvpPresenter(CellgateCameraActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
            return activity;
        }
    }

    /**
     * Builder for CellgateCameraActivity.
     */
    private final class CellgateCameraActivitySubcomponentBuilder
            extends AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder {
        private CellgateCameraActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(CellgateCameraActivity instance) {
            seedActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(CellgateCameraActivity.class.getCanonicalName() + " must be set");
            }
            return new CellgateCameraActivitySubcomponentImpl(this);
        }

        public void seedActivity(CellgateCameraActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects XgPushListActivity with an XgPushListPresenter carrying ApiService.
     */
    private final class XgPushListActivitySubcomponentImpl
            implements AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent {
        @Override
        public void inject(XgPushListActivity instance) {
            injectActivity(instance);
        }

        private XgPushListActivitySubcomponentImpl(XgPushListActivitySubcomponentBuilder builder) {
        }

        /**
         * A presenter per call, prepared with ApiService.
         */
        private XgPushListPresenter createPresenter() {
            return injectApiService(XgPushListPresenter_Factory.newXgPushListPresenter());
        }

        public void injectActivity(XgPushListActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * Sets the shared ApiService.
         */
        private XgPushListPresenter injectApiService(XgPushListPresenter xgPushListPresenter) {
            XgPushListPresenter_MembersInjector.injectMApiService(xgPushListPresenter, apiService.get());
            return xgPushListPresenter;
        }

        /**
         * Hands the presenter over through the MVP activity base injector.
         */
        private XgPushListActivity injectMvpPresenter(XgPushListActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for XgPushListActivity.
     */
    private final class XgPushListActivitySubcomponentBuilder
            extends AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder {
        private XgPushListActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(XgPushListActivity instance) {
            seedActivity(instance);
        }

        /**
         * Throws IllegalStateException if no activity was seeded.
         */
        public AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(XgPushListActivity.class.getCanonicalName() + " must be set");
            }
            return new XgPushListActivitySubcomponentImpl(this);
        }

        public void seedActivity(XgPushListActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects RoadTagPhotoActivity with a RoadTagPhotoPresenter carrying ApiService.
     */
    private final class RoadTagPhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent {
        @Override
        public void inject(RoadTagPhotoActivity instance) {
            injectActivity(instance);
        }

        private RoadTagPhotoActivitySubcomponentImpl(RoadTagPhotoActivitySubcomponentBuilder builder) {
        }

        /**
         * Builds and prepares the presenter on each call.
         */
        private RoadTagPhotoPresenter createPresenter() {
            return injectApiService(RoadTagPhotoPresenter_Factory.newRoadTagPhotoPresenter());
        }

        public void injectActivity(RoadTagPhotoActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * ApiService from the enclosing component.
         */
        private RoadTagPhotoPresenter injectApiService(RoadTagPhotoPresenter roadTagPhotoPresenter) {
            RoadTagPhotoPresenter_MembersInjector.injectMApiService(roadTagPhotoPresenter, apiService.get());
            return roadTagPhotoPresenter;
        }

        /**
         * Sets the presenter through MvpActivity's base injector.
         */
        private RoadTagPhotoActivity injectMvpPresenter(RoadTagPhotoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for RoadTagPhotoActivity.
     */
    private final class RoadTagPhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder {
        private RoadTagPhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(RoadTagPhotoActivity instance) {
            seedActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(RoadTagPhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadTagPhotoActivitySubcomponentImpl(this);
        }

        public void seedActivity(RoadTagPhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects ChangeInfoActivity with a ChangeInfoPresenter carrying ApiService.
     */
    private final class ChangeInfoActivitySubcomponentImpl
            implements AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent {
        @Override
        public void inject(ChangeInfoActivity instance) {
            injectActivity(instance);
        }

        private ChangeInfoActivitySubcomponentImpl(ChangeInfoActivitySubcomponentBuilder builder) {
        }

        /**
         * A new factory call for each injection, followed by ApiService injection.
         */
        private ChangeInfoPresenter createPresenter() {
            return injectApiService(ChangeInfoPresenter_Factory.newChangeInfoPresenter());
        }

        public void injectActivity(ChangeInfoActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * Sets the component-wide ApiService.
         */
        private ChangeInfoPresenter injectApiService(ChangeInfoPresenter changeInfoPresenter) {
            ChangeInfoPresenter_MembersInjector.injectMApiService(changeInfoPresenter, apiService.get());
            return changeInfoPresenter;
        }

        /**
         * Presenter goes in through the MVP activity base injector.
         */
        private ChangeInfoActivity injectMvpPresenter(ChangeInfoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for ChangeInfoActivity.
     */
    private final class ChangeInfoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder {
        private ChangeInfoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ChangeInfoActivity instance) {
            seedActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ChangeInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new ChangeInfoActivitySubcomponentImpl(this);
        }

        public void seedActivity(ChangeInfoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for BasicOperateDetailActivity; injection sets no members.
     */
    private final class BasicOperateDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent {
        @Override
        public void inject(BasicOperateDetailActivity instance) {
            injectActivity(instance);
        }

        private BasicOperateDetailActivitySubcomponentImpl(BasicOperateDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * Empty: the activity receives no presenter from this component, unlike
         * BasicOperateActivity.
         */
        public void injectActivity(BasicOperateDetailActivity activity) {
        }
    }

    /**
     * Builder for BasicOperateDetailActivity.
     */
    private final class BasicOperateDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder {
        private BasicOperateDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(BasicOperateDetailActivity instance) {
            seedActivity(instance);
        }

        /**
         * Throws IllegalStateException when unseeded.
         */
        public AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(BasicOperateDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new BasicOperateDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(BasicOperateDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects BasicOperateActivity with a BasicOperatePresenter carrying ApiService.
     */
    private final class BasicOperateActivitySubcomponentImpl
            implements AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent {
        @Override
        public void inject(BasicOperateActivity instance) {
            injectActivity(instance);
        }

        private BasicOperateActivitySubcomponentImpl(BasicOperateActivitySubcomponentBuilder builder) {
        }

        /**
         * Builds and prepares a presenter per call.
         */
        private BasicOperatePresenter createPresenter() {
            return injectApiService(BasicOperatePresenter_Factory.newBasicOperatePresenter());
        }

        public void injectActivity(BasicOperateActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * Sets the shared ApiService.
         */
        private BasicOperatePresenter injectApiService(BasicOperatePresenter basicOperatePresenter) {
            BasicOperatePresenter_MembersInjector.injectMApiService(basicOperatePresenter, apiService.get());
            return basicOperatePresenter;
        }

        /**
         * Hands the presenter to the activity via MvpActivity's base injector.
         */
        private BasicOperateActivity injectMvpPresenter(BasicOperateActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for BasicOperateActivity.
     */
    private final class BasicOperateActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder {
        private BasicOperateActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(BasicOperateActivity instance) {
            seedActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(BasicOperateActivity.class.getCanonicalName() + " must be set");
            }
            return new BasicOperateActivitySubcomponentImpl(this);
        }

        public void seedActivity(BasicOperateActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for ExceptionHelpDetailActivity; inject leads to an empty method.
     */
    private final class ExceptionHelpDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent {
        @Override
        public void inject(ExceptionHelpDetailActivity instance) {
            injectActivity(instance);
        }

        private ExceptionHelpDetailActivitySubcomponentImpl(ExceptionHelpDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * ExceptionHelpDetailActivity has no injected members; injecting it only does the type
         * check in inject.
         */
        public void injectActivity(ExceptionHelpDetailActivity activity) {
        }
    }

    /**
     * Builder for ExceptionHelpDetailActivity.
     */
    private final class ExceptionHelpDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder {
        private ExceptionHelpDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ExceptionHelpDetailActivity instance) {
            seedActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ExceptionHelpDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new ExceptionHelpDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(ExceptionHelpDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects ExceptionHelpActivity with an ExceptionHelpPresenter carrying ApiService.
     */
    private final class ExceptionHelpActivitySubcomponentImpl
            implements AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent {
        @Override
        public void inject(ExceptionHelpActivity instance) {
            injectActivity(instance);
        }

        private ExceptionHelpActivitySubcomponentImpl(ExceptionHelpActivitySubcomponentBuilder builder) {
        }

        /**
         * Factory call plus ApiService injection.
         */
        private ExceptionHelpPresenter createPresenter() {
            return injectPresenter(ExceptionHelpPresenter_Factory.newExceptionHelpPresenter());
        }

        /**
         * Passes the activity to injectMembers.
         */
        public void injectActivity(ExceptionHelpActivity activity) {
            injectMembers(activity);
        }

        /**
         * ApiService comes from DaggerAppComponent.this, the enclosing component's memoized
         * provider.
         */
        private ExceptionHelpPresenter injectPresenter(ExceptionHelpPresenter presenter) {
            ExceptionHelpPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        /**
         * Sets the presenter through MvpActivity's base injector.
         */
        private ExceptionHelpActivity injectMembers(ExceptionHelpActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Builder for ExceptionHelpActivity.
     */
    private final class ExceptionHelpActivitySubcomponentBuilder
            extends AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder {
        private ExceptionHelpActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ExceptionHelpActivity instance) {
            // Forwards to setActivity, which rejects null.
            setActivity(instance);
        }

        /**
         * Throws IllegalStateException if no activity was seeded.
         */
        public AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ExceptionHelpActivity.class.getCanonicalName() + " must be set");
            }
            return new ExceptionHelpActivitySubcomponentImpl(this);
        }

        public void setActivity(ExceptionHelpActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for ElectronicPhotoWebActivity; its injection sets nothing.
     */
    private final class ElectronicPhotoWebActivitySubcomponentImpl
            implements AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent {
        @Override
        public void inject(ElectronicPhotoWebActivity instance) {
            injectActivity(instance);
        }

        private ElectronicPhotoWebActivitySubcomponentImpl(ElectronicPhotoWebActivitySubcomponentBuilder builder) {}

        /**
         * Empty: no member is given to this activity.
         */
        public void injectActivity(ElectronicPhotoWebActivity activity) {}
    }

    /**
     * Builder for ElectronicPhotoWebActivity.
     */
    private final class ElectronicPhotoWebActivitySubcomponentBuilder
            extends AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder {
        private ElectronicPhotoWebActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ElectronicPhotoWebActivity instance) {
            setActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ElectronicPhotoWebActivity.class.getCanonicalName() + " must be set");
            }
            return new ElectronicPhotoWebActivitySubcomponentImpl(this);
        }

        public void setActivity(ElectronicPhotoWebActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects ElectronicOfficialActivity with an ElectronicOfficialPresenter carrying ApiService.
     */
    private final class ElectronicOfficialActivitySubcomponentImpl
            implements AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent {
        @Override
        public void inject(ElectronicOfficialActivity instance) {
            injectActivity(instance);
        }

        private ElectronicOfficialActivitySubcomponentImpl(ElectronicOfficialActivitySubcomponentBuilder builder) {}

        /**
         * Builds and prepares a presenter on every call.
         */
        private ElectronicOfficialPresenter newPresenter() {
            return injectPresenter(ElectronicOfficialPresenter_Factory.newElectronicOfficialPresenter());
        }

        public void injectActivity(ElectronicOfficialActivity activity) {
            injectMembers(activity);
        }

        /**
         * Sets the component-wide ApiService.
         */
        private ElectronicOfficialPresenter injectPresenter(ElectronicOfficialPresenter presenter) {
            ElectronicOfficialPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        /**
         * Hands the presenter over through the MVP activity base injector.
         */
        private ElectronicOfficialActivity injectMembers(ElectronicOfficialActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    /**
     * Builder for ElectronicOfficialActivity.
     */
    private final class ElectronicOfficialActivitySubcomponentBuilder
            extends AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder {
        private ElectronicOfficialActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ElectronicOfficialActivity instance) {
            setActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ElectronicOfficialActivity.class.getCanonicalName() + " must be set");
            }
            return new ElectronicOfficialActivitySubcomponentImpl(this);
        }

        public void setActivity(ElectronicOfficialActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for PromotionPreviewActivity; injection sets no members.
     */
    private final class PromotionPreviewActivitySubcomponentImpl
            implements AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent {
        @Override
        public void inject(PromotionPreviewActivity instance) {
            injectActivity(instance);
        }

        private PromotionPreviewActivitySubcomponentImpl(PromotionPreviewActivitySubcomponentBuilder builder) {}

        /**
         * Empty: the activity gets nothing from this component, unlike PromotionFragment.
         */
        public void injectActivity(PromotionPreviewActivity activity) {}
    }

    /**
     * Builder for PromotionPreviewActivity.
     */
    private final class PromotionPreviewActivitySubcomponentBuilder
            extends AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder {
        private PromotionPreviewActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(PromotionPreviewActivity instance) {
            setActivity(instance);
        }

        /**
         * Throws IllegalStateException when unseeded.
         */
        public AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(PromotionPreviewActivity.class.getCanonicalName() + " must be set");
            }
            return new PromotionPreviewActivitySubcomponentImpl(this);
        }

        public void setActivity(PromotionPreviewActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects BuildingErrorsActivity with a BuildingErrorsPresenter carrying ApiService.
     */
    private final class BuildingErrorsActivitySubcomponentImpl
            implements AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent {
        @Override
        public void inject(BuildingErrorsActivity instance) {
            injectActivity(instance);
        }

        private BuildingErrorsActivitySubcomponentImpl(BuildingErrorsActivitySubcomponentBuilder builder) {}

        /**
         * A presenter per call, prepared with ApiService.
         */
        private BuildingErrorsPresenter newPresenter() {
            return injectPresenter(BuildingErrorsPresenter_Factory.newBuildingErrorsPresenter());
        }

        public void injectActivity(BuildingErrorsActivity activity) {
            injectMembers(activity);
        }

        /**
         * Sets the shared ApiService.
         */
        private BuildingErrorsPresenter injectPresenter(BuildingErrorsPresenter presenter) {
            BuildingErrorsPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        /**
         * Presenter goes in through MvpActivity's base injector.
         */
        private BuildingErrorsActivity injectMembers(BuildingErrorsActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    /**
     * Builder for BuildingErrorsActivity.
     */
    private final class BuildingErrorsActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder {
        private BuildingErrorsActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(BuildingErrorsActivity instance) {
            setActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(BuildingErrorsActivity.class.getCanonicalName() + " must be set");
            }
            return new BuildingErrorsActivitySubcomponentImpl(this);
        }

        public void setActivity(BuildingErrorsActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for PreviewPhotoActivity; injection sets nothing.
     */
    private final class PreviewPhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent {
        @Override
        public void inject(PreviewPhotoActivity instance) {
            injectActivity(instance);
        }

        private PreviewPhotoActivitySubcomponentImpl(PreviewPhotoActivitySubcomponentBuilder builder) {}

        /**
         * Empty: no presenter or service is set on the activity.
         */
        public void injectActivity(PreviewPhotoActivity activity) {}
    }

    /**
     * Builder for PreviewPhotoActivity.
     */
    private final class PreviewPhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder {
        private PreviewPhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(PreviewPhotoActivity instance) {
            setActivity(instance);
        }

        /**
         * Throws IllegalStateException if no activity was seeded.
         */
        public AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(PreviewPhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new PreviewPhotoActivitySubcomponentImpl(this);
        }

        public void setActivity(PreviewPhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects ImproveUserInfoActivity with an ImproveUserInfoPresenter carrying ApiService.
     */
    private final class ImproveUserInfoActivitySubcomponentImpl
            implements AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent {
        @Override
        public void inject(ImproveUserInfoActivity instance) {
            injectActivity(instance);
        }

        private ImproveUserInfoActivitySubcomponentImpl(ImproveUserInfoActivitySubcomponentBuilder builder) {}

        /**
         * Builds and prepares a presenter each call.
         */
        private ImproveUserInfoPresenter newPresenter() {
            return injectPresenter(ImproveUserInfoPresenter_Factory.newImproveUserInfoPresenter());
        }

        public void injectActivity(ImproveUserInfoActivity activity) {
            injectMembers(activity);
        }

        /**
         * Sets the component-wide ApiService.
         */
        private ImproveUserInfoPresenter injectPresenter(ImproveUserInfoPresenter presenter) {
            ImproveUserInfoPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        /**
         * Hands the presenter to the activity through the MVP base injector.
         */
        private ImproveUserInfoActivity injectMembers(ImproveUserInfoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    /**
     * Builder for ImproveUserInfoActivity.
     */
    private final class ImproveUserInfoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder {
        private ImproveUserInfoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(ImproveUserInfoActivity instance) {
            setActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ImproveUserInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new ImproveUserInfoActivitySubcomponentImpl(this);
        }

        public void setActivity(ImproveUserInfoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects SfLoginActivity with a UserLoginPresenter carrying ApiService, the same presenter
     * type the phone-password and SMS-code login screens get.
     */
    private final class SfLoginActivitySubcomponentImpl implements AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent {
        @Override
        public void inject(SfLoginActivity instance) {
            injectActivity(instance);
        }

        private SfLoginActivitySubcomponentImpl(SfLoginActivitySubcomponentBuilder builder) {}

        /**
         * Each call builds its own UserLoginPresenter, so the three login screens never share one
         * through this code.
         */
        private UserLoginPresenter newPresenter() {
            return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
        }

        public void injectActivity(SfLoginActivity activity) {
            injectMembers(activity);
        }

        /**
         * Sets the shared ApiService.
         */
        private UserLoginPresenter injectPresenter(UserLoginPresenter presenter) {
            UserLoginPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        /**
         * Sets the presenter through MvpActivity's base injector.
         */
        private SfLoginActivity injectMembers(SfLoginActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    /**
     * Builder for SfLoginActivity.
     */
    private final class SfLoginActivitySubcomponentBuilder extends AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder {
        private SfLoginActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(SfLoginActivity instance) {
            setActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(SfLoginActivity.class.getCanonicalName() + " must be set");
            }
            return new SfLoginActivitySubcomponentImpl(this);
        }

        public void setActivity(SfLoginActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for TagCellgatePhotoActivity; its injection sets no members.
     */
    private final class TagCellgatePhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent {
        @Override
        public void inject(TagCellgatePhotoActivity instance) {
            injectActivity(instance);
        }

        private TagCellgatePhotoActivitySubcomponentImpl(TagCellgatePhotoActivitySubcomponentBuilder builder) {}

        /**
         * Empty: the activity receives nothing from this component.
         */
        public void injectActivity(TagCellgatePhotoActivity activity) {}
    }

    /**
     * Builder for TagCellgatePhotoActivity.
     */
    private final class TagCellgatePhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder {
        private TagCellgatePhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(TagCellgatePhotoActivity instance) {
            setActivity(instance);
        }

        /**
         * Throws IllegalStateException when unseeded.
         */
        public AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(TagCellgatePhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new TagCellgatePhotoActivitySubcomponentImpl(this);
        }

        public void setActivity(TagCellgatePhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects SweepStreetActivity with a SweepStreetPresenter straight from its factory; unlike
     * SweepStreetActivity2's impl, no ApiService is set here.
     */
    private final class SweepStreetActivitySubcomponentImpl
            implements AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent {
        @Override
        public void inject(SweepStreetActivity instance) {
            injectActivity(instance);
        }

        private SweepStreetActivitySubcomponentImpl(SweepStreetActivitySubcomponentBuilder builder) {}

        /**
         * Passes the activity to injectMembers.
         */
        public void injectActivity(SweepStreetActivity activity) {
            injectMembers(activity);
        }

        /**
         * No presenter members injector runs, so the presenter is handed over exactly as the
         * factory returns it.
         */
        private SweepStreetActivity injectMembers(SweepStreetActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity,
                    SweepStreetPresenter_Factory.newSweepStreetPresenter());
            return activity;
        }
    }

    /**
     * Builder for SweepStreetActivity.
     */
    private final class SweepStreetActivitySubcomponentBuilder
            extends AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder {
        private SweepStreetActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(SweepStreetActivity instance) {
            setActivity(instance);
        }

        /**
         * Guards build against a missing seed.
         */
        public AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(SweepStreetActivity.class.getCanonicalName() + " must be set");
            }
            return new SweepStreetActivitySubcomponentImpl(this);
        }

        public void setActivity(SweepStreetActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects TakePhotoActivity with a CameraPresenter, without ApiService.
     */
    private final class TakePhotoActivitySubcomponentImpl implements AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent {
        @Override
        public void inject(TakePhotoActivity instance) {
            injectActivity(instance);
        }

        private TakePhotoActivitySubcomponentImpl(TakePhotoActivitySubcomponentBuilder builder) {}

        public void injectActivity(TakePhotoActivity activity) {
            injectMembers(activity);
        }

        /**
         * Each injection asks the factory for a CameraPresenter and passes it to the MVP activity
         * base injector.
         */
        private TakePhotoActivity injectMembers(TakePhotoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
            return activity;
        }
    }

    /**
     * Builder for TakePhotoActivity.
     */
    private final class TakePhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder {
        private TakePhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(TakePhotoActivity instance) {
            setActivity(instance);
        }

        /**
         * Unseeded build throws IllegalStateException.
         */
        public AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(TakePhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new TakePhotoActivitySubcomponentImpl(this);
        }

        public void setActivity(TakePhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

  /**
   * Builder for AoiCollectionActivity1. The impl it builds is declared further down, after the
   * builders in this group.
   */
  private final class AoiCollectionActivity1SubcomponentBuilder
      extends AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent
          .Builder {
    private AoiCollectionActivity1 activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(AoiCollectionActivity1 instance) {
      setActivity(instance);
    }

    /**
     * Throws IllegalStateException when no activity was seeded.
     */
    public AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            AoiCollectionActivity1.class.getCanonicalName() + " must be set");
      }
      return new AoiCollectionActivity1SubcomponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException.
     */
    public void setActivity(AoiCollectionActivity1 activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for AoiCollectionActivity, a separate type from the AoiCollectionActivity1 builder
   * above.
   */
  private final class AoiCollectionActivitySubcomponentBuilder
      extends AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent
          .Builder {
    private AoiCollectionActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(AoiCollectionActivity instance) {
      setActivity(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            AoiCollectionActivity.class.getCanonicalName() + " must be set");
      }
      return new AoiCollectionActivitySubcomponentImpl(this);
    }

    public void setActivity(AoiCollectionActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for CameraActivity.
   */
  private final class CameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder {
    private CameraActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(CameraActivity instance) {
      setActivity(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(CameraActivity.class.getCanonicalName() + " must be set");
      }
      return new CameraActivitySubcomponentImpl(this);
    }

    public void setActivity(CameraActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for VideoActivity, whose impl sets nothing.
   */
  private final class VideoActivitySubcomponentBuilder
      extends AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder {
    private VideoActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(VideoActivity instance) {
      setActivity(instance);
    }

    /**
     * Throws IllegalStateException when unseeded.
     */
    public AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(VideoActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoActivitySubcomponentImpl(this);
    }

    public void setActivity(VideoActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for PreviewVideoActivity.
   */
  private final class PreviewVideoActivitySubcomponentBuilder
      extends AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent
          .Builder {
    private PreviewVideoActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(PreviewVideoActivity instance) {
      setActivity(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PreviewVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new PreviewVideoActivitySubcomponentImpl(this);
    }

    public void setActivity(PreviewVideoActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for PlayVideoActivity.
   */
  private final class PlayVideoActivitySubcomponentBuilder
      extends AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent
          .Builder {
    private PlayVideoActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(PlayVideoActivity instance) {
      setActivity(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PlayVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new PlayVideoActivitySubcomponentImpl(this);
    }

    public void setActivity(PlayVideoActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for PathDepictActivity.
   */
  private final class PathDepictActivitySubcomponentBuilder
      extends AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder {
    private PathDepictActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(PathDepictActivity instance) {
      setActivity(instance);
    }

    /**
     * Throws IllegalStateException if no activity was seeded.
     */
    public AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PathDepictActivity.class.getCanonicalName() + " must be set");
      }
      return new PathDepictActivitySubcomponentImpl(this);
    }

    public void setActivity(PathDepictActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for GetCashActivity.
   */
  private final class GetCashActivitySubcomponentBuilder
      extends AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent
          .Builder {
    private GetCashActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(GetCashActivity instance) {
      setActivity(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(GetCashActivity.class.getCanonicalName() + " must be set");
      }
      return new GetCashActivitySubcomponentImpl(this);
    }

    public void setActivity(GetCashActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for SchedulesActivity.
   */
  private final class SchedulesActivitySubcomponentBuilder
      extends AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent
          .Builder {
    private SchedulesActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(SchedulesActivity instance) {
      setActivity(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    public AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            SchedulesActivity.class.getCanonicalName() + " must be set");
      }
      return new SchedulesActivitySubcomponentImpl(this);
    }

    public void setActivity(SchedulesActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for TaskMapErrorsActivity.
   */
  private final class TaskMapErrorsActivitySubcomponentBuilder
      extends AllInjectModule_ContributeTaskMapErrorsActivityInjector
              .TaskMapErrorsActivitySubcomponent
          .Builder {
    private TaskMapErrorsActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(TaskMapErrorsActivity instance) {
      setActivity(instance);
    }

    /**
     * Throws IllegalStateException when unseeded.
     */
    public AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(TaskMapErrorsActivity.class.getCanonicalName() + " must be set");
      }
      return new TaskMapErrorsActivitySubcomponentImpl(this);
    }

    public void setActivity(TaskMapErrorsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for ChangePhoneActivity.
   */
  private final class ChangePhoneActivitySubcomponentBuilder
      extends AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent
          .Builder {
    private ChangePhoneActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(ChangePhoneActivity instance) {
      setActivity(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    public AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(ChangePhoneActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePhoneActivitySubcomponentImpl(this);
    }

    public void setActivity(ChangePhoneActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects AoiCollectionActivity1 with an AoiCollectionPresenter carrying ApiService.
   */
  private final class AoiCollectionActivity1SubcomponentImpl
      implements AllInjectModule_ContributeAoiCollectionActivity1Injector
              .AoiCollectionActivity1Subcomponent {

    private AoiCollectionActivity1SubcomponentImpl(AoiCollectionActivity1SubcomponentBuilder builder) {
    }

    /**
     * Each call gets its own presenter from the factory, separate from any built for
     * AoiCollectionActivity.
     */
    private AoiCollectionPresenter createPresenter() {
      return injectApiService(AoiCollectionPresenter_Factory.newAoiCollectionPresenter());
    }

    @Override
    public void inject(AoiCollectionActivity1 arg0) {
      injectActivity(arg0);
    }

    /**
     * Public entry that inject calls; it goes on to attachPresenter.
     */
    public void injectActivity(AoiCollectionActivity1 arg0) {
      attachPresenter(arg0);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private AoiCollectionPresenter injectApiService(AoiCollectionPresenter instance) {
      AoiCollectionPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Hands the presenter over through MvpActivity's base injector.
     */
    private AoiCollectionActivity1 attachPresenter(AoiCollectionActivity1 arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects AoiCollectionActivity with an AoiCollectionPresenter carrying ApiService.
   */
  private final class AoiCollectionActivitySubcomponentImpl
      implements AllInjectModule_ContributeAoiCollectionActivityInjector
              .AoiCollectionActivitySubcomponent {

    private AoiCollectionActivitySubcomponentImpl(AoiCollectionActivitySubcomponentBuilder builder) {
    }

    /**
     * Factory call plus ApiService injection per call.
     */
    private AoiCollectionPresenter createPresenter() {
      return injectApiService(AoiCollectionPresenter_Factory.newAoiCollectionPresenter());
    }

    @Override
    public void inject(AoiCollectionActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(AoiCollectionActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * ApiService from the enclosing component.
     */
    private AoiCollectionPresenter injectApiService(AoiCollectionPresenter instance) {
      AoiCollectionPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through the MVP activity base injector.
     */
    private AoiCollectionActivity attachPresenter(AoiCollectionActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects CameraActivity with a CameraPresenter, without ApiService.
   */
  private final class CameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent {

    private CameraActivitySubcomponentImpl(CameraActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CameraActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(CameraActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * The factory result goes straight to the base injector, since nothing is set on
     * CameraPresenter first.
     */
    private CameraActivity attachPresenter(CameraActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, CameraPresenter_Factory.newCameraPresenter());
      return arg0;
    }
  }

  /**
   * Subcomponent for VideoActivity; its injection sets nothing.
   */
  private final class VideoActivitySubcomponentImpl
      implements AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent {

    private VideoActivitySubcomponentImpl(VideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(VideoActivity arg0) {
      injectActivity(arg0);
    }

    /**
     * Empty: the activity gets no members from the component.
     */
    public void injectActivity(VideoActivity arg0) {}
  }

  /**
   * Subcomponent for PreviewVideoActivity; injection sets nothing.
   */
  private final class PreviewVideoActivitySubcomponentImpl
      implements AllInjectModule_ContributePreviewVideoActivityInjector
              .PreviewVideoActivitySubcomponent {

    private PreviewVideoActivitySubcomponentImpl(PreviewVideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PreviewVideoActivity arg0) {
      injectActivity(arg0);
    }

    /**
     * Empty: no presenter or service is set.
     */
    public void injectActivity(PreviewVideoActivity arg0) {}
  }

  /**
   * Subcomponent for PlayVideoActivity; injection sets nothing.
   */
  private final class PlayVideoActivitySubcomponentImpl
      implements AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent {

    private PlayVideoActivitySubcomponentImpl(PlayVideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PlayVideoActivity arg0) {
      injectActivity(arg0);
    }

    /**
     * Empty: this activity receives nothing from the component.
     */
    public void injectActivity(PlayVideoActivity arg0) {}
  }

  /**
   * Injects PathDepictActivity with a PathDepictPresenter carrying ApiService.
   */
  private final class PathDepictActivitySubcomponentImpl
      implements AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent {

    private PathDepictActivitySubcomponentImpl(PathDepictActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds and prepares a presenter on each call.
     */
    private PathDepictPresenter createPresenter() {
      return injectApiService(PathDepictPresenter_Factory.newPathDepictPresenter());
    }

    @Override
    public void inject(PathDepictActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(PathDepictActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * Sets the shared ApiService.
     */
    private PathDepictPresenter injectApiService(PathDepictPresenter instance) {
      PathDepictPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private PathDepictActivity attachPresenter(PathDepictActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects GetCashActivity with two presenters: a GetCashPresenter as its MVP presenter and a
   * MinePresenter through GetCashActivity's own injector.
   */
  private final class GetCashActivitySubcomponentImpl
      implements AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent {

    private GetCashActivitySubcomponentImpl(GetCashActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds a GetCashPresenter and sets ApiService on it.
     */
    private GetCashPresenter createGetCashPresenter() {
      return injectGetCashApiService(GetCashPresenter_Factory.newGetCashPresenter());
    }

    /**
     * Builds a MinePresenter here rather than taking one from MineFragment; both get ApiService
     * from the same memoized provider.
     */
    private MinePresenter createMinePresenter() {
      return injectMineApiService(MinePresenter_Factory.newMinePresenter());
    }

    @Override
    public void inject(GetCashActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(GetCashActivity arg0) {
      attachPresenters(arg0);
    }

    /**
     * ApiService injection for the cash presenter.
     */
    private GetCashPresenter injectGetCashApiService(GetCashPresenter instance) {
      GetCashPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * ApiService injection for the mine presenter.
     */
    private MinePresenter injectMineApiService(MinePresenter instance) {
      MinePresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Sets both presenters; each is fully prepared before it reaches the activity.
     */
    private GetCashActivity attachPresenters(GetCashActivity arg0) {
      // The MVP base member receives the cash presenter.
      MvpActivity_MembersInjector.injectMPresenter(arg0, createGetCashPresenter());
      // The mine presenter goes through GetCashActivity_MembersInjector, a separate member from
      // the MVP one.
      GetCashActivity_MembersInjector.injectMinePresenter(arg0, createMinePresenter());
      return arg0;
    }
  }

  /**
   * Injects SchedulesActivity with a SchedulesPresenter carrying ApiService.
   */
  private final class SchedulesActivitySubcomponentImpl
      implements AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent {

    private SchedulesActivitySubcomponentImpl(SchedulesActivitySubcomponentBuilder builder) {
    }

    /**
     * A presenter per call, prepared with ApiService.
     */
    private SchedulesPresenter createPresenter() {
      return injectApiService(SchedulesPresenter_Factory.newSchedulesPresenter());
    }

    @Override
    public void inject(SchedulesActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(SchedulesActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private SchedulesPresenter injectApiService(SchedulesPresenter instance) {
      SchedulesPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Hands the presenter over through MvpActivity's base injector.
     */
    private SchedulesActivity attachPresenter(SchedulesActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects TaskMapErrorsActivity with a TaskMapErrorPresenter carrying ApiService.
   */
  private final class TaskMapErrorsActivitySubcomponentImpl
      implements AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent {

    private TaskMapErrorsActivitySubcomponentImpl(TaskMapErrorsActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds and prepares a presenter per call.
     */
    private TaskMapErrorPresenter createPresenter() {
      return injectApiService(TaskMapErrorPresenter_Factory.newTaskMapErrorPresenter());
    }

    @Override
    public void inject(TaskMapErrorsActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(TaskMapErrorsActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * Sets the shared ApiService.
     */
    private TaskMapErrorPresenter injectApiService(TaskMapErrorPresenter instance) {
      TaskMapErrorPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through the MVP activity base injector.
     */
    private TaskMapErrorsActivity attachPresenter(TaskMapErrorsActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects ChangePhoneActivity with a ChangePhonePresenter carrying ApiService.
   */
  private final class ChangePhoneActivitySubcomponentImpl
      implements AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent {

    private ChangePhoneActivitySubcomponentImpl(ChangePhoneActivitySubcomponentBuilder builder) {
    }

    /**
     * Factory call plus ApiService injection.
     */
    private ChangePhonePresenter createPresenter() {
      return injectApiService(ChangePhonePresenter_Factory.newChangePhonePresenter());
    }

    @Override
    public void inject(ChangePhoneActivity arg0) {
      injectActivity(arg0);
    }

    public void injectActivity(ChangePhoneActivity arg0) {
      attachPresenter(arg0);
    }

    /**
     * ApiService from the enclosing component.
     */
    private ChangePhonePresenter injectApiService(ChangePhonePresenter instance) {
      ChangePhonePresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private ChangePhoneActivity attachPresenter(ChangePhoneActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * Injects SplashActivity with a SplashPresenter carrying ApiService.
   */
  private final class SplashSubcomponentImpl
      implements AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {  }

    /**
     * Builds and prepares a presenter on each call.
     */
    private SplashPresenter createPresenter() {
      return injectPresenter(SplashPresenter_Factory.newSplashPresenter());
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Sets the component-wide ApiService, reached through DaggerAppComponent.this.
     */
    private SplashPresenter injectPresenter(SplashPresenter instance) {
      SplashPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Passes the presenter to the MVP activity base injector.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The explicit type argument fixes the injector's generic presenter type to SplashPresenter.
      MvpActivity_MembersInjector.<SplashPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity, whose null check sits directly inside build.
   */
  private final class SplashSubcomponentBuilder
      extends AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder {
    /**
     * Named seedInstance, the same name as the method that sets it.
     */
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      // Stores the activity; null throws NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Builds the impl once a seed exists.
     */
    @Override
    public AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent build() {
      // Unseeded build throws IllegalStateException naming SplashActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }

      return new SplashSubcomponentImpl(this);
    }
  }

  /**
   * Injects MainActivity with a MainPresenter carrying ApiService. This presenter is separate from
   * the MainPresenter MineFragment builds.
   */
  private final class MainSubcomponentImpl
      implements AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {  }

    /**
     * A presenter per call, with ApiService set.
     */
    private MainPresenter createPresenter() {
      return injectPresenter(MainPresenter_Factory.newMainPresenter());
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Sets the shared ApiService.
     */
    private MainPresenter injectPresenter(MainPresenter instance) {
      MainPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * The explicit type argument pins the presenter type to MainPresenter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MvpActivity_MembersInjector.<MainPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for MainActivity.
   */
  private final class MainSubcomponentBuilder
      extends AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Throws IllegalStateException when unseeded.
     */
    @Override
    public AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }

      return new MainSubcomponentImpl(this);
    }
  }

  /**
   * Injects UserRegisterActivity with a UserRegisterPresenter carrying ApiService.
   */
  private final class UserRegisterSubcomponentImpl
      implements AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent {
    private UserRegisterSubcomponentImpl(UserRegisterSubcomponentBuilder builder) {  }

    /**
     * Builds and prepares the presenter each call.
     */
    private UserRegisterPresenter createPresenter() {
      return injectPresenter(UserRegisterPresenter_Factory.newUserRegisterPresenter());
    }

    @Override
    public void inject(UserRegisterActivity arg0) {
      injectUserRegisterActivity(arg0);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private UserRegisterPresenter injectPresenter(UserRegisterPresenter instance) {
      UserRegisterPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Hands the presenter over through MvpActivity's base injector, with its type pinned to
     * UserRegisterPresenter.
     */
    private UserRegisterActivity injectUserRegisterActivity(UserRegisterActivity instance) {
      MvpActivity_MembersInjector.<UserRegisterPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for UserRegisterActivity.
   */
  private final class UserRegisterSubcomponentBuilder
      extends AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder {
    private UserRegisterActivity seedInstance;

    @Override
    public void seedInstance(UserRegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    @Override
    public AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserRegisterActivity.class.getCanonicalName() + " must be set");
      }

      return new UserRegisterSubcomponentImpl(this);
    }
  }

  /**
   * Injects PhonePasswordLoginActivity with its own UserLoginPresenter carrying ApiService.
   */
  private final class PhonePasswordLoginSubcomponentImpl
      implements AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent {
    private PhonePasswordLoginSubcomponentImpl(PhonePasswordLoginSubcomponentBuilder builder) {  }

    /**
     * A new factory call for each injection.
     */
    private UserLoginPresenter createPresenter() {
      return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
    }

    @Override
    public void inject(PhonePasswordLoginActivity arg0) {
      injectPhonePasswordLoginActivity(arg0);
    }

    /**
     * Sets the shared ApiService.
     */
    private UserLoginPresenter injectPresenter(UserLoginPresenter instance) {
      UserLoginPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through the MVP activity base injector.
     */
    private PhonePasswordLoginActivity injectPhonePasswordLoginActivity(PhonePasswordLoginActivity instance) {
      MvpActivity_MembersInjector.<UserLoginPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for PhonePasswordLoginActivity.
   */
  private final class PhonePasswordLoginSubcomponentBuilder
      extends AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder {
    private PhonePasswordLoginActivity seedInstance;

    @Override
    public void seedInstance(PhonePasswordLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    @Override
    public AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhonePasswordLoginActivity.class.getCanonicalName() + " must be set");
      }

      return new PhonePasswordLoginSubcomponentImpl(this);
    }
  }

  /**
   * Injects SmsCodeLoginActivity with its own UserLoginPresenter carrying ApiService.
   */
  private final class SmsCodeLoginSubcomponentImpl
      implements AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent {
    private SmsCodeLoginSubcomponentImpl(SmsCodeLoginSubcomponentBuilder builder) {  }

    /**
     * Builds and prepares a presenter each call.
     */
    private UserLoginPresenter createPresenter() {
      return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
    }

    @Override
    public void inject(SmsCodeLoginActivity arg0) {
      injectSmsCodeLoginActivity(arg0);
    }

    /**
     * ApiService from the enclosing component.
     */
    private UserLoginPresenter injectPresenter(UserLoginPresenter instance) {
      UserLoginPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through MvpActivity's base injector.
     */
    private SmsCodeLoginActivity injectSmsCodeLoginActivity(SmsCodeLoginActivity instance) {
      MvpActivity_MembersInjector.<UserLoginPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for SmsCodeLoginActivity.
   */
  private final class SmsCodeLoginSubcomponentBuilder
      extends AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder {
    private SmsCodeLoginActivity seedInstance;

    @Override
    public void seedInstance(SmsCodeLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Throws IllegalStateException when unseeded.
     */
    @Override
    public AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SmsCodeLoginActivity.class.getCanonicalName() + " must be set");
      }

      return new SmsCodeLoginSubcomponentImpl(this);
    }
  }

  /**
   * Injects ForgetPasswordActivity with a ForgetPasswordPresenter carrying ApiService.
   */
  private final class ForgetPasswordSubcomponentImpl
      implements AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent {
    private ForgetPasswordSubcomponentImpl(ForgetPasswordSubcomponentBuilder builder) {  }

    /**
     * A presenter per call, prepared with ApiService.
     */
    private ForgetPasswordPresenter createPresenter() {
      return injectPresenter(ForgetPasswordPresenter_Factory.newForgetPasswordPresenter());
    }

    @Override
    public void inject(ForgetPasswordActivity arg0) {
      injectForgetPasswordActivity(arg0);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private ForgetPasswordPresenter injectPresenter(ForgetPasswordPresenter instance) {
      ForgetPasswordPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Hands the presenter over through the MVP activity base injector.
     */
    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
      MvpActivity_MembersInjector.<ForgetPasswordPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for ForgetPasswordActivity.
   */
  private final class ForgetPasswordSubcomponentBuilder
      extends AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder {
    private ForgetPasswordActivity seedInstance;

    @Override
    public void seedInstance(ForgetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    @Override
    public AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgetPasswordActivity.class.getCanonicalName() + " must be set");
      }

      return new ForgetPasswordSubcomponentImpl(this);
    }
  }

  /**
   * Injects RankListActivity with a RankListPresenter straight from its factory; no ApiService is
   * set on it here.
   */
  private final class RankListSubcomponentImpl
      implements AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent {
    private RankListSubcomponentImpl(RankListSubcomponentBuilder builder) {  }

    @Override
    public void inject(RankListActivity arg0) {
      injectRankListActivity(arg0);
    }

    /**
     * The presenter skips any members injector and goes directly to the MVP activity base
     * injector.
     */
    private RankListActivity injectRankListActivity(RankListActivity instance) {
      MvpActivity_MembersInjector.<RankListPresenter>injectMPresenter(
          instance, RankListPresenter_Factory.newRankListPresenter());
      return instance;
    }
  }

  /**
   * Builder for RankListActivity.
   */
  private final class RankListSubcomponentBuilder
      extends AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder {
    private RankListActivity seedInstance;

    @Override
    public void seedInstance(RankListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    @Override
    public AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RankListActivity.class.getCanonicalName() + " must be set");
      }

      return new RankListSubcomponentImpl(this);
    }
  }

  /**
   * Injects UserInfoActivity with a UserInfoPresenter carrying ApiService.
   */
  private final class UserInfoSubcomponentImpl
      implements AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent {
    private UserInfoSubcomponentImpl(UserInfoSubcomponentBuilder builder) {  }

    /**
     * Builds and prepares the presenter each call.
     */
    private UserInfoPresenter createPresenter() {
      return injectPresenter(UserInfoPresenter_Factory.newUserInfoPresenter());
    }

    @Override
    public void inject(UserInfoActivity arg0) {
      injectUserInfoActivity(arg0);
    }

    /**
     * Sets the shared ApiService.
     */
    private UserInfoPresenter injectPresenter(UserInfoPresenter instance) {
      UserInfoPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Presenter goes in through MvpActivity's base injector.
     */
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      MvpActivity_MembersInjector.<UserInfoPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for UserInfoActivity.
   */
  private final class UserInfoSubcomponentBuilder
      extends AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder {
    private UserInfoActivity seedInstance;

    @Override
    public void seedInstance(UserInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Throws IllegalStateException when unseeded.
     */
    @Override
    public AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserInfoActivity.class.getCanonicalName() + " must be set");
      }

      return new UserInfoSubcomponentImpl(this);
    }
  }

  /**
   * Injects PasswordActivity with a PasswordPresenter carrying ApiService.
   */
  private final class PasswordSubcomponentImpl
      implements AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent {
    private PasswordSubcomponentImpl(PasswordSubcomponentBuilder builder) {  }

    /**
     * A new factory call per injection.
     */
    private PasswordPresenter createPresenter() {
      return injectPresenter(PasswordPresenter_Factory.newPasswordPresenter());
    }

    @Override
    public void inject(PasswordActivity arg0) {
      injectPasswordActivity(arg0);
    }

    /**
     * ApiService from the enclosing component.
     */
    private PasswordPresenter injectPresenter(PasswordPresenter instance) {
      PasswordPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Sets the presenter through the MVP activity base injector.
     */
    private PasswordActivity injectPasswordActivity(PasswordActivity instance) {
      MvpActivity_MembersInjector.<PasswordPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for PasswordActivity.
   */
  private final class PasswordSubcomponentBuilder
      extends AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder {
    private PasswordActivity seedInstance;

    @Override
    public void seedInstance(PasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Guards build against a missing seed.
     */
    @Override
    public AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PasswordActivity.class.getCanonicalName() + " must be set");
      }

      return new PasswordSubcomponentImpl(this);
    }
  }

  /**
   * Injects BuildingWorkActivity with a BuildingWorkPresenter carrying ApiService, the same
   * presenter type the no-attr, no-cellgate and unit-attr-retry building screens receive.
   */
  private final class BuildingWorkSubcomponentImpl
      implements AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent {
    private BuildingWorkSubcomponentImpl(BuildingWorkSubcomponentBuilder builder) {  }

    /**
     * Builds and prepares a presenter on each call.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectPresenter(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    @Override
    public void inject(BuildingWorkActivity arg0) {
      injectBuildingWorkActivity(arg0);
    }

    /**
     * Sets the component-wide ApiService.
     */
    private BuildingWorkPresenter injectPresenter(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Hands the presenter over through MvpActivity's base injector.
     */
    private BuildingWorkActivity injectBuildingWorkActivity(BuildingWorkActivity instance) {
      MvpActivity_MembersInjector.<BuildingWorkPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  /**
   * Builder for BuildingWorkActivity.
   */
  private final class BuildingWorkSubcomponentBuilder
      extends AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder {
    private BuildingWorkActivity seedInstance;

    @Override
    public void seedInstance(BuildingWorkActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    /**
     * Unseeded build throws IllegalStateException.
     */
    @Override
    public AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuildingWorkActivity.class.getCanonicalName() + " must be set");
      }

      return new BuildingWorkSubcomponentImpl(this);
    }
  }

  /**
   * Collects the modules before the component exists. Only build creates a DaggerAppComponent, so
   * a component never starts with a null module.
   */
  public static final class Builder {
    /**
     * Required: build throws without it, because the Application and Gson come from it.
     */
    private AppModule appModule;

    /**
     * Optional: build supplies a new HttpModule when none was set.
     */
    private HttpModule httpModule;

    /**
     * Optional: build supplies a new ApiServiceModule when none was set.
     */
    private ApiServiceModule apiServiceModule;

    /**
     * Private, so callers must go through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the required module, fills in the optional ones, then constructs the component, which
     * runs initialize right away.
     */
    public AppComponent build() {
      // Missing AppModule ends here with IllegalStateException naming the module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A caller-provided HttpModule wins; the default is used only when none was set.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Same defaulting rule for ApiServiceModule, which supplies the base URL and the ApiService.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Each call creates a separate component with its own singletons, so building twice gives
      // two sets of OkHttpClient, Retrofit and ApiService.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with NullPointerException; a later call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule; overrides the default HttpModule.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Same null rule; overrides the default ApiServiceModule.
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }
  }
}
