package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.zenlenix.base.MvpFragment_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLuckySpinActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainHelpActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMineFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeOriginalPhotoAnswerActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePathDepictActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePhonePasswordLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePlayVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSmsCodeLoginActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskMapFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserInfoActivity;
import com.cymemex.module.help.MainHelpActivity2;
import com.cymemex.module.mine.MineFragment;
import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter_Factory;
import com.cymemex.module.mine.lotterydraw.LuckySpinPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.TaskMapFragment;
import com.cymemex.module.task.taskmap.TaskMapPresenter;
import com.cymemex.module.task.taskmap.TaskMapPresenter_Factory;
import com.cymemex.module.task.taskmap.TaskMapPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.BuildingNoAttrWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_Factory;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.camera.CameraPresenter_Factory;
import com.cymemex.module.work.camera.CellgateNoAttrCameraActivity;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity2;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2_Factory;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter2_MembersInjector;
import com.cymemex.retrofit.ApiService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app. Each screen type listed here gets an inner Impl/Builder pair. The
 * Builder checks that a screen instance was supplied, and the Impl writes that screen's fields.
 * Impls with an empty injectActivity leave the screen untouched.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> application;

  /**
   * Every presenter that takes an ApiService reads it from this field when the presenter is
   * created. The field must be assigned before any inject call, or get() throws
   * NullPointerException.
   */
  private Provider<ApiService> apiService;

  private Provider<AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.Builder>
      phonePasswordLoginActivityBuilderProvider;

  private Provider<AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.Builder>
      smsCodeLoginActivityBuilderProvider;

  private Provider<AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.Builder>
      userInfoActivityBuilderProvider;

  private Provider<AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.Builder>
      passwordActivityBuilderProvider;

  private Provider<AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.Builder>
      playVideoActivityBuilderProvider;

  private Provider<AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.Builder>
      pathDepictActivityBuilderProvider;

  /**
   * Its setter rejects null the same way as the other builders.
   */
  private final class MineFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder {
    private MineFragment mineFragment;

    public void setMineFragment(MineFragment mineFragment) {
      // checkNotNull throws at the call site, so a null fragment is reported here and not later
      // during injection.
      this.mineFragment = Preconditions.checkNotNull(mineFragment);
    }
  }

  /**
   * Injects a TaskMapFragment. The builder passed to the constructor is not kept, so the seeded
   * fragment plays no part in injection; only the argument to inject is used.
   */
  private final class TaskMapFragmentSubcomponentImpl
      implements AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent {
    @Override
    public void inject(Object arg0) {
      // The argument must be a TaskMapFragment. Any other type throws ClassCastException before
      // any field is written.
      injectFragment((TaskMapFragment) arg0);
    }

    private TaskMapFragmentSubcomponentImpl(TaskMapFragmentSubcomponentBuilder builder) {}

    /**
     * Every call makes a new presenter, so injecting the same fragment twice replaces its
     * presenter with a fresh one and does not share the old one.
     */
    private TaskMapPresenter createPresenter() {
      // The ApiService is set on the presenter before the presenter is returned. The fragment
      // therefore never holds a presenter whose mApiService is unset.
      return injectApiService(TaskMapPresenter_Factory.newTaskMapPresenter());
    }

    public void injectFragment(TaskMapFragment fragment) {
      injectMvpMembers(fragment);
    }

    /**
     * Fetches from the provider on each call. Whether repeated calls return the same ApiService
     * depends on how the apiService field is bound.
     */
    private TaskMapPresenter injectApiService(TaskMapPresenter instance) {
      TaskMapPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * Order matters. createPresenter fully finishes the presenter, including its ApiService,
     * before injectMPresenter hands it to the fragment.
     */
    private TaskMapFragment injectMvpMembers(TaskMapFragment instance) {
      MvpFragment_MembersInjector.injectMPresenter(instance, createPresenter());
      return instance;
    }
  }

  /**
   * The seed-then-build protocol shown here is repeated by every Builder in this class. First
   * seedInstance (or setFragment), then build; calling build without seeding throws.
   */
  private final class TaskMapFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.Builder {
    private TaskMapFragment taskMapFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    /**
     * Casts before storing. A wrong type throws ClassCastException, and null throws from
     * checkNotNull in setFragment.
     */
    @Override
    public void seedInstance(Object arg0) {
      setFragment((TaskMapFragment) arg0);
    }

    /**
     * Fails fast with IllegalStateException when no fragment was seeded. This is the only check
     * that a builder was used correctly, because the Impl ignores the stored instance.
     */
    public AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent buildSubcomponent() {
      if (taskMapFragment == null) {
        throw new IllegalStateException(TaskMapFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskMapFragmentSubcomponentImpl(this);
    }

    public void setFragment(TaskMapFragment taskMapFragment) {
      // Calling this again overwrites the earlier fragment. Only the last non-null value is
      // checked by buildSubcomponent.
      this.taskMapFragment = Preconditions.checkNotNull(taskMapFragment);
    }
  }

  /**
   * Has no members to inject. Inject still checks the argument type through the cast.
   */
  private final class MainHelpActivity2SubcomponentImpl
      implements AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((MainHelpActivity2) arg0);
    }

    private MainHelpActivity2SubcomponentImpl(MainHelpActivity2SubcomponentBuilder builder) {}

    /**
     * Intentionally writes nothing. The activity gets no presenter from this component.
     */
    public void injectActivity(MainHelpActivity2 activity) {}
  }

  private final class MainHelpActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.Builder {
    private MainHelpActivity2 mainHelpActivity2;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((MainHelpActivity2) arg0);
    }

    public AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent buildSubcomponent() {
      if (mainHelpActivity2 == null) {
        throw new IllegalStateException(MainHelpActivity2.class.getCanonicalName() + " must be set");
      }
      return new MainHelpActivity2SubcomponentImpl(this);
    }

    public void setActivity(MainHelpActivity2 activity) {
      mainHelpActivity2 = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Gives BuildingUnitAttrRetryWorkActivity its own new BuildingWorkPresenter. The wiring is the
   * same as for BuildingNoAttrWorkActivity, but the two classes do not share presenter instances.
   */
  private final class BuildingUnitAttrRetryWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((BuildingUnitAttrRetryWorkActivity) arg0);
    }

    private BuildingUnitAttrRetryWorkActivitySubcomponentImpl(
        BuildingUnitAttrRetryWorkActivitySubcomponentBuilder builder) {}

    /**
     * One new presenter per injection, with its ApiService set before it is returned.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    public void injectActivity(BuildingUnitAttrRetryWorkActivity activity) {
      attachPresenter(activity);
    }

    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    /**
     * createPresenter runs first, so the activity only ever receives a presenter that already has
     * its ApiService.
     */
    private BuildingUnitAttrRetryWorkActivity attachPresenter(BuildingUnitAttrRetryWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Same contract as the other builders. A non-null activity must be seeded before build, or
   * IllegalStateException is thrown.
   */
  private final class BuildingUnitAttrRetryWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.Builder {
    private BuildingUnitAttrRetryWorkActivity buildingUnitAttrRetryWorkActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((BuildingUnitAttrRetryWorkActivity) arg0);
    }

    public AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent buildSubcomponent() {
      if (buildingUnitAttrRetryWorkActivity == null) {
        throw new IllegalStateException(BuildingUnitAttrRetryWorkActivity.class.getCanonicalName()
            + " must be set");
      }
      return new BuildingUnitAttrRetryWorkActivitySubcomponentImpl(this);
    }

    public void setActivity(BuildingUnitAttrRetryWorkActivity activity) {
      buildingUnitAttrRetryWorkActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects SweepStreetActivity2 with a new SweepStreetPresenter2 that carries the shared
   * ApiService field's value.
   */
  private final class SweepStreetActivity2SubcomponentImpl
      implements AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((SweepStreetActivity2) arg0);
    }

    private SweepStreetActivity2SubcomponentImpl(SweepStreetActivity2SubcomponentBuilder builder) {}

    /**
     * A new presenter for each inject call. Re-injection discards the previous one.
     */
    private SweepStreetPresenter2 createPresenter() {
      return injectApiService(SweepStreetPresenter2_Factory.newSweepStreetPresenter2());
    }

    public void injectActivity(SweepStreetActivity2 activity) {
      attachPresenter(activity);
    }

    /**
     * Reads apiService at call time, so the outer field must already be assigned.
     */
    private SweepStreetPresenter2 injectApiService(SweepStreetPresenter2 instance) {
      SweepStreetPresenter2_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    private SweepStreetActivity2 attachPresenter(SweepStreetActivity2 activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  private final class SweepStreetActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.Builder {
    private SweepStreetActivity2 sweepStreetActivity2;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((SweepStreetActivity2) arg0);
    }

    public AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent buildSubcomponent() {
      if (sweepStreetActivity2 == null) {
        throw new IllegalStateException(SweepStreetActivity2.class.getCanonicalName() + " must be set");
      }
      return new SweepStreetActivity2SubcomponentImpl(this);
    }

    public void setActivity(SweepStreetActivity2 activity) {
      sweepStreetActivity2 = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * No members are injected for this activity.
   */
  private final class LandscapePhotoPreviewActivitySubcomponentImpl
      implements AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((LandscapePhotoPreviewActivity) arg0);
    }

    private LandscapePhotoPreviewActivitySubcomponentImpl(
        LandscapePhotoPreviewActivitySubcomponentBuilder builder) {}

    /**
     * Left empty, so the activity keeps whatever values its own fields already hold.
     */
    public void injectActivity(LandscapePhotoPreviewActivity activity) {}
  }

  private final class LandscapePhotoPreviewActivitySubcomponentBuilder
      extends AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder {
    private LandscapePhotoPreviewActivity landscapePhotoPreviewActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((LandscapePhotoPreviewActivity) arg0);
    }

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
   * Camera presenters are built with no ApiService. Nothing in this component sets mApiService on
   * them.
   */
  private final class RoadCameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((RoadCameraActivity) arg0);
    }

    private RoadCameraActivitySubcomponentImpl(RoadCameraActivitySubcomponentBuilder builder) {}

    public void injectActivity(RoadCameraActivity activity) {
      attachPresenter(activity);
    }

    /**
     * The presenter comes straight from the factory. No members are injected into it before it
     * reaches the activity.
     */
    private RoadCameraActivity attachPresenter(RoadCameraActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
      return activity;
    }
  }

  private final class RoadCameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder {
    private RoadCameraActivity roadCameraActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((RoadCameraActivity) arg0);
    }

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
   * Same wiring as RoadCameraActivity: a fresh CameraPresenter each time and no ApiService.
   */
  private final class CellgateNoAttrCameraActivitySubcomponentImpl
      implements AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((CellgateNoAttrCameraActivity) arg0);
    }

    private CellgateNoAttrCameraActivitySubcomponentImpl(
        CellgateNoAttrCameraActivitySubcomponentBuilder builder) {}

    public void injectActivity(CellgateNoAttrCameraActivity activity) {
      attachPresenter(activity);
    }

    private CellgateNoAttrCameraActivity attachPresenter(CellgateNoAttrCameraActivity activity) {
      // Each activity instance gets its own CameraPresenter. The road camera and the cell-gate
      // camera never share one.
      MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
      return activity;
    }
  }

  private final class CellgateNoAttrCameraActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder {
    private CellgateNoAttrCameraActivity cellgateNoAttrCameraActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((CellgateNoAttrCameraActivity) arg0);
    }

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
   * Nothing is injected here. The cast in inject still rejects other activity types.
   */
  private final class TagCellgateNoAttrPhotoActivitySubcomponentImpl
      implements AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((TagCellgateNoAttrPhotoActivity) arg0);
    }

    private TagCellgateNoAttrPhotoActivitySubcomponentImpl(
        TagCellgateNoAttrPhotoActivitySubcomponentBuilder builder) {}

    /**
     * Intentionally empty, so no presenter is attached.
     */
    public void injectActivity(TagCellgateNoAttrPhotoActivity activity) {}
  }

  private final class TagCellgateNoAttrPhotoActivitySubcomponentBuilder
      extends AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder {
    private TagCellgateNoAttrPhotoActivity tagCellgateNoAttrPhotoActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((TagCellgateNoAttrPhotoActivity) arg0);
    }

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
   * Uses the same presenter type and wiring as BuildingUnitAttrRetryWorkActivity, but with
   * separate instances per activity.
   */
  private final class BuildingNoAttrWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((BuildingNoAttrWorkActivity) arg0);
    }

    private BuildingNoAttrWorkActivitySubcomponentImpl(BuildingNoAttrWorkActivitySubcomponentBuilder builder) {}

    /**
     * The ApiService is set inside injectApiService before the presenter is returned to
     * attachPresenter.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    public void injectActivity(BuildingNoAttrWorkActivity activity) {
      attachPresenter(activity);
    }

    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    private BuildingNoAttrWorkActivity attachPresenter(BuildingNoAttrWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  private final class BuildingNoAttrWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder {
    private BuildingNoAttrWorkActivity buildingNoAttrWorkActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((BuildingNoAttrWorkActivity) arg0);
    }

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
   * No members are injected. The builder still requires a non-null activity before build.
   */
  private final class OriginalPhotoAnswerActivitySubcomponentImpl
      implements AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((OriginalPhotoAnswerActivity) arg0);
    }

    private OriginalPhotoAnswerActivitySubcomponentImpl(OriginalPhotoAnswerActivitySubcomponentBuilder builder) {}

    /**
     * Left empty, so the activity receives no presenter from this component.
     */
    public void injectActivity(OriginalPhotoAnswerActivity activity) {}
  }

  private final class OriginalPhotoAnswerActivitySubcomponentBuilder
      extends AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder {
    private OriginalPhotoAnswerActivity originalPhotoAnswerActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((OriginalPhotoAnswerActivity) arg0);
    }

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
   * Injects LuckySpinActivity with a new LuckySpinPresenter that has its ApiService set.
   */
  private final class LuckySpinActivitySubcomponentImpl
      implements AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent {
    @Override
    public void inject(Object arg0) {
      injectActivity((LuckySpinActivity) arg0);
    }

    private LuckySpinActivitySubcomponentImpl(LuckySpinActivitySubcomponentBuilder builder) {}

    /**
     * A fresh presenter for every inject call, with nothing reused across activity instances.
     */
    private LuckySpinPresenter createPresenter() {
      return injectApiService(LuckySpinPresenter_Factory.newLuckySpinPresenter());
    }

    public void injectActivity(LuckySpinActivity activity) {
      attachPresenter(activity);
    }

    /**
     * get() is called once per presenter. A NullPointerException here means the apiService field
     * was not yet assigned.
     */
    private LuckySpinPresenter injectApiService(LuckySpinPresenter instance) {
      LuckySpinPresenter_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.apiService.get());
      return instance;
    }

    private LuckySpinActivity attachPresenter(LuckySpinActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
      return activity;
    }
  }

  /**
   * Seed a non-null LuckySpinActivity before build. A null argument fails in setActivity, and
   * skipping the seed fails in buildSubcomponent.
   */
  private final class LuckySpinActivitySubcomponentBuilder
      extends AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder {
    private LuckySpinActivity luckySpinActivity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(Object arg0) {
      setActivity((LuckySpinActivity) arg0);
    }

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
}
