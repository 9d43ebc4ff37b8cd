package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeAoiCollectionActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeForgetPasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePhonePasswordLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeRankListActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeSmsCodeLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeSplashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserInfoActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserRegisterActivity;
import com.cymemex.dagger.module.ApiServiceModule;
import com.cymemex.dagger.module.AppModule;
import com.cymemex.dagger.module.HttpModule;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.main.MainPresenter;
import com.cymemex.module.main.MainPresenter_Factory;
import com.cymemex.module.main.MainPresenter_MembersInjector;
import com.cymemex.module.mine.password.PasswordActivity;
import com.cymemex.module.mine.password.PasswordPresenter;
import com.cymemex.module.mine.password.PasswordPresenter_Factory;
import com.cymemex.module.mine.password.PasswordPresenter_MembersInjector;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.mine.rank.RankListPresenter;
import com.cymemex.module.mine.rank.RankListPresenter_Factory;
import com.cymemex.module.mine.user.UserInfoActivity;
import com.cymemex.module.mine.user.UserInfoPresenter;
import com.cymemex.module.mine.user.UserInfoPresenter_Factory;
import com.cymemex.module.mine.user.UserInfoPresenter_MembersInjector;
import com.cymemex.module.splash.SplashActivity;
import com.cymemex.module.splash.SplashPresenter;
import com.cymemex.module.splash.SplashPresenter_Factory;
import com.cymemex.module.splash.SplashPresenter_MembersInjector;
import com.cymemex.module.user.ForgetPasswordActivity;
import com.cymemex.module.user.ForgetPasswordPresenter;
import com.cymemex.module.user.ForgetPasswordPresenter_Factory;
import com.cymemex.module.user.ForgetPasswordPresenter_MembersInjector;
import com.cymemex.module.user.PhonePasswordLoginActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.cymemex.module.user.UserLoginPresenter;
import com.cymemex.module.user.UserLoginPresenter_Factory;
import com.cymemex.module.user.UserLoginPresenter_MembersInjector;
import com.cymemex.module.user.UserRegisterActivity;
import com.cymemex.module.user.UserRegisterPresenter;
import com.cymemex.module.user.UserRegisterPresenter_Factory;
import com.cymemex.module.user.UserRegisterPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_Factory;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_MembersInjector;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.HttpTokenRefreshInterceptor_Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app. Each private inner pair below (SubcomponentImpl plus
 * SubcomponentBuilder) serves one activity type. The impl and builder classes are inner, not
 * static, so the impls can read DaggerAppComponent.this.apiServiceProvider. This means every
 * activity subcomponent must be built from a live component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder>
      sweepStreetActivity2SubcomponentBuilderProvider;

  private Provider<AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder>
      buildingUnitAttrRetryWorkActivitySubcomponentBuilderProvider;

  /**
   * Read by every presenter injector in this file except the rank list one. It must hold a usable
   * provider before any inject(...) call, or presenter injection fails on the get() call.
   */
  private Provider<ApiService> apiServiceProvider;

  private HttpTokenRefreshInterceptor_Factory httpTokenRefreshInterceptorProvider;

  private Provider<AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder>
      buildingWorkActivitySubcomponentBuilderProvider;

  private Provider<AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.Builder>
      aoiCollectionActivitySubcomponentBuilderProvider;

  /**
   * Injects a SplashActivity with a freshly built SplashPresenter. The same pattern repeats for
   * each activity below. Create the presenter, set its API service, then hand it to the activity.
   */
  private final class SplashSubcomponentImpl
      implements AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    /**
     * Nothing is read from the builder. The activity passed to inject(...) is the one that gets
     * injected, not the seed instance held by the builder.
     */
    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {  }

    /**
     * Builds a new presenter on every call, so two inject(...) calls never share a presenter.
     */
    private SplashPresenter createPresenter() {
      return injectPresenter(SplashPresenter_Factory.newSplashPresenter());
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Sets mApiService on the presenter before it is returned. The activity therefore never
     * receives a presenter without its API service.
     */
    private SplashPresenter injectPresenter(SplashPresenter instance) {
      SplashPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The presenter is fully injected before this assignment. Reordering so the activity gets
      // the presenter first would expose a half-injected presenter.
      MvpActivity_MembersInjector.<SplashPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * Holds the activity that must be supplied before build(). The same rules apply to every
   * SubcomponentBuilder below.
   */
  private final class SplashSubcomponentBuilder
      extends AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      // Rejects null at set time, so a null seed fails here rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent build() {
      // Guards against build() being called without seedInstance(...) ever being called. The
      // message names the missing activity class.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }

      return new SplashSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for MainActivity and MainPresenter.
   */
  private final class MainSubcomponentImpl
      implements AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {  }

    private MainPresenter createPresenter() {
      return injectPresenter(MainPresenter_Factory.newMainPresenter());
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainPresenter injectPresenter(MainPresenter instance) {
      MainPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MvpActivity_MembersInjector.<MainPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class MainSubcomponentBuilder
      extends AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }

      return new MainSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for UserRegisterActivity and UserRegisterPresenter.
   */
  private final class UserRegisterSubcomponentImpl
      implements AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent {
    private UserRegisterSubcomponentImpl(UserRegisterSubcomponentBuilder builder) {  }

    private UserRegisterPresenter createPresenter() {
      return injectPresenter(UserRegisterPresenter_Factory.newUserRegisterPresenter());
    }

    @Override
    public void inject(UserRegisterActivity arg0) {
      injectUserRegisterActivity(arg0);
    }

    private UserRegisterPresenter injectPresenter(UserRegisterPresenter instance) {
      UserRegisterPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private UserRegisterActivity injectUserRegisterActivity(UserRegisterActivity instance) {
      MvpActivity_MembersInjector.<UserRegisterPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  private final class UserRegisterSubcomponentBuilder
      extends AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder {
    private UserRegisterActivity seedInstance;

    @Override
    public void seedInstance(UserRegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserRegisterActivity.class.getCanonicalName() + " must be set");
      }

      return new UserRegisterSubcomponentImpl(this);
    }
  }

  /**
   * PhonePasswordLoginActivity and SmsCodeLoginActivity both use UserLoginPresenter. Each
   * inject(...) still builds its own presenter instance, so the two screens never share presenter
   * state through this component.
   */
  private final class PhonePasswordLoginSubcomponentImpl
      implements AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent {
    private PhonePasswordLoginSubcomponentImpl(PhonePasswordLoginSubcomponentBuilder builder) {  }

    /**
     * A separate UserLoginPresenter per injected phone-password activity.
     */
    private UserLoginPresenter createPresenter() {
      return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
    }

    @Override
    public void inject(PhonePasswordLoginActivity arg0) {
      injectPhonePasswordLoginActivity(arg0);
    }

    private UserLoginPresenter injectPresenter(UserLoginPresenter instance) {
      UserLoginPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private PhonePasswordLoginActivity injectPhonePasswordLoginActivity(PhonePasswordLoginActivity instance) {
      MvpActivity_MembersInjector.<UserLoginPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class PhonePasswordLoginSubcomponentBuilder
      extends AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder {
    private PhonePasswordLoginActivity seedInstance;

    @Override
    public void seedInstance(PhonePasswordLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhonePasswordLoginActivity.class.getCanonicalName() + " must be set");
      }

      return new PhonePasswordLoginSubcomponentImpl(this);
    }
  }

  /**
   * Second user of UserLoginPresenter, with the same create-then-inject order as the
   * phone-password login subcomponent.
   */
  private final class SmsCodeLoginSubcomponentImpl
      implements AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent {
    private SmsCodeLoginSubcomponentImpl(SmsCodeLoginSubcomponentBuilder builder) {  }

    /**
     * A separate UserLoginPresenter per injected SMS-code activity.
     */
    private UserLoginPresenter createPresenter() {
      return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
    }

    @Override
    public void inject(SmsCodeLoginActivity arg0) {
      injectSmsCodeLoginActivity(arg0);
    }

    private UserLoginPresenter injectPresenter(UserLoginPresenter instance) {
      UserLoginPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private SmsCodeLoginActivity injectSmsCodeLoginActivity(SmsCodeLoginActivity instance) {
      MvpActivity_MembersInjector.<UserLoginPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class SmsCodeLoginSubcomponentBuilder
      extends AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder {
    private SmsCodeLoginActivity seedInstance;

    @Override
    public void seedInstance(SmsCodeLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SmsCodeLoginActivity.class.getCanonicalName() + " must be set");
      }

      return new SmsCodeLoginSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for ForgetPasswordActivity and ForgetPasswordPresenter.
   */
  private final class ForgetPasswordSubcomponentImpl
      implements AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent {
    private ForgetPasswordSubcomponentImpl(ForgetPasswordSubcomponentBuilder builder) {  }

    private ForgetPasswordPresenter createPresenter() {
      return injectPresenter(ForgetPasswordPresenter_Factory.newForgetPasswordPresenter());
    }

    @Override
    public void inject(ForgetPasswordActivity arg0) {
      injectForgetPasswordActivity(arg0);
    }

    private ForgetPasswordPresenter injectPresenter(ForgetPasswordPresenter instance) {
      ForgetPasswordPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
      MvpActivity_MembersInjector.<ForgetPasswordPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  private final class ForgetPasswordSubcomponentBuilder
      extends AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder {
    private ForgetPasswordActivity seedInstance;

    @Override
    public void seedInstance(ForgetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgetPasswordActivity.class.getCanonicalName() + " must be set");
      }

      return new ForgetPasswordSubcomponentImpl(this);
    }
  }

  /**
   * Unlike the other subcomponents, the rank list presenter receives no member injection here, so
   * it gets no API service from this component.
   */
  private final class RankListSubcomponentImpl
      implements AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent {
    private RankListSubcomponentImpl(RankListSubcomponentBuilder builder) {  }

    @Override
    public void inject(RankListActivity arg0) {
      injectRankListActivity(arg0);
    }

    private RankListActivity injectRankListActivity(RankListActivity instance) {
      // The factory result goes straight to the activity, with no injectPresenter step in between.
      MvpActivity_MembersInjector.<RankListPresenter>injectMPresenter(
          instance, RankListPresenter_Factory.newRankListPresenter());
      return instance;
    }
  }

  private final class RankListSubcomponentBuilder
      extends AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder {
    private RankListActivity seedInstance;

    @Override
    public void seedInstance(RankListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RankListActivity.class.getCanonicalName() + " must be set");
      }

      return new RankListSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for UserInfoActivity and UserInfoPresenter.
   */
  private final class UserInfoSubcomponentImpl
      implements AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent {
    private UserInfoSubcomponentImpl(UserInfoSubcomponentBuilder builder) {  }

    private UserInfoPresenter createPresenter() {
      return injectPresenter(UserInfoPresenter_Factory.newUserInfoPresenter());
    }

    @Override
    public void inject(UserInfoActivity arg0) {
      injectUserInfoActivity(arg0);
    }

    private UserInfoPresenter injectPresenter(UserInfoPresenter instance) {
      UserInfoPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      MvpActivity_MembersInjector.<UserInfoPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class UserInfoSubcomponentBuilder
      extends AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder {
    private UserInfoActivity seedInstance;

    @Override
    public void seedInstance(UserInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserInfoActivity.class.getCanonicalName() + " must be set");
      }

      return new UserInfoSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for PasswordActivity and PasswordPresenter.
   */
  private final class PasswordSubcomponentImpl
      implements AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent {
    private PasswordSubcomponentImpl(PasswordSubcomponentBuilder builder) {  }

    private PasswordPresenter createPresenter() {
      return injectPresenter(PasswordPresenter_Factory.newPasswordPresenter());
    }

    @Override
    public void inject(PasswordActivity arg0) {
      injectPasswordActivity(arg0);
    }

    private PasswordPresenter injectPresenter(PasswordPresenter instance) {
      PasswordPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private PasswordActivity injectPasswordActivity(PasswordActivity instance) {
      MvpActivity_MembersInjector.<PasswordPresenter>injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  private final class PasswordSubcomponentBuilder
      extends AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder {
    private PasswordActivity seedInstance;

    @Override
    public void seedInstance(PasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PasswordActivity.class.getCanonicalName() + " must be set");
      }

      return new PasswordSubcomponentImpl(this);
    }
  }

  /**
   * Same steps as the splash subcomponent, for BuildingWorkActivity and BuildingWorkPresenter.
   */
  private final class BuildingWorkSubcomponentImpl
      implements AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent {
    private BuildingWorkSubcomponentImpl(BuildingWorkSubcomponentBuilder builder) {  }

    private BuildingWorkPresenter createPresenter() {
      return injectPresenter(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    @Override
    public void inject(BuildingWorkActivity arg0) {
      injectBuildingWorkActivity(arg0);
    }

    private BuildingWorkPresenter injectPresenter(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiServiceProvider.get());
      return instance;
    }

    private BuildingWorkActivity injectBuildingWorkActivity(BuildingWorkActivity instance) {
      MvpActivity_MembersInjector.<BuildingWorkPresenter>injectMPresenter(
          instance, createPresenter());
      return instance;
    }
  }

  private final class BuildingWorkSubcomponentBuilder
      extends AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.Builder {
    private BuildingWorkActivity seedInstance;

    @Override
    public void seedInstance(BuildingWorkActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuildingWorkActivity.class.getCanonicalName() + " must be set");
      }

      return new BuildingWorkSubcomponentImpl(this);
    }
  }

  /**
   * Collects the modules for the root component. Only appModule is required. The other two get
   * defaults in build() when their setters were never called.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private ApiServiceModule apiServiceModule;

    /**
     * Private, so builders can only be created from inside DaggerAppComponent.
     */
    private Builder() {
    }

    /**
     * Fails fast when appModule was never set. HttpModule and ApiServiceModule fall back to new
     * default instances instead of failing.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled in only when the setter was never called. A module passed in
      // explicitly is kept as is.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Hands this builder to the component constructor after all three module fields are
      // non-null.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here, so passing null cannot be used to clear a module set earlier.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // Setting this module replaces the default that build() would otherwise create.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      // Setting this module replaces the default that build() would otherwise create.
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }
  }
}
