/*
 * Implements ActivityComponent by building a new presenter, with a new model, on every inject call
 * and passing it to that activity's members injector. The only stored state is
 * provideActivityProvider, set once in initialize from the builder's ActivityModule and wrapped in
 * DoubleCheck. Because of that wrapper, every presenter built by one component instance receives
 * the same Activity, fetched from the module on first use. Instances come only through Builder,
 * whose build() throws IllegalStateException unless activityModule and applicationComponent were
 * both set. Calling inject again on the same activity builds and hands over another new presenter.
 */
package com.sylerel.address.di.component;

import android.app.Activity;

import com.sylerel.address.activity.AddMapActivity;
import com.sylerel.address.activity.AddMapActivity_MembersInjector;
import com.sylerel.address.activity.DoTaskActivity;
import com.sylerel.address.activity.DoTaskActivity_MembersInjector;
import com.sylerel.address.activity.PreviewPhotoActivity;
import com.sylerel.address.activity.PreviewPhotoActivity_MembersInjector;
import com.sylerel.address.activity.ReportErrorActivity;
import com.sylerel.address.activity.ReportErrorActivity_MembersInjector;
import com.sylerel.address.activity.ReportErrorCheckActivity;
import com.sylerel.address.activity.ReportErrorCheckActivity_MembersInjector;
import com.sylerel.address.activity.TaskAddActivity;
import com.sylerel.address.activity.TaskAddActivity_MembersInjector;
import com.sylerel.address.activity.TaskCompanyActivity;
import com.sylerel.address.activity.TaskCompanyActivity_MembersInjector;
import com.sylerel.address.activity.TaskGuideActivity;
import com.sylerel.address.activity.TaskGuideActivity_MembersInjector;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.activity.TaskHomeActivity_MembersInjector;
import com.sylerel.address.activity.TaskInfoActivity;
import com.sylerel.address.activity.TaskInfoActivity_MembersInjector;
import com.sylerel.address.activity.TaskMapActivity;
import com.sylerel.address.activity.TaskMapActivity_MembersInjector;
import com.sylerel.address.activity.TaskProfessionalActivity;
import com.sylerel.address.activity.TaskProfessionalActivity_MembersInjector;
import com.sylerel.address.activity.ViewPhotoActivity;
import com.sylerel.address.activity.ViewPhotoActivity_MembersInjector;
import com.sylerel.address.activity.ViewPhotoCheckActivity;
import com.sylerel.address.activity.ViewPhotoCheckActivity_MembersInjector;
import com.sylerel.address.di.module.ActivityModule;
import com.sylerel.address.di.module.ActivityModule_ProvideActivityFactory;
import com.sylerel.address.model.PhotoModel;
import com.sylerel.address.model.ReportCheckModel;
import com.sylerel.address.model.ReportModel;
import com.sylerel.address.model.TaskAddModel;
import com.sylerel.address.model.TaskComPanyModel;
import com.sylerel.address.model.TaskGuideModel;
import com.sylerel.address.model.TaskHomeModel;
import com.sylerel.address.model.TaskInfoModel;
import com.sylerel.address.model.TaskMapModel;
import com.sylerel.address.presenter.AddMapPresenter;
import com.sylerel.address.presenter.PhotoPresenter;
import com.sylerel.address.presenter.ReportCheckPresenter;
import com.sylerel.address.presenter.ReportPresenter;
import com.sylerel.address.presenter.TaskAddPresenter;
import com.sylerel.address.presenter.TaskCompanyPresenter;
import com.sylerel.address.presenter.TaskGuidePresenter;
import com.sylerel.address.presenter.TaskHomePresenter;
import com.sylerel.address.presenter.TaskInfoPresenter;
import com.sylerel.address.presenter.TaskMapPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Null until initialize runs inside the constructor; every get*Presenter method reads it, so it
   * must be set before any inject call.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerActivityComponent(Builder builder) {
    // Runs before the constructor returns, so no inject call can reach a presenter factory while
    // the provider is still null.
    initialize(builder);
  }

  /**
   * Usage is builder().activityModule(m).applicationComponent(c).build(); leaving out either
   * setter makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a fresh TaskHomePresenter and TaskHomeModel; only the Activity from the
   * provider is shared between calls.
   */
  private TaskHomePresenter getTaskHomePresenter() {
    return new TaskHomePresenter(provideActivityProvider.get(), new TaskHomeModel());
  }

  private TaskMapPresenter getTaskMapPresenter() {
    return new TaskMapPresenter(provideActivityProvider.get(), new TaskMapModel());
  }

  /**
   * Takes a TaskMapModel, the same model class getTaskMapPresenter uses, but each call creates its
   * own instance.
   */
  private AddMapPresenter getAddMapPresenter() {
    return new AddMapPresenter(provideActivityProvider.get(), new TaskMapModel());
  }

  private TaskAddPresenter getTaskAddPresenter() {
    return new TaskAddPresenter(provideActivityProvider.get(), new TaskAddModel());
  }

  private TaskGuidePresenter getTaskGuidePresenter() {
    return new TaskGuidePresenter(provideActivityProvider.get(), new TaskGuideModel());
  }

  /**
   * Serves both TaskCompanyActivity and TaskProfessionalActivity; the model class name is
   * TaskComPanyModel as written.
   */
  private TaskCompanyPresenter getTaskCompanyPresenter() {
    return new TaskCompanyPresenter(provideActivityProvider.get(), new TaskComPanyModel());
  }

  /**
   * Serves ViewPhotoActivity, ViewPhotoCheckActivity and PreviewPhotoActivity, each of which gets
   * a separate presenter and PhotoModel.
   */
  private PhotoPresenter getPhotoPresenter() {
    return new PhotoPresenter(provideActivityProvider.get(), new PhotoModel());
  }

  /**
   * ReportErrorCheckActivity is given this presenter, while ReportErrorActivity is given
   * getReportPresenter, each with its own model class.
   */
  private ReportCheckPresenter getReportCheckPresenter() {
    return new ReportCheckPresenter(provideActivityProvider.get(), new ReportCheckModel());
  }

  private ReportPresenter getReportPresenter() {
    return new ReportPresenter(provideActivityProvider.get(), new ReportModel());
  }

  /**
   * Serves both DoTaskActivity and TaskInfoActivity.
   */
  private TaskInfoPresenter getTaskInfoPresenter() {
    return new TaskInfoPresenter(provideActivityProvider.get(), new TaskInfoModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes the first get() call the factory, which asks the module for its Activity,
    // then caches it for later calls. A null from the module makes the factory throw
    // NullPointerException.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  /**
   * Every public inject overload only forwards to a private inject helper. Java picks the overload
   * at compile time from the argument's declared type.
   */
  @Override
  public void inject(TaskHomeActivity activity) {
    injectTaskHomeActivity(activity);
  }

  @Override
  public void inject(TaskMapActivity activity) {
    injectTaskMapActivity(activity);
  }

  @Override
  public void inject(AddMapActivity activity) {
    injectAddMapActivity(activity);
  }

  @Override
  public void inject(TaskAddActivity activity) {
    injectTaskAddActivity(activity);
  }

  @Override
  public void inject(TaskGuideActivity activity) {
    injectTaskGuideActivity(activity);
  }

  @Override
  public void inject(TaskCompanyActivity activity) {
    injectTaskCompanyActivity(activity);
  }

  @Override
  public void inject(TaskProfessionalActivity activity) {
    injectTaskProfessionalActivity(activity);
  }

  @Override
  public void inject(ViewPhotoActivity activity) {
    injectViewPhotoActivity(activity);
  }

  @Override
  public void inject(ViewPhotoCheckActivity activity) {
    injectViewPhotoCheckActivity(activity);
  }

  @Override
  public void inject(PreviewPhotoActivity activity) {
    injectPreviewPhotoActivity(activity);
  }

  @Override
  public void inject(ReportErrorCheckActivity activity) {
    injectReportErrorCheckActivity(activity);
  }

  @Override
  public void inject(ReportErrorActivity activity) {
    injectReportErrorActivity(activity);
  }

  @Override
  public void inject(DoTaskActivity activity) {
    injectDoTaskActivity(activity);
  }

  @Override
  public void inject(TaskInfoActivity activity) {
    injectTaskInfoActivity(activity);
  }

  /**
   * Builds the presenter at injection time and hands it to the members injector. The returned
   * instance is ignored by inject.
   */
  private TaskHomeActivity injectTaskHomeActivity(TaskHomeActivity instance) {
    TaskHomeActivity_MembersInjector.injectTaskHomePresenter(instance, getTaskHomePresenter());
    return instance;
  }

  private TaskMapActivity injectTaskMapActivity(TaskMapActivity instance) {
    // TaskMapActivity's presenter goes through injectTaskListPresenter, the same setter name
    // AddMapActivity's injector uses below.
    TaskMapActivity_MembersInjector.injectTaskListPresenter(instance, getTaskMapPresenter());
    return instance;
  }

  private AddMapActivity injectAddMapActivity(AddMapActivity instance) {
    AddMapActivity_MembersInjector.injectTaskListPresenter(instance, getAddMapPresenter());
    return instance;
  }

  private TaskAddActivity injectTaskAddActivity(TaskAddActivity instance) {
    TaskAddActivity_MembersInjector.injectTaskAddPresenter(instance, getTaskAddPresenter());
    return instance;
  }

  private TaskGuideActivity injectTaskGuideActivity(TaskGuideActivity instance) {
    TaskGuideActivity_MembersInjector.injectTaskGuidePresenter(instance, getTaskGuidePresenter());
    return instance;
  }

  private TaskCompanyActivity injectTaskCompanyActivity(TaskCompanyActivity instance) {
    TaskCompanyActivity_MembersInjector.injectTaskCompanyPresenter(instance, getTaskCompanyPresenter());
    return instance;
  }

  private TaskProfessionalActivity injectTaskProfessionalActivity(TaskProfessionalActivity instance) {
    // Reuses getTaskCompanyPresenter, so this screen runs on a TaskCompanyPresenter and a
    // TaskComPanyModel.
    TaskProfessionalActivity_MembersInjector.injectTaskCompanyPresenter(instance, getTaskCompanyPresenter());
    return instance;
  }

  private ViewPhotoActivity injectViewPhotoActivity(ViewPhotoActivity instance) {
    ViewPhotoActivity_MembersInjector.injectPhotoPresenter(instance, getPhotoPresenter());
    return instance;
  }

  private ViewPhotoCheckActivity injectViewPhotoCheckActivity(ViewPhotoCheckActivity instance) {
    ViewPhotoCheckActivity_MembersInjector.injectPhotoPresenter(instance, getPhotoPresenter());
    return instance;
  }

  private PreviewPhotoActivity injectPreviewPhotoActivity(PreviewPhotoActivity instance) {
    PreviewPhotoActivity_MembersInjector.injectPhotoPresenter(instance, getPhotoPresenter());
    return instance;
  }

  private ReportErrorCheckActivity injectReportErrorCheckActivity(ReportErrorCheckActivity instance) {
    // The setter is injectReportPresenter, but the value passed is a ReportCheckPresenter.
    ReportErrorCheckActivity_MembersInjector.injectReportPresenter(instance, getReportCheckPresenter());
    return instance;
  }

  private ReportErrorActivity injectReportErrorActivity(ReportErrorActivity instance) {
    ReportErrorActivity_MembersInjector.injectReportPresenter(instance, getReportPresenter());
    return instance;
  }

  private DoTaskActivity injectDoTaskActivity(DoTaskActivity instance) {
    DoTaskActivity_MembersInjector.injectTaskInfoPresenter(instance, getTaskInfoPresenter());
    return instance;
  }

  private TaskInfoActivity injectTaskInfoActivity(TaskInfoActivity instance) {
    TaskInfoActivity_MembersInjector.injectTaskInfoPresenter(instance, getTaskInfoPresenter());
    return instance;
  }

  /**
   * Setters reject null right away through Preconditions.checkNotNull, which throws
   * NullPointerException. build() then rejects any dependency that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule is checked before applicationComponent, so if neither was set the message
     * names ActivityModule's canonical class name.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads activityModule from this builder when it runs initialize.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
