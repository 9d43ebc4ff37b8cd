/*
 * Declares the root Dagger graph, whose implementation Dagger builds at compile time from the
 * module list in the annotation. The bindings the three provision methods below return must come
 * from those modules. AndroidSupportInjectionModule brings in dagger.android's support types, and
 * each remaining entry registers one screen's subcomponent, whose Builder binds the screen
 * instance before injecting it. Order in the list has no effect, while a type bound by two modules
 * fails the build. Because the component is @Singleton, bindings scoped @Singleton are created
 * once per component instance and shared by everything injected from it.
 */
package com.cymemex.dagger.component;

import android.app.Application;

import com.cymemex.MainApplication;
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
import com.cymemex.dagger.module.AppModule;
import com.cymemex.dagger.module.HttpModule;
import com.cymemex.retrofit.ApiService;
import com.google.gson.Gson;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * 全局Component: the application-wide bindings (Application, ApiService, Gson) and one injector
 * per activity or fragment, dispatched by MainApplication. DaggerAppComponent implements it.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        HttpModule.class,
        ApiServiceModule.class,
        AndroidSupportInjectionModule.class,
                AllInjectModule_ContributeAoiCollectionActivity1Injector.class,
                AllInjectModule_ContributeAoiCollectionActivityInjector.class,
                AllInjectModule_ContributeBasicOperateActivityInjector.class,
                AllInjectModule_ContributeBasicOperateDetailActivityInjector.class,
                AllInjectModule_ContributeBuildingErrorsActivityInjector.class,
                AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.class,
                AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.class,
                AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.class,
                AllInjectModule_ContributeBuildingWorkActivityInjector.class,
                AllInjectModule_ContributeCameraActivityInjector.class,
                AllInjectModule_ContributeCellgateCameraActivityInjector.class,
                AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.class,
                AllInjectModule_ContributeChangeInfoActivitInjector.class,
                AllInjectModule_ContributeChangePhoneActivityInjector.class,
                AllInjectModule_ContributeCheckAnswerActivityInjector.class,
                AllInjectModule_ContributeCheckAnswerListActivityInjector.class,
                AllInjectModule_ContributeElectronicOfficialActivityInjector.class,
                AllInjectModule_ContributeElectronicPhotoWebActivityInjector.class,
                AllInjectModule_ContributeExceptionHelpActivityInjector.class,
                AllInjectModule_ContributeExceptionHelpDetailActivityInjector.class,
                AllInjectModule_ContributeForgetPasswordActivity.class,
                AllInjectModule_ContributeGetCashActivityInjector.class,
                AllInjectModule_ContributeGetCashDialogFragmentInjector.class,
                AllInjectModule_ContributeGetTaskListFragmentInjector.class,
                AllInjectModule_ContributeImproveUserInfoActivityInjector.class,
                AllInjectModule_ContributeIncomeDetailActivity2Injector.class,
                AllInjectModule_ContributeIncomeDetailActivityInjector.class,
                AllInjectModule_ContributeIncomeRuleActivityInjector.class,
                AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.class,
                AllInjectModule_ContributeLuckySpinActivity.class,
                AllInjectModule_ContributeMainActivityInjector.class,
                AllInjectModule_ContributeMainHelpActivity2Injector.class,
                AllInjectModule_ContributeMineFragmentInjector.class,
                AllInjectModule_ContributeMsgDetailActivityInjector.class,
                AllInjectModule_ContributeOriginalPhotoAnswerActivity.class,
                AllInjectModule_ContributePasswordActivity.class,
                AllInjectModule_ContributePathDepictActivity.class,
                AllInjectModule_ContributePerfectReceivingAddressActivityInjector.class,
                AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.class,
                AllInjectModule_ContributePhonePasswordLoginActivity.class,
                AllInjectModule_ContributePlayVideoActivityInjector.class,
                AllInjectModule_ContributePreviewPhotoActivityInjector.class,
                AllInjectModule_ContributePreviewVideoActivityInjector.class,
                AllInjectModule_ContributePriceRuleActivityInjector.class,
                AllInjectModule_ContributePromotionFragmentInjector.class,
                AllInjectModule_ContributePromotionPreviewActivityInjector.class,
                AllInjectModule_ContributeRankListActivity.class,
                AllInjectModule_ContributeRankPageFragmentInjector.class,
                AllInjectModule_ContributeRewardRecordsActivityInjector.class,
                AllInjectModule_ContributeRoadCameraActivityInjector.class,
                AllInjectModule_ContributeRoadGuideVideoActivityInjector.class,
                AllInjectModule_ContributeRoadTagPhotoActivityInjector.class,
                AllInjectModule_ContributeSchedulesActivityInjector.class,
                AllInjectModule_ContributeSfLoginActivityInjector.class,
                AllInjectModule_ContributeSmsCodeLoginActivity.class,
                AllInjectModule_ContributeSplashActivityInjector.class,
                AllInjectModule_ContributeSubmittedTaskListFragmentInjector.class,
                AllInjectModule_ContributeSweepStreetActivity2Injector.class,
                AllInjectModule_ContributeSweepStreetActivityInjector.class,
                AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.class,
                AllInjectModule_ContributeTagCellgatePhotoActivityInjector.class,
                AllInjectModule_ContributeTakePhotoActivityInjector.class,
                AllInjectModule_ContributeTaskMapErrorsActivityInjector.class,
                AllInjectModule_ContributeTaskMapFragmentInjector.class,
                AllInjectModule_ContributeTaskPackageDialogFragmentInjector.class,
                AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.class,
                AllInjectModule_ContributeUserInfoActivity.class,
                AllInjectModule_ContributeUserRegisterActivity.class,
                AllInjectModule_ContributeVideoActivityInjector.class,
                AllInjectModule_ContributeVideoHelpActivityInjector.class,
                AllInjectModule_ContributeVideoHelpDetailActivityInjector.class,
                AllInjectModule_ContributeXgPushListActivityInjector.class
})
public interface AppComponent {
    // Members injection: fills the @Inject fields and methods of the given MainApplication from
    // this graph. It has to run before anything reads those fields. Keeping a single component
    // instance matters too, because a second instance would build a second set of @Singleton
    // objects.
    void inject(MainApplication mainApplication);

    // Provision method: lets code holding the component fetch the Application without being
    // injected. The graph must bind Application, or the build fails.
    Application application();

    // Exposes the ApiService binding to code holding the component. Whether repeated calls return
    // the same object depends on the scope of that binding in its module.
    ApiService apiService();

    // Exposes the Gson binding the same way. Its scope likewise decides whether every caller
    // shares one instance.
    Gson gson();
}
