package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeAoiCollectionActivity1Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeAoiCollectionActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangePhoneActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainHelpActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributePathDepictActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePlayVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSchedulesActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoActivityInjector;
import com.cymemex.module.mine.MinePresenter;
import com.cymemex.module.mine.MinePresenter_Factory;
import com.cymemex.module.mine.MinePresenter_MembersInjector;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.getcash.GetCashActivity_MembersInjector;
import com.cymemex.module.mine.income.getcash.GetCashPresenter;
import com.cymemex.module.mine.income.getcash.GetCashPresenter_Factory;
import com.cymemex.module.mine.income.getcash.GetCashPresenter_MembersInjector;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter_Factory;
import com.cymemex.module.mine.income.schedules.SchedulesPresenter_MembersInjector;
import com.cymemex.module.mine.phone.ChangePhoneActivity;
import com.cymemex.module.mine.phone.ChangePhonePresenter;
import com.cymemex.module.mine.phone.ChangePhonePresenter_Factory;
import com.cymemex.module.mine.phone.ChangePhonePresenter_MembersInjector;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter_Factory;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter_Factory;
import com.cymemex.module.work.aoicollection.AoiCollectionPresenter_MembersInjector;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.CameraPresenter_Factory;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.module.work.road.PathDepictPresenter;
import com.cymemex.module.work.road.PathDepictPresenter_Factory;
import com.cymemex.module.work.road.PathDepictPresenter_MembersInjector;
import com.cymemex.module.work.video.PlayVideoActivity;
import com.cymemex.module.work.video.PreviewVideoActivity;
import com.cymemex.module.work.video.VideoActivity;
import com.cymemex.retrofit.ApiService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Each screen here has a builder and an injector implementation. They are inner classes so the
 * implementations can read this component's providers, apiService among them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> okHttpClient;

  private Provider<Application> application;

  /**
   * Every presenter injector below reads from this provider, calling get() once for each presenter
   * it builds. Whether presenters share one ApiService depends on how this provider is bound.
   */
  private Provider<ApiService> apiService;

  private Provider<AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.Builder>
      aoiCollectionActivity1Builder;

  private Provider<AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder>
      cameraActivityBuilder;

  private Provider<AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.Builder>
      incomeDetail2Builder;

  private Provider<AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder>
      mainHelpActivity2Builder;

  private Provider<AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder>
      taskMapFragmentBuilder;

  private Provider<AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.Builder>
      buildingNoCellgateWorkBuilder;

  /**
   * One builder serves one injection. Call seedInstance with the screen first, then build. A
   * second seedInstance before build replaces the stored activity, so the injector is built for
   * the last screen seeded.
   */
  private final class AoiCollectionActivity1SubcomponentBuilder
      extends AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent
          .Builder {
    private AoiCollectionActivity1 activity;

    /**
     * build() returns the raw AndroidInjector type. Callers who need the typed subcomponent should
     * call buildSubcomponent.
     */
    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    /**
     * The cast makes a screen of the wrong type fail here with ClassCastException, before any
     * build step runs.
     */
    @Override
    public void seedInstance(Object instance) {
      setActivity((AoiCollectionActivity1) instance);
    }

    /**
     * This check enforces seed-before-build. Calling build() without a prior seedInstance throws
     * IllegalStateException naming the activity class, instead of returning an injector with no
     * target.
     */
    public AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            AoiCollectionActivity1.class.getCanonicalName() + " must be set");
      }
      return new AoiCollectionActivity1SubcomponentImpl(this);
    }

    public void setActivity(AoiCollectionActivity1 activity) {
      // Null is rejected here, because checkNotNull throws NullPointerException. The null test in
      // buildSubcomponent therefore catches only a missing seed, never a null one.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * This builder has the same contract as the AoiCollectionActivity1 builder: seed a non-null
   * AoiCollectionActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((AoiCollectionActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null CameraActivity, then build; a missing seed
   * throws IllegalStateException.
   */
  private final class CameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.Builder {
    private CameraActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object instance) {
      setActivity((CameraActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null VideoActivity, then build.
   */
  private final class VideoActivitySubcomponentBuilder
      extends AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder {
    private VideoActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object instance) {
      setActivity((VideoActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null PreviewVideoActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((PreviewVideoActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null PlayVideoActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((PlayVideoActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null PathDepictActivity, then build.
   */
  private final class PathDepictActivitySubcomponentBuilder
      extends AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder {
    private PathDepictActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object instance) {
      setActivity((PathDepictActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null GetCashActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((GetCashActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null SchedulesActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((SchedulesActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null TaskMapErrorsActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((TaskMapErrorsActivity) instance);
    }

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
   * This builder has the same contract: seed a non-null ChangePhoneActivity, then build.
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
    public void seedInstance(Object instance) {
      setActivity((ChangePhoneActivity) instance);
    }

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
   * Each inject call on this injector fills one AoiCollectionActivity1. The builder argument is
   * not kept, so the seeded activity only serves as the build guard.
   */
  private final class AoiCollectionActivity1SubcomponentImpl
      implements AllInjectModule_ContributeAoiCollectionActivity1Injector
              .AoiCollectionActivity1Subcomponent {

    /**
     * The builder is accepted but not stored. Everything the injector needs comes from the
     * enclosing component's providers.
     */
    private AoiCollectionActivity1SubcomponentImpl(AoiCollectionActivity1SubcomponentBuilder builder) {
    }

    /**
     * This makes a new presenter on every call. Injecting the same activity twice replaces its
     * mPresenter with a fresh instance; the old presenter is not reused.
     */
    private AoiCollectionPresenter createPresenter() {
      return injectApiService(AoiCollectionPresenter_Factory.newAoiCollectionPresenter());
    }

    /**
     * This cast throws ClassCastException if the caller passes a screen of another type.
     */
    @Override
    public void inject(Object arg0) {
      injectActivity((AoiCollectionActivity1) arg0);
    }

    public void injectActivity(AoiCollectionActivity1 arg0) {
      attachPresenter(arg0);
    }

    /**
     * mApiService is set before the presenter reaches the activity. So once injection returns, the
     * activity holds a presenter that already has its ApiService field filled.
     */
    private AoiCollectionPresenter injectApiService(AoiCollectionPresenter instance) {
      AoiCollectionPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * The presenter goes into the field declared on the MVP base activity, not into a field of
     * AoiCollectionActivity1 itself.
     */
    private AoiCollectionActivity1 attachPresenter(AoiCollectionActivity1 arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * The wiring matches AoiCollectionActivity1. Each of the two screens gets its own
   * AoiCollectionPresenter instance; they never share one.
   */
  private final class AoiCollectionActivitySubcomponentImpl
      implements AllInjectModule_ContributeAoiCollectionActivityInjector
              .AoiCollectionActivitySubcomponent {

    private AoiCollectionActivitySubcomponentImpl(AoiCollectionActivitySubcomponentBuilder builder) {
    }

    private AoiCollectionPresenter createPresenter() {
      return injectApiService(AoiCollectionPresenter_Factory.newAoiCollectionPresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((AoiCollectionActivity) arg0);
    }

    public void injectActivity(AoiCollectionActivity arg0) {
      attachPresenter(arg0);
    }

    private AoiCollectionPresenter injectApiService(AoiCollectionPresenter instance) {
      AoiCollectionPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private AoiCollectionActivity attachPresenter(AoiCollectionActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * CameraPresenter is created and handed over without any field injection. It receives no
   * ApiService from this component.
   */
  private final class CameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent {

    private CameraActivitySubcomponentImpl(CameraActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((CameraActivity) arg0);
    }

    public void injectActivity(CameraActivity arg0) {
      attachPresenter(arg0);
    }

    private CameraActivity attachPresenter(CameraActivity arg0) {
      // The factory result goes straight into the activity, with no member-injection step in
      // between.
      MvpActivity_MembersInjector.injectMPresenter(arg0, CameraPresenter_Factory.newCameraPresenter());
      return arg0;
    }
  }

  /**
   * inject only checks the type by casting. VideoActivity receives no fields from this component.
   */
  private final class VideoActivitySubcomponentImpl
      implements AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent {

    private VideoActivitySubcomponentImpl(VideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((VideoActivity) arg0);
    }

    /**
     * The empty body is reached only after the cast in inject has succeeded.
     */
    public void injectActivity(VideoActivity arg0) {}
  }

  /**
   * Like VideoActivity, this screen is type-checked by the cast and gets no fields.
   */
  private final class PreviewVideoActivitySubcomponentImpl
      implements AllInjectModule_ContributePreviewVideoActivityInjector
              .PreviewVideoActivitySubcomponent {

    private PreviewVideoActivitySubcomponentImpl(PreviewVideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((PreviewVideoActivity) arg0);
    }

    public void injectActivity(PreviewVideoActivity arg0) {}
  }

  /**
   * Like VideoActivity, this screen is type-checked by the cast and gets no fields.
   */
  private final class PlayVideoActivitySubcomponentImpl
      implements AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent {

    private PlayVideoActivitySubcomponentImpl(PlayVideoActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((PlayVideoActivity) arg0);
    }

    public void injectActivity(PlayVideoActivity arg0) {}
  }

  /**
   * PathDepictPresenter follows the same rule as the other presenters: it is new on every inject,
   * with mApiService set before it reaches the activity.
   */
  private final class PathDepictActivitySubcomponentImpl
      implements AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent {

    private PathDepictActivitySubcomponentImpl(PathDepictActivitySubcomponentBuilder builder) {
    }

    private PathDepictPresenter createPresenter() {
      return injectApiService(PathDepictPresenter_Factory.newPathDepictPresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((PathDepictActivity) arg0);
    }

    public void injectActivity(PathDepictActivity arg0) {
      attachPresenter(arg0);
    }

    private PathDepictPresenter injectApiService(PathDepictPresenter instance) {
      PathDepictPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private PathDepictActivity attachPresenter(PathDepictActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * GetCashActivity gets two presenters. GetCashPresenter goes into the base mPresenter field, and
   * a separate MinePresenter goes into a field of its own. Each one calls apiService.get() once.
   */
  private final class GetCashActivitySubcomponentImpl
      implements AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent {

    private GetCashActivitySubcomponentImpl(GetCashActivitySubcomponentBuilder builder) {
    }

    private GetCashPresenter createGetCashPresenter() {
      return injectGetCashApiService(GetCashPresenter_Factory.newGetCashPresenter());
    }

    private MinePresenter createMinePresenter() {
      return injectMineApiService(MinePresenter_Factory.newMinePresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((GetCashActivity) arg0);
    }

    public void injectActivity(GetCashActivity arg0) {
      attachPresenters(arg0);
    }

    private GetCashPresenter injectGetCashApiService(GetCashPresenter instance) {
      GetCashPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private MinePresenter injectMineApiService(MinePresenter instance) {
      MinePresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    /**
     * The base presenter is set first, then the MinePresenter. Both are set before inject returns,
     * so code that runs after injection sees both fields filled.
     */
    private GetCashActivity attachPresenters(GetCashActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createGetCashPresenter());
      // This MinePresenter is separate from any MinePresenter held by another screen. State on one
      // is not visible through the other.
      GetCashActivity_MembersInjector.injectMinePresenter(arg0, createMinePresenter());
      return arg0;
    }
  }

  /**
   * SchedulesActivity gets a fresh SchedulesPresenter with mApiService set on every inject.
   */
  private final class SchedulesActivitySubcomponentImpl
      implements AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent {

    private SchedulesActivitySubcomponentImpl(SchedulesActivitySubcomponentBuilder builder) {
    }

    private SchedulesPresenter createPresenter() {
      return injectApiService(SchedulesPresenter_Factory.newSchedulesPresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((SchedulesActivity) arg0);
    }

    public void injectActivity(SchedulesActivity arg0) {
      attachPresenter(arg0);
    }

    private SchedulesPresenter injectApiService(SchedulesPresenter instance) {
      SchedulesPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private SchedulesActivity attachPresenter(SchedulesActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * The presenter class here is TaskMapErrorPresenter, singular, while the activity is
   * TaskMapErrorsActivity. Both names are used as they stand.
   */
  private final class TaskMapErrorsActivitySubcomponentImpl
      implements AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent {

    private TaskMapErrorsActivitySubcomponentImpl(TaskMapErrorsActivitySubcomponentBuilder builder) {
    }

    private TaskMapErrorPresenter createPresenter() {
      return injectApiService(TaskMapErrorPresenter_Factory.newTaskMapErrorPresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((TaskMapErrorsActivity) arg0);
    }

    public void injectActivity(TaskMapErrorsActivity arg0) {
      attachPresenter(arg0);
    }

    private TaskMapErrorPresenter injectApiService(TaskMapErrorPresenter instance) {
      TaskMapErrorPresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private TaskMapErrorsActivity attachPresenter(TaskMapErrorsActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

  /**
   * ChangePhoneActivity gets a fresh ChangePhonePresenter with mApiService set on every inject.
   */
  private final class ChangePhoneActivitySubcomponentImpl
      implements AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent {

    private ChangePhoneActivitySubcomponentImpl(ChangePhoneActivitySubcomponentBuilder builder) {
    }

    private ChangePhonePresenter createPresenter() {
      return injectApiService(ChangePhonePresenter_Factory.newChangePhonePresenter());
    }

    @Override
    public void inject(Object arg0) {
      injectActivity((ChangePhoneActivity) arg0);
    }

    public void injectActivity(ChangePhoneActivity arg0) {
      attachPresenter(arg0);
    }

    private ChangePhonePresenter injectApiService(ChangePhonePresenter instance) {
      ChangePhonePresenter_MembersInjector.injectMApiService(instance, apiService.get());
      return instance;
    }

    private ChangePhoneActivity attachPresenter(ChangePhoneActivity arg0) {
      MvpActivity_MembersInjector.injectMPresenter(arg0, createPresenter());
      return arg0;
    }
  }

}
