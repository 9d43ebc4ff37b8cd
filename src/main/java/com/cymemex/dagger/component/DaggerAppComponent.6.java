package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCheckAnswerListActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeForgetPasswordActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivity2Injector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeIncomeRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMsgDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectReceivingAddressActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePriceRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRankListActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeRewardRecordsActivityInjector;
import com.cymemex.module.mine.answer.CheckAnswerActivity;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.answer.CheckAnswerPresenter;
import com.cymemex.module.mine.answer.CheckAnswerPresenter_Factory;
import com.cymemex.module.mine.answer.CheckAnswerPresenter_MembersInjector;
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
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.push.detail.MsgDetailPresenter;
import com.cymemex.module.push.detail.MsgDetailPresenter_Factory;
import com.cymemex.module.push.detail.MsgDetailPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity2;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter_Factory;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailPresenter_MembersInjector;
import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_Factory;
import com.cymemex.module.work.buildingwork.BuildingWorkPresenter_MembersInjector;
import com.cymemex.retrofit.ApiService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Each nested builder and implementation is a non-static inner class so it can
 * read the providers held here, apiServiceProvider above all, without copying them in.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> application;
  private Provider<AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.Builder> forgetPasswordActivityBuilderProvider;
  private Provider<AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.Builder> rankListActivityBuilderProvider;
  private Provider<AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.Builder> rewardRecordsActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.Builder> perfectReceivingAddressActivitySubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.Builder> checkAnswerListActivityBuilderProvider;
  private Provider<AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder> checkAnswerActivityBuilderProvider;
  private Provider<AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.Builder> promotionFragmentSubcomponentBuilderProvider;
  private Provider<AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.Builder> perfectingPersonalInformationDialogFragmentSubcomponentBuilderProvider;
  /**
   * Every presenter created below gets its ApiService through this provider with a fresh get()
   * call per injection. Whether calls return the same object depends on how the provider is bound,
   * not on this class.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Injects a PriceRuleActivity. Every inject call builds a new PriceRulePresenter, so presenters
   * are never shared between activity instances or between repeated injections of one activity.
   */
  private final class PriceRuleActivitySubcomponentImpl
      implements AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent {
    /**
     * The cast throws ClassCastException if anything other than a PriceRuleActivity is passed.
     * Callers must route only that type here.
     */
    @Override
    public void inject(Object arg) {
      injectActivity((PriceRuleActivity) arg);
    }

    /**
     * The builder is taken only to prove that a seeded activity existed. No state is read from it,
     * so the implementation holds no reference to the activity.
     */
    private PriceRuleActivitySubcomponentImpl(PriceRuleActivitySubcomponentBuilder builder) {}

    /**
     * The order matters. The presenter gets its ApiService before it is returned, so the activity
     * never receives a presenter whose mApiService is still unset.
     */
    private PriceRulePresenter createPresenter() {
      return injectApiService(PriceRulePresenter_Factory.newPriceRulePresenter());
    }

    /**
     * The return value of attachPresenter is dropped. Injection works only through side effects on
     * the passed activity.
     */
    public void injectActivity(PriceRuleActivity activity) {
      attachPresenter(activity);
    }

    private PriceRulePresenter injectApiService(PriceRulePresenter instance) {
      PriceRulePresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    /**
     * This replaces any presenter already in the activity's mPresenter, so injecting the same
     * activity twice leaves it with a second, fresh presenter.
     */
    private PriceRuleActivity attachPresenter(PriceRuleActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Collects the activity before build(). seedInstance or setActivity must be called first, or
   * build() fails.
   */
  private final class PriceRuleActivitySubcomponentBuilder
      extends AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder {
    private PriceRuleActivity activity;

    /**
     * Fails fast with IllegalStateException naming the activity class when nothing was seeded. A
     * null can't get here through setActivity, which rejects it earlier.
     */
    public AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PriceRuleActivity.class.getCanonicalName() + " must be set");
      }
      return new PriceRuleActivitySubcomponentImpl(this);
    }

    /**
     * Unchecked cast. A wrong type fails here with ClassCastException rather than later inside
     * inject.
     */
    @Override
    public void seedInstance(Object arg) {
      setActivity((PriceRuleActivity) arg);
    }

    /**
     * Null is rejected with NullPointerException at once. Calling it again overwrites the earlier
     * activity.
     */
    public void setActivity(PriceRuleActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * Returns the raw AndroidInjector type. Callers get the subcomponent as an untyped injector
     * whose inject takes Object.
     */
    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Same injection pattern as for PriceRuleActivity. Each injection gets its own
   * RewardRecordsPresenter wired with ApiService.
   */
  private final class RewardRecordsActivitySubcomponentImpl
      implements AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((RewardRecordsActivity) arg);
    }

    private RewardRecordsActivitySubcomponentImpl(
        RewardRecordsActivitySubcomponentBuilder builder) {}

    private RewardRecordsPresenter createPresenter() {
      return injectApiService(RewardRecordsPresenter_Factory.newRewardRecordsPresenter());
    }

    public void injectActivity(RewardRecordsActivity activity) {
      attachPresenter(activity);
    }

    private RewardRecordsPresenter injectApiService(RewardRecordsPresenter instance) {
      RewardRecordsPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private RewardRecordsActivity attachPresenter(RewardRecordsActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * The same seeding rules apply. build() without a prior non-null seed throws
   * IllegalStateException.
   */
  private final class RewardRecordsActivitySubcomponentBuilder
      extends AllInjectModule_ContributeRewardRecordsActivityInjector
          .RewardRecordsActivitySubcomponent.Builder {
    private RewardRecordsActivity activity;

    public AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            RewardRecordsActivity.class.getCanonicalName() + " must be set");
      }
      return new RewardRecordsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((RewardRecordsActivity) arg);
    }

    public void setActivity(RewardRecordsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjector build() {
      return this.buildSubcomponent();
    }
  }

  /**
   * Each PerfectReceivingAddressActivity gets a new PerfectReceivingAddressPresenter with
   * ApiService set before it is attached.
   */
  private final class PerfectReceivingAddressActivitySubcomponentImpl
      implements AllInjectModule_ContributePerfectReceivingAddressActivityInjector
          .PerfectReceivingAddressActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((PerfectReceivingAddressActivity) arg);
    }

    private PerfectReceivingAddressActivitySubcomponentImpl(
        PerfectReceivingAddressActivitySubcomponentBuilder builder) {}

    private PerfectReceivingAddressPresenter createPresenter() {
      return injectApiService(PerfectReceivingAddressPresenter_Factory.newPerfectReceivingAddressPresenter());
    }

    public void injectActivity(PerfectReceivingAddressActivity activity) {
      attachPresenter(activity);
    }

    private PerfectReceivingAddressPresenter injectApiService(
        PerfectReceivingAddressPresenter instance) {
      PerfectReceivingAddressPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private PerfectReceivingAddressActivity attachPresenter(
        PerfectReceivingAddressActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * A seed is required before build(). A null seed throws NullPointerException and a missing one
   * throws IllegalStateException.
   */
  private final class PerfectReceivingAddressActivitySubcomponentBuilder
      extends AllInjectModule_ContributePerfectReceivingAddressActivityInjector
          .PerfectReceivingAddressActivitySubcomponent.Builder {
    private PerfectReceivingAddressActivity activity;

    public AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            PerfectReceivingAddressActivity.class.getCanonicalName() + " must be set");
      }
      return new PerfectReceivingAddressActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((PerfectReceivingAddressActivity) arg);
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
   * The presenter type is shared with CheckAnswerActivity, but each activity still gets its own
   * CheckAnswerPresenter instance. State in one is never visible to the other.
   */
  private final class CheckAnswerListActivitySubcomponentImpl
      implements AllInjectModule_ContributeCheckAnswerListActivityInjector
          .CheckAnswerListActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((CheckAnswerListActivity) arg);
    }

    private CheckAnswerListActivitySubcomponentImpl(
        CheckAnswerListActivitySubcomponentBuilder builder) {}

    private CheckAnswerPresenter createPresenter() {
      return injectApiService(CheckAnswerPresenter_Factory.newCheckAnswerPresenter());
    }

    public void injectActivity(CheckAnswerListActivity activity) {
      attachPresenter(activity);
    }

    private CheckAnswerPresenter injectApiService(CheckAnswerPresenter instance) {
      CheckAnswerPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private CheckAnswerListActivity attachPresenter(CheckAnswerListActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Seeding rules are the same as for the other builders. The activity must be a
   * CheckAnswerListActivity, or seedInstance throws ClassCastException.
   */
  private final class CheckAnswerListActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCheckAnswerListActivityInjector
          .CheckAnswerListActivitySubcomponent.Builder {
    private CheckAnswerListActivity activity;

    public AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            CheckAnswerListActivity.class.getCanonicalName() + " must be set");
      }
      return new CheckAnswerListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((CheckAnswerListActivity) arg);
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
   * Also builds a CheckAnswerPresenter. Changes to how that presenter is wired must be made here
   * and in the list-activity implementation alike.
   */
  private final class CheckAnswerActivitySubcomponentImpl
      implements AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((CheckAnswerActivity) arg);
    }

    private CheckAnswerActivitySubcomponentImpl(CheckAnswerActivitySubcomponentBuilder builder) {}

    private CheckAnswerPresenter createPresenter() {
      return injectApiService(CheckAnswerPresenter_Factory.newCheckAnswerPresenter());
    }

    public void injectActivity(CheckAnswerActivity activity) {
      attachPresenter(activity);
    }

    private CheckAnswerPresenter injectApiService(CheckAnswerPresenter instance) {
      CheckAnswerPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private CheckAnswerActivity attachPresenter(CheckAnswerActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Requires a seeded CheckAnswerActivity before build().
   */
  private final class CheckAnswerActivitySubcomponentBuilder
      extends AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.Builder {
    private CheckAnswerActivity activity;

    public AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            CheckAnswerActivity.class.getCanonicalName() + " must be set");
      }
      return new CheckAnswerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((CheckAnswerActivity) arg);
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
   * The activity and presenter names differ here. BuildingNoCellgateWorkActivity receives a
   * BuildingWorkPresenter, so that activity's mPresenter type must accept BuildingWorkPresenter.
   */
  private final class BuildingNoCellgateWorkActivitySubcomponentImpl
      implements AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector
          .BuildingNoCellgateWorkActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((BuildingNoCellgateWorkActivity) arg);
    }

    private BuildingNoCellgateWorkActivitySubcomponentImpl(
        BuildingNoCellgateWorkActivitySubcomponentBuilder builder) {}

    /**
     * A new BuildingWorkPresenter is made on every inject call, with ApiService injected before it
     * is attached.
     */
    private BuildingWorkPresenter createPresenter() {
      return injectApiService(BuildingWorkPresenter_Factory.newBuildingWorkPresenter());
    }

    public void injectActivity(BuildingNoCellgateWorkActivity activity) {
      attachPresenter(activity);
    }

    private BuildingWorkPresenter injectApiService(BuildingWorkPresenter instance) {
      BuildingWorkPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private BuildingNoCellgateWorkActivity attachPresenter(BuildingNoCellgateWorkActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Requires a seeded BuildingNoCellgateWorkActivity before build().
   */
  private final class BuildingNoCellgateWorkActivitySubcomponentBuilder
      extends AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector
          .BuildingNoCellgateWorkActivitySubcomponent.Builder {
    private BuildingNoCellgateWorkActivity activity;

    public AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            BuildingNoCellgateWorkActivity.class.getCanonicalName() + " must be set");
      }
      return new BuildingNoCellgateWorkActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((BuildingNoCellgateWorkActivity) arg);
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
   * IncomeDetailActivity2 is wired with IncomeDetailPresenter, the same presenter type
   * IncomeDetailActivity uses. Each still gets a separate instance, and changes to presenter
   * wiring apply to both implementations.
   */
  private final class IncomeDetailActivity2SubcomponentImpl
      implements AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((IncomeDetailActivity2) arg);
    }

    private IncomeDetailActivity2SubcomponentImpl(IncomeDetailActivity2SubcomponentBuilder builder) {}

    private IncomeDetailPresenter createPresenter() {
      return injectApiService(IncomeDetailPresenter_Factory.newIncomeDetailPresenter());
    }

    public void injectActivity(IncomeDetailActivity2 activity) {
      attachPresenter(activity);
    }

    private IncomeDetailPresenter injectApiService(IncomeDetailPresenter instance) {
      IncomeDetailPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private IncomeDetailActivity2 attachPresenter(IncomeDetailActivity2 activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Requires a seeded IncomeDetailActivity2 before build().
   */
  private final class IncomeDetailActivity2SubcomponentBuilder
      extends AllInjectModule_ContributeIncomeDetailActivity2Injector
          .IncomeDetailActivity2Subcomponent.Builder {
    private IncomeDetailActivity2 activity;

    public AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeDetailActivity2.class.getCanonicalName() + " must be set");
      }
      return new IncomeDetailActivity2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((IncomeDetailActivity2) arg);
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
   * Unlike the others, this implementation creates no presenter and reads no provider. Injecting
   * an IncomeRuleActivity leaves its fields untouched.
   */
  private final class IncomeRuleActivitySubcomponentImpl
      implements AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((IncomeRuleActivity) arg);
    }

    /**
     * Intentionally does nothing. The type check still happens in inject through the cast, so a
     * wrong type fails even though nothing is set.
     */
    public void injectActivity(IncomeRuleActivity incomeRuleActivity) {}

    private IncomeRuleActivitySubcomponentImpl(IncomeRuleActivitySubcomponentBuilder builder) {}
  }

  /**
   * A seed is still required before build(), even though the built subcomponent injects nothing.
   */
  private final class IncomeRuleActivitySubcomponentBuilder
      extends AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.Builder {
    private IncomeRuleActivity activity;

    public AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeRuleActivity.class.getCanonicalName() + " must be set");
      }
      return new IncomeRuleActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((IncomeRuleActivity) arg);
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
   * Wires IncomeDetailActivity with a new IncomeDetailPresenter on each injection, ApiService
   * first, then attachment.
   */
  private final class IncomeDetailActivitySubcomponentImpl
      implements AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((IncomeDetailActivity) arg);
    }

    private IncomeDetailActivitySubcomponentImpl(IncomeDetailActivitySubcomponentBuilder builder) {}

    private IncomeDetailPresenter createPresenter() {
      return injectApiService(IncomeDetailPresenter_Factory.newIncomeDetailPresenter());
    }

    public void injectActivity(IncomeDetailActivity activity) {
      attachPresenter(activity);
    }

    private IncomeDetailPresenter injectApiService(IncomeDetailPresenter instance) {
      IncomeDetailPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private IncomeDetailActivity attachPresenter(IncomeDetailActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  /**
   * Requires a seeded IncomeDetailActivity before build().
   */
  private final class IncomeDetailActivitySubcomponentBuilder
      extends AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.Builder {
    private IncomeDetailActivity activity;

    public AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            IncomeDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new IncomeDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(Object arg) {
      setActivity((IncomeDetailActivity) arg);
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
   * Each injection gives a MsgDetailActivity a new MsgDetailPresenter with ApiService set before
   * attachment.
   */
  private final class MsgDetailActivitySubcomponentImpl
      implements AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent {
    @Override
    public void inject(Object arg) {
      injectActivity((MsgDetailActivity) arg);
    }

    private MsgDetailActivitySubcomponentImpl(MsgDetailActivitySubcomponentBuilder builder) {}

    /**
     * The presenter comes from the no-argument factory method, so ApiService is its only injected
     * dependency.
     */
    private MsgDetailPresenter createPresenter() {
      return injectApiService(MsgDetailPresenter_Factory.newMsgDetailPresenter());
    }

    public void injectActivity(MsgDetailActivity activity) {
      attachPresenter(activity);
    }

    private MsgDetailPresenter injectApiService(MsgDetailPresenter instance) {
      MsgDetailPresenter_MembersInjector.injectMApiService(
          instance, apiServiceProvider.get());
      return instance;
    }

    private MsgDetailActivity attachPresenter(MsgDetailActivity activity) {
      MvpActivity_MembersInjector.injectMPresenter(
          activity, createPresenter());
      return activity;
    }
  }

  private final class MsgDetailActivitySubcomponentBuilder
      extends AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder {
    private MsgDetailActivity activity;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }
  }
}
