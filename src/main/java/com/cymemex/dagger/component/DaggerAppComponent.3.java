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
import com.cymemex.dagger.module.ApiServiceModule_ProvideBaseUrlFactory;
import com.cymemex.dagger.module.ApiServiceModule_ProvideHttpServiceFactory;
import com.cymemex.dagger.module.AppModule_ProvideApplicationFactory;
import com.cymemex.dagger.module.AppModule_ProvideGsonFactory;
import com.cymemex.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import com.cymemex.dagger.module.HttpModule_ProvideRetrofitFactory;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.HttpTokenRefreshInterceptor_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root Dagger component for the app. It owns the app-wide singletons: the Application, the HTTP
 * stack, the ApiService and the Gson. It also owns one provider per injectable screen, and each of
 * those hands out a fresh subcomponent builder. Everything is wired once in initialize(final
 * Builder), and nothing is resolved until a provider's get() is called.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wraps the Application supplied through builder.appModule. It is memoized, so every consumer
     * gets the same instance for the life of the component.
     */
    private Provider<Application> application;
    /**
     * This field is assigned twice during initialize(final Builder). First it holds a
     * DelegateFactory so that the token-refresh interceptor can capture it before the real
     * ApiService provider exists. Then it is replaced by the memoized provider built from
     * Retrofit. Consumers wired before the swap keep the delegate, and it forwards to the same
     * memoized provider.
     */
    private Provider<ApiService> apiService;
    /**
     * Providers of per-screen subcomponent builders. None of them caches its result: every get()
     * returns a new builder, so two injections of the same screen never share builder state.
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
    private Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder>
            buildingNoCellgateWorkBuilder;
    private Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder> checkAnswerBuilder;
    private Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder> checkAnswerListBuilder;
    private Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder>
            perfectReceivingAddressBuilder;
    private Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder> rewardRecordsBuilder;
    private Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder> priceRuleBuilder;
    private Provider<AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder>
            rankPageFragmentBuilder;

    /**
     * Wires every provider in a fixed order. Each factory's create() must receive providers that
     * are already assigned, so the HTTP chain below is built bottom-up. The one exception is
     * ApiService, whose dependency cycle is broken with a DelegateFactory. The screen builder
     * providers have no inputs, and they can come in any order after the singletons.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck makes this lazy and thread-safe, and it runs the module method at most once.
        // Later get() calls return the cached Application.
        this.application =
                DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

        // ApiService depends, through Retrofit and OkHttpClient, on the token-refresh interceptor,
        // and that interceptor depends on ApiService again. A plain provider cannot be passed to
        // the interceptor yet, so an empty DelegateFactory stands in for it. It is filled in once
        // the real provider exists further down.
        DelegateFactory<ApiService> apiServiceDelegate = new DelegateFactory<ApiService>();
        // The delegate must be in this field before the interceptor factory is created on the next
        // line. The interceptor is handed whatever this field holds at that moment.
        this.apiService = apiServiceDelegate;
        // This provider is not wrapped in DoubleCheck. Every get() creates a new interceptor, and
        // each one holds the application provider and the ApiService delegate. The OkHttpClient
        // provider is memoized, so in practice one interceptor is pulled, when the client is first
        // built.
        this.httpTokenRefreshInterceptorFactory =
                HttpTokenRefreshInterceptor_Factory.create(application, apiService);
        // The client is built lazily, on the first get() of the client, Retrofit or ApiService.
        // That is also when the interceptor is created. Only providers are captured here, so the
        // delegate still being empty at this point is harmless.
        this.okHttpClient =
                DoubleCheck.provider(
                        HttpModule_ProvideOkHttpClientFactory.create(
                                builder.httpModule, httpTokenRefreshInterceptorFactory, application));
        // The base URL comes from builder.apiServiceModule and is memoized. Retrofit is created
        // once, so a changed URL is not picked up without a new component.
        this.httpUrl =
                DoubleCheck.provider(
                        ApiServiceModule_ProvideBaseUrlFactory.create(builder.apiServiceModule));
        // Retrofit needs both the client and the base URL providers. These must be assigned before
        // this line because create() captures the provider references, not their later values.
        this.retrofit =
                DoubleCheck.provider(
                        HttpModule_ProvideRetrofitFactory.create(
                                builder.httpModule, okHttpClient, httpUrl));
        // This is the real ApiService: one memoized instance created from the Retrofit singleton.
        // It overwrites the delegate stored in this field. From here on, new consumers get the
        // DoubleCheck provider directly.
        this.apiService =
                DoubleCheck.provider(
                        ApiServiceModule_ProvideHttpServiceFactory.create(
                                builder.apiServiceModule, retrofit));
        // This closes the cycle. Any get() on the delegate before this line fails. It cannot
        // happen here, because nothing has called get() yet. After this line, the interceptor's
        // calls reach the single memoized ApiService. The delegate accepts only one provider, so
        // this line must run exactly once per component.
        apiServiceDelegate.setDelegatedProvider(apiService);
        // Gson has no part in the HTTP cycle above, so its position in this method does not
        // matter. It is memoized like the other app-wide objects.
        this.gson = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

        // From here on, each screen gets an anonymous Provider whose get() returns a new
        // subcomponent builder. These providers are inner classes of this component, so every
        // subcomponent they build can reach the singletons wired above. For example, two calls to
        // get() on this provider give two distinct builders, while two get() calls on the
        // apiService field return the same instance.
        this.splashActivityBuilder =
                new Provider<AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder get() {
                        return new SplashSubcomponentBuilder();
                    }
                };

        // Same pattern as above. A new builder is created per injection, and no state is kept
        // between calls.
        this.mainActivityBuilder =
                new Provider<AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder get() {
                        return new MainSubcomponentBuilder();
                    }
                };

        // The user registration, password login, SMS code login, forgot-password, rank list, user
        // info and password screens each get their own builder provider. Their order here has no
        // effect on behavior.
        this.userRegisterActivityBuilder =
                new Provider<AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder get() {
                        return new UserRegisterSubcomponentBuilder();
                    }
                };

        this.phonePasswordLoginActivityBuilder =
                new Provider<AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder get() {
                        return new PhonePasswordLoginSubcomponentBuilder();
                    }
                };

        this.smsCodeLoginActivityBuilder =
                new Provider<AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder get() {
                        return new SmsCodeLoginSubcomponentBuilder();
                    }
                };

        this.forgetPasswordActivityBuilder =
                new Provider<AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder get() {
                        return new ForgetPasswordSubcomponentBuilder();
                    }
                };

        this.rankListActivityBuilder =
                new Provider<AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder get() {
                        return new RankListSubcomponentBuilder();
                    }
                };

        this.userInfoActivityBuilder =
                new Provider<AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder get() {
                        return new UserInfoSubcomponentBuilder();
                    }
                };

        this.passwordActivityBuilder =
                new Provider<AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder get() {
                        return new PasswordSubcomponentBuilder();
                    }
                };

        // The building work screen and the related collection and capture screens below follow the
        // same rule. Each get() gives a new, independent builder.
        this.buildingWorkActivityBuilder =
                new Provider<AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder get() {
                        return new BuildingWorkSubcomponentBuilder();
                    }
                };

        this.aoiCollectionActivityBuilder =
                new Provider<AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder get() {
                        return new AoiCollectionActivitySubcomponentBuilder();
                    }
                };

        // This is separate from the AoiCollectionActivity provider just above. It has its own
        // subcomponent type and builder class, so the two screens are wired independently.
        this.aoiCollectionActivity1Builder =
                new Provider<AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder get() {
                        return new AoiCollectionActivity1SubcomponentBuilder();
                    }
                };

        this.cameraActivityBuilder =
                new Provider<AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder get() {
                        return new CameraActivitySubcomponentBuilder();
                    }
                };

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

        this.pathDepictActivityBuilder =
                new Provider<AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder get() {
                        return new PathDepictActivitySubcomponentBuilder();
                    }
                };

        this.getCashActivityBuilder =
                new Provider<AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder get() {
                        return new GetCashActivitySubcomponentBuilder();
                    }
                };

        this.schedulesActivityBuilder =
                new Provider<AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder get() {
                        return new SchedulesActivitySubcomponentBuilder();
                    }
                };

        // From here on, the builder providers are stored in the fields declared at the top of the
        // class. The wiring pattern is identical to the providers above.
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

        this.takePhotoBuilder =
                new Provider<AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder get() {
                        return new TakePhotoActivitySubcomponentBuilder();
                    }
                };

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

        // This provider is distinct from incomeDetailBuilder: it builds
        // IncomeDetailActivity2Subcomponent, not IncomeDetailActivitySubcomponent. Mixing the two
        // would inject the wrong screen type.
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

        // More screen builder providers follow. Like the rest, none of them is memoized.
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

        // This is separate from sweepStreetBuilder and builds SweepStreetActivity2Subcomponent.
        // The two screens share no builder state.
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

        // Fragment and dialog-fragment subcomponents start here. They are wired the same way as
        // the activity ones: every get() returns a new builder, and the subcomponents it builds
        // resolve shared objects through this component's singletons.
        this.taskMapFragmentBuilder =
                new Provider<AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder get() {
                        return new TaskMapFragmentSubcomponentBuilder();
                    }
                };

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
                        return new GetTaskListSubcomponentBuilder();
                    }
                };

        this.unSubmitTaskListFragmentBuilder =
                new Provider<AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder get() {
                        return new UnSubmitTaskListSubcomponentBuilder();
                    }
                };

        this.submittedTaskListFragmentBuilder =
                new Provider<AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder get() {
                        return new SubmittedTaskListSubcomponentBuilder();
                    }
                };

        // Dialog fragments get their own subcomponents, separate from their host screens. Each
        // dialog instance is therefore injected through a builder of its own.
        this.taskPackageDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder get() {
                        return new TaskPackageSubcomponentBuilder();
                    }
                };

        this.getCashDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder get() {
                        return new GetCashDialogSubcomponentBuilder();
                    }
                };

        this.promotionFragmentBuilder =
                new Provider<AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder get() {
                        return new PromotionSubcomponentBuilder();
                    }
                };

        this.perfectingPersonalInformationDialogFragmentBuilder =
                new Provider<AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder get() {
                        return new PerfectingPersonalInformationSubcomponentBuilder();
                    }
                };

        // This is the last builder provider. Its field is declared at the top of the class, so it
        // must be assigned here before any rank page fragment is injected, or the injection finds
        // no builder.
        this.rankPageFragmentBuilder =
                new Provider<AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder>() {
                    @Override
                    public AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder get() {
                        return new RankPageSubcomponentBuilder();
                    }
                };
    }
}
