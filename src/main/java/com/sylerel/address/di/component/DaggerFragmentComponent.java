/*
 * Implements FragmentComponent like the activity component. A DoubleCheck provider of the
 * FragmentModule's Activity is set once in the constructor. Each inject call builds a new
 * TaskListPresenter over a new TaskModel and passes it to the fragment's members injector.
 * TaskListFragment and TaskDoneFragment get the same classes but separate instances, and build()
 * throws IllegalStateException unless fragmentModule and applicationComponent were both set.
 */
package com.sylerel.address.di.component;

import android.app.Activity;

import com.sylerel.address.di.module.FragmentModule;
import com.sylerel.address.di.module.FragmentModule_ProvideActivityFactory;
import com.sylerel.address.fragment.TaskDoneFragment;
import com.sylerel.address.fragment.TaskDoneFragment_MembersInjector;
import com.sylerel.address.fragment.TaskListFragment;
import com.sylerel.address.fragment.TaskListFragment_MembersInjector;
import com.sylerel.address.model.TaskModel;
import com.sylerel.address.presenter.TaskListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Assigned in initialize during construction and read by getTaskListPresenter on every inject.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter and model on each call, so two inject calls never share presenter
   * state.
   */
  private TaskListPresenter getTaskListPresenter() {
    return new TaskListPresenter(provideActivityProvider.get(), new TaskModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Activity comes from FragmentModule.provideActivity() on the first get() and is then
    // cached. As a result, every fragment injected by one component instance receives that same
    // Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public void inject(TaskListFragment fragment) {
    injectTaskListFragment(fragment);
  }

  @Override
  public void inject(TaskDoneFragment fragment) {
    injectTaskDoneFragment(fragment);
  }

  private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
    TaskListFragment_MembersInjector.injectTaskListPresenter(instance, getTaskListPresenter());
    return instance;
  }

  private TaskDoneFragment injectTaskDoneFragment(TaskDoneFragment instance) {
    TaskDoneFragment_MembersInjector.injectTaskListPresenter(instance, getTaskListPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A null module was already rejected by the setter with NullPointerException; here only a
     * module that was never set is rejected.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
