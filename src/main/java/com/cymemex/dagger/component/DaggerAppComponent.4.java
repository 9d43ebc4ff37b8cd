package com.cymemex.dagger.component;
import android.app.Application;
import com.zenlenix.base.MvpDialogFragment_MembersInjector;
import com.zenlenix.base.MvpFragment_MembersInjector;
import com.cymemex.MainApplication;
import com.cymemex.MainApplication_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetTaskListFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMineFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRankPageFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSubmittedTaskListFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskPackageDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUnSubmitTaskListFragmentInjector;
import com.cymemex.module.main.MainPresenter;
import com.cymemex.module.main.MainPresenter_Factory;
import com.cymemex.module.main.MainPresenter_MembersInjector;
import com.cymemex.module.mine.MineFragment;
import com.cymemex.module.mine.MineFragment_MembersInjector;
import com.cymemex.module.mine.MinePresenter;
import com.cymemex.module.mine.MinePresenter_Factory;
import com.cymemex.module.mine.MinePresenter_MembersInjector;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogFragment;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter_Factory;
import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogPresenter_MembersInjector;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter_Factory;
import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogPresenter_MembersInjector;
import com.cymemex.module.mine.rank.RankPageFragment;
import com.cymemex.module.mine.rank.RankPagePresenter;
import com.cymemex.module.mine.rank.RankPagePresenter_Factory;
import com.cymemex.module.mine.rank.RankPagePresenter_MembersInjector;
import com.cymemex.module.promotion.PromotionFragment;
import com.cymemex.module.promotion.PromotionPresenter;
import com.cymemex.module.promotion.PromotionPresenter_Factory;
import com.cymemex.module.promotion.PromotionPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.gettask.GetTaskListPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListFragment;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListFragment;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter_Factory;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListPresenter_MembersInjector;
import com.cymemex.module.task.taskmap.dialog.TaskPackageDialogFragment;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter_Factory;
import com.cymemex.module.task.taskmap.dialog.TaskPackagePresenter_MembersInjector;
import com.cymemex.retrofit.ApiService;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Root component. It holds the application-wide providers, and every fragment subcomponent below
 * reads them through DaggerAppComponent.this. That is why those subcomponents are inner classes
 * rather than static nested ones.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder>
      mineFragmentSubcomponentBuilderProvider;

  private Provider<AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder>
      getTaskListFragmentSubcomponentBuilderProvider;

  private Provider<AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder>
      unSubmitTaskListFragmentSubcomponentBuilderProvider;

  private Provider<AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder>
      submittedTaskListFragmentSubcomponentBuilderProvider;

  /**
   * Every presenter in this file gets its ApiService from this provider. Whether the presenters
   * share one instance depends on how the provider is scoped, not on this class.
   */
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Each accessor calls get() on every invocation and caches nothing here. Repeated calls return
   * whatever the provider yields each time.
   */
  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public ApiService apiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * The returned instance from injectMainApplication is dropped, because the caller already holds
   * the application.
   */
  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  /**
   * The activity injector is assigned before the fragment injector. Both values come from helper
   * methods of this component, and the same application instance is returned for chaining.
   */
  private MainApplication injectMainApplication(MainApplication mainApplication) {
    MainApplication_MembersInjector.injectDispatchingActivityInjector(mainApplication, dispatchingActivityInjector());
    MainApplication_MembersInjector.injectDispatchingFragmentInjector(mainApplication, dispatchingFragmentInjector());
    return mainApplication;
  }

  /**
   * One subcomponent is built per seeded RankPageFragment. All of its dependencies come from the
   * outer component's providers.
   */
  private final class RankPageFragmentSubcomponentImpl
      implements AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent {

    private RankPageFragmentSubcomponentImpl(RankPageFragmentSubcomponentBuilder builder) {}

    /**
     * A presenter is requested from the factory on every call and fully injected before it is
     * returned.
     */
    private RankPagePresenter getRankPagePresenter() {
      return injectRankPagePresenter(RankPagePresenter_Factory.newRankPagePresenter());
    }

    @Override
    public void inject(RankPageFragment fragment) {
      injectRankPageFragment(fragment);
    }

    /**
     * ApiService is the only member set on the presenter. Returning it lets the factory call and
     * the injection run as one expression.
     */
    private RankPagePresenter injectRankPagePresenter(RankPagePresenter presenter) {
      RankPagePresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    /**
     * The presenter already has its ApiService when it is stored on the fragment, so the fragment
     * never holds a half-injected presenter.
     */
    private RankPageFragment injectRankPageFragment(RankPageFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getRankPagePresenter());
      return fragment;
    }
  }

  /**
   * Rule for this builder and the ones like it: seedInstance must be called with a non-null
   * fragment before build(). Otherwise build() throws IllegalStateException naming the fragment
   * class.
   */
  private final class RankPageFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.Builder {
    private RankPageFragment rankPageFragment;

    @Override
    public AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent build() {
      if (rankPageFragment == null) {
        throw new IllegalStateException(RankPageFragment.class.getCanonicalName() + " must be set");
      }
      return new RankPageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RankPageFragment fragment) {
      // checkNotNull throws NullPointerException on a null fragment, so null never reaches the
      // field. The null check in build() therefore only catches a missing seedInstance call.
      rankPageFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same shape as the rank page subcomponent, but for a dialog fragment. The presenter is set
   * through the MvpDialogFragment injector instead of the MvpFragment one.
   */
  private final class PerfectingPersonalInformationDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent {

    private PerfectingPersonalInformationDialogFragmentSubcomponentImpl(
        PerfectingPersonalInformationDialogFragmentSubcomponentBuilder builder) {}

    /**
     * Each call yields a separately injected presenter from the factory.
     */
    private PerfectingPersonalInformationDialogPresenter getPerfectingPersonalInformationDialogPresenter() {
      return injectPerfectingPersonalInformationDialogPresenter(
          PerfectingPersonalInformationDialogPresenter_Factory.newPerfectingPersonalInformationDialogPresenter());
    }

    @Override
    public void inject(PerfectingPersonalInformationDialogFragment fragment) {
      injectPerfectingPersonalInformationDialogFragment(fragment);
    }

    private PerfectingPersonalInformationDialogPresenter injectPerfectingPersonalInformationDialogPresenter(
        PerfectingPersonalInformationDialogPresenter presenter) {
      PerfectingPersonalInformationDialogPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    /**
     * The presenter is injected with ApiService before being handed to the dialog.
     */
    private PerfectingPersonalInformationDialogFragment injectPerfectingPersonalInformationDialogFragment(
        PerfectingPersonalInformationDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getPerfectingPersonalInformationDialogPresenter());
      return fragment;
    }
  }

  /**
   * build() refuses to run until a non-null dialog fragment has been seeded.
   */
  private final class PerfectingPersonalInformationDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder {
    private PerfectingPersonalInformationDialogFragment perfectingPersonalInformationDialogFragment;

    @Override
    public AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent build() {
      if (perfectingPersonalInformationDialogFragment == null) {
        throw new IllegalStateException(PerfectingPersonalInformationDialogFragment.class.getCanonicalName()
            + " must be set");
      }
      return new PerfectingPersonalInformationDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PerfectingPersonalInformationDialogFragment fragment) {
      perfectingPersonalInformationDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for PromotionFragment. Its presenter goes through the plain MvpFragment injector.
   */
  private final class PromotionFragmentSubcomponentImpl
      implements AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent {

    private PromotionFragmentSubcomponentImpl(PromotionFragmentSubcomponentBuilder builder) {}

    private PromotionPresenter getPromotionPresenter() {
      return injectPromotionPresenter(PromotionPresenter_Factory.newPromotionPresenter());
    }

    @Override
    public void inject(PromotionFragment fragment) {
      injectPromotionFragment(fragment);
    }

    /**
     * ApiService is looked up from the outer provider at injection time, not when the subcomponent
     * is created.
     */
    private PromotionPresenter injectPromotionPresenter(PromotionPresenter presenter) {
      PromotionPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    private PromotionFragment injectPromotionFragment(PromotionFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getPromotionPresenter());
      return fragment;
    }
  }

  /**
   * Same seed-then-build rule: a null seed fails fast in seedInstance, and a missing seed fails in
   * build().
   */
  private final class PromotionFragmentSubcomponentBuilder
      extends AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder {
    private PromotionFragment promotionFragment;

    @Override
    public AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent build() {
      if (promotionFragment == null) {
        throw new IllegalStateException(PromotionFragment.class.getCanonicalName() + " must be set");
      }
      return new PromotionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PromotionFragment fragment) {
      promotionFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the cash dialog. The dialog base injector receives the presenter.
   */
  private final class GetCashDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent {

    private GetCashDialogFragmentSubcomponentImpl(GetCashDialogFragmentSubcomponentBuilder builder) {}

    private GetCashDialogPresenter getGetCashDialogPresenter() {
      return injectGetCashDialogPresenter(GetCashDialogPresenter_Factory.newGetCashDialogPresenter());
    }

    @Override
    public void inject(GetCashDialogFragment fragment) {
      injectGetCashDialogFragment(fragment);
    }

    /**
     * ApiService is fetched once per presenter built here.
     */
    private GetCashDialogPresenter injectGetCashDialogPresenter(GetCashDialogPresenter presenter) {
      GetCashDialogPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    private GetCashDialogFragment injectGetCashDialogFragment(GetCashDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getGetCashDialogPresenter());
      return fragment;
    }
  }

  /**
   * build() throws IllegalStateException if seedInstance was never called.
   */
  private final class GetCashDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder {
    private GetCashDialogFragment getCashDialogFragment;

    @Override
    public AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent build() {
      if (getCashDialogFragment == null) {
        throw new IllegalStateException(GetCashDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new GetCashDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetCashDialogFragment fragment) {
      getCashDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the task package dialog. It follows the same order: the presenter is built,
   * then given ApiService, then stored on the dialog.
   */
  private final class TaskPackageDialogFragmentSubcomponentImpl
      implements AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent {

    private TaskPackageDialogFragmentSubcomponentImpl(TaskPackageDialogFragmentSubcomponentBuilder builder) {}

    private TaskPackagePresenter getTaskPackagePresenter() {
      return injectTaskPackagePresenter(TaskPackagePresenter_Factory.newTaskPackagePresenter());
    }

    @Override
    public void inject(TaskPackageDialogFragment fragment) {
      injectTaskPackageDialogFragment(fragment);
    }

    private TaskPackagePresenter injectTaskPackagePresenter(TaskPackagePresenter presenter) {
      TaskPackagePresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    /**
     * The presenter passed here is complete; no member is set on it after assignment.
     */
    private TaskPackageDialogFragment injectTaskPackageDialogFragment(TaskPackageDialogFragment fragment) {
      MvpDialogFragment_MembersInjector.injectMPresenter(fragment, getTaskPackagePresenter());
      return fragment;
    }
  }

  /**
   * A non-null TaskPackageDialogFragment must be seeded before build().
   */
  private final class TaskPackageDialogFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder {
    private TaskPackageDialogFragment taskPackageDialogFragment;

    @Override
    public AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent build() {
      if (taskPackageDialogFragment == null) {
        throw new IllegalStateException(TaskPackageDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskPackageDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TaskPackageDialogFragment fragment) {
      taskPackageDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the submitted task list. Each inject call produces a presenter through the
   * factory and injects it before use.
   */
  private final class SubmittedTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent {

    private SubmittedTaskListFragmentSubcomponentImpl(SubmittedTaskListFragmentSubcomponentBuilder builder) {}

    private SubmittedTaskListPresenter getSubmittedTaskListPresenter() {
      return injectSubmittedTaskListPresenter(SubmittedTaskListPresenter_Factory.newSubmittedTaskListPresenter());
    }

    @Override
    public void inject(SubmittedTaskListFragment fragment) {
      injectSubmittedTaskListFragment(fragment);
    }

    /**
     * ApiService is the only dependency this presenter receives here.
     */
    private SubmittedTaskListPresenter injectSubmittedTaskListPresenter(SubmittedTaskListPresenter presenter) {
      SubmittedTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    private SubmittedTaskListFragment injectSubmittedTaskListFragment(SubmittedTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getSubmittedTaskListPresenter());
      return fragment;
    }
  }

  /**
   * build() rejects a builder with no seeded fragment.
   */
  private final class SubmittedTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.Builder {
    private SubmittedTaskListFragment submittedTaskListFragment;

    @Override
    public AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent build() {
      if (submittedTaskListFragment == null) {
        throw new IllegalStateException(SubmittedTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new SubmittedTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubmittedTaskListFragment fragment) {
      submittedTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the unsubmitted task list, wired like the submitted list one.
   */
  private final class UnSubmitTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent {

    private UnSubmitTaskListFragmentSubcomponentImpl(UnSubmitTaskListFragmentSubcomponentBuilder builder) {}

    private UnSubmitTaskListPresenter getUnSubmitTaskListPresenter() {
      return injectUnSubmitTaskListPresenter(UnSubmitTaskListPresenter_Factory.newUnSubmitTaskListPresenter());
    }

    @Override
    public void inject(UnSubmitTaskListFragment fragment) {
      injectUnSubmitTaskListFragment(fragment);
    }

    /**
     * ApiService is read from the outer provider on each presenter injection.
     */
    private UnSubmitTaskListPresenter injectUnSubmitTaskListPresenter(UnSubmitTaskListPresenter presenter) {
      UnSubmitTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    private UnSubmitTaskListFragment injectUnSubmitTaskListFragment(UnSubmitTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getUnSubmitTaskListPresenter());
      return fragment;
    }
  }

  /**
   * seedInstance rejects null, so build() only fails when no seed was given.
   */
  private final class UnSubmitTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.Builder {
    private UnSubmitTaskListFragment unSubmitTaskListFragment;

    @Override
    public AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent build() {
      if (unSubmitTaskListFragment == null) {
        throw new IllegalStateException(UnSubmitTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new UnSubmitTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UnSubmitTaskListFragment fragment) {
      unSubmitTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for the task list fragment. The presenter is set through the MvpFragment
   * injector.
   */
  private final class GetTaskListFragmentSubcomponentImpl
      implements AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent {

    private GetTaskListFragmentSubcomponentImpl(GetTaskListFragmentSubcomponentBuilder builder) {}

    private GetTaskListPresenter getGetTaskListPresenter() {
      return injectGetTaskListPresenter(GetTaskListPresenter_Factory.newGetTaskListPresenter());
    }

    @Override
    public void inject(GetTaskListFragment fragment) {
      injectGetTaskListFragment(fragment);
    }

    /**
     * The presenter gets its ApiService before any fragment sees it.
     */
    private GetTaskListPresenter injectGetTaskListPresenter(GetTaskListPresenter presenter) {
      GetTaskListPresenter_MembersInjector.injectMApiService(presenter,
          DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    private GetTaskListFragment injectGetTaskListFragment(GetTaskListFragment fragment) {
      MvpFragment_MembersInjector.injectMPresenter(fragment, getGetTaskListPresenter());
      return fragment;
    }
  }

  /**
   * A non-null GetTaskListFragment must be seeded before build() will return a subcomponent.
   */
  private final class GetTaskListFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.Builder {
    private GetTaskListFragment getTaskListFragment;

    @Override
    public AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent build() {
      if (getTaskListFragment == null) {
        throw new IllegalStateException(GetTaskListFragment.class.getCanonicalName() + " must be set");
      }
      return new GetTaskListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetTaskListFragment fragment) {
      getTaskListFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for MineFragment. Unlike the others, it injects two presenters into one fragment.
   */
  private final class MineFragmentSubcomponentImpl
      implements AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent {

    private MineFragmentSubcomponentImpl(MineFragmentSubcomponentBuilder builder) {}

    /**
     * The mine presenter comes from its own factory call and is injected before return.
     */
    private MinePresenter getMinePresenter() {
      return injectMinePresenter(MinePresenter_Factory.newMinePresenter());
    }

    /**
     * The main presenter is built the same way, through its own factory, with a separate
     * ApiService lookup.
     */
    private MainPresenter getMainPresenter() {
      return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }

    private MinePresenter injectMinePresenter(MinePresenter presenter) {
      MinePresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    /**
     * ApiService is the only member set on this MainPresenter.
     */
    private MainPresenter injectMainPresenter(MainPresenter presenter) {
      MainPresenter_MembersInjector.injectMApiService(presenter, DaggerAppComponent.this.provideApiServiceProvider.get());
      return presenter;
    }

    // The mine page gets its own presenter plus a main presenter.
    private MineFragment injectMineFragment(MineFragment fragment) {
      // The base-class presenter field is set first, then the MineFragment-specific main
      // presenter. Each is fully injected before assignment.
      MvpFragment_MembersInjector.injectMPresenter(fragment, getMinePresenter());
      MineFragment_MembersInjector.injectMainPresenter(fragment, getMainPresenter());
      return fragment;
    }
  }

  private final class MineFragmentSubcomponentBuilder
      extends AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.Builder {
    private MineFragment mineFragment;

    @Override
    public AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent build() {
      if (mineFragment == null) {
        throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
      }
      return new MineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineFragment fragment) {
      DaggerAppComponent.this.seedMineFragment(fragment);
    }
  }
}
