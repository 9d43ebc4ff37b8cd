package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingErrorsActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicOfficialActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeElectronicPhotoWebActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeImproveUserInfoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLuckySpinActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributeMainActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeOriginalPhotoAnswerActivity;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePriceRuleActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePromotionPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSfLoginActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSweepStreetActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgatePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTakePhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTaskPackageDialogFragmentInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeUserRegisterActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter_MembersInjector;
import com.cymemex.module.mine.official.ElectronicOfficialActivity;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter_Factory;
import com.cymemex.module.mine.official.ElectronicOfficialPresenter_MembersInjector;
import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;
import com.cymemex.module.promotion.PromotionPreviewActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.user.ImproveUserInfoActivity;
import com.cymemex.module.user.ImproveUserInfoPresenter;
import com.cymemex.module.user.ImproveUserInfoPresenter_Factory;
import com.cymemex.module.user.ImproveUserInfoPresenter_MembersInjector;
import com.cymemex.module.user.SfLoginActivity;
import com.cymemex.module.user.UserLoginPresenter;
import com.cymemex.module.user.UserLoginPresenter_Factory;
import com.cymemex.module.user.UserLoginPresenter_MembersInjector;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter_Factory;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsPresenter_MembersInjector;
import com.cymemex.module.work.camera.CameraPresenter_Factory;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetPresenter_Factory;
import com.cymemex.module.work.sweepstreet.TakePhotoActivity;
import com.cymemex.retrofit.ApiService;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root injector. For each screen it pairs a private Builder, which holds and checks the seeded
 * activity, with a private SubcomponentImpl, which performs the injection. Presenters are made per
 * injection, never cached in these classes.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> application;
    private Provider<AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.Builder> priceRuleBuilder;
    private Provider<AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.Builder> luckySpinActivityBuilderProvider;
    private Provider<AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.Builder> originalPhotoAnswerActivitySubcomponentBuilder;
    private Provider<AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.Builder> buildingNoAttrWorkActivitySubcomponentBuilder;
    private Provider<AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder> tagCellgateNoAttrPhotoActivitySubcomponentBuilder;
    private Provider<AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder> cellgateNoAttrCameraActivitySubcomponentBuilder;
    private Provider<AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.Builder> taskPackageDialogFragmentBuilder;
    private Provider<AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.Builder> getCashDialogFragmentBuilder;
    /**
     * Every presenter that takes mApiService reads it through this Provider's get(), once per
     * presenter built.
     */
    private Provider<ApiService> apiService;
    private Provider<AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.Builder> mainActivityBuilder;
    private Provider<AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.Builder> userRegisterActivityBuilder;

    private final class ExceptionHelpActivitySubcomponentImpl
            implements AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent {

        /**
         * Sets mApiService on the presenter and returns the same instance so the call can be
         * chained with construction.
         */
        private ExceptionHelpPresenter injectPresenter(ExceptionHelpPresenter presenter) {
            ExceptionHelpPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        private ExceptionHelpActivity injectMembers(ExceptionHelpActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    /**
     * Builder pattern shared by every screen below: seedInstance() casts and stores the activity,
     * setActivity() rejects null, and build() refuses to run until an activity has been stored.
     */
    private final class ExceptionHelpActivitySubcomponentBuilder
            extends AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.Builder {
        private ExceptionHelpActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            // The cast throws ClassCastException if the instance is not an ExceptionHelpActivity,
            // so a builder can only be seeded with its own screen type.
            setActivity((ExceptionHelpActivity) instance);
        }

        public AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent buildSubcomponent() {
            // Guards build() when seedInstance() or setActivity() was never called. A null
            // argument cannot get this far, because setActivity() already throws on null.
            if (activity == null) {
                throw new IllegalStateException(ExceptionHelpActivity.class.getCanonicalName() + " must be set");
            }
            return new ExceptionHelpActivitySubcomponentImpl(this);
        }

        public void setActivity(ExceptionHelpActivity activity) {
            // Null is rejected here (Preconditions.checkNotNull throws NullPointerException), so
            // the field is either unset or non-null, never explicitly cleared.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class ElectronicPhotoWebActivitySubcomponentImpl
            implements AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent {
        /**
         * The cast makes a wrong activity type fail with ClassCastException before any injection
         * work starts.
         */
        @Override
        public void inject(Object instance) {
            injectActivity((ElectronicPhotoWebActivity) instance);
        }

        /**
         * Nothing is read from the builder. The seeded activity only has to exist for build() to
         * succeed, and it is not kept here.
         */
        private ElectronicPhotoWebActivitySubcomponentImpl(ElectronicPhotoWebActivitySubcomponentBuilder builder) {}

        /**
         * No members are set on this activity, so injecting it has no effect beyond the type check
         * in inject().
         */
        public void injectActivity(ElectronicPhotoWebActivity activity) {}
    }

    private final class ElectronicPhotoWebActivitySubcomponentBuilder
            extends AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.Builder {
        private ElectronicPhotoWebActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((ElectronicPhotoWebActivity) instance);
        }

        public AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ElectronicPhotoWebActivity.class.getCanonicalName() + " must be set");
            }
            // Reached only after the null check above, so a subcomponent always comes from a
            // builder that was seeded.
            return new ElectronicPhotoWebActivitySubcomponentImpl(this);
        }

        public void setActivity(ElectronicPhotoWebActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class ElectronicOfficialActivitySubcomponentImpl
            implements AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((ElectronicOfficialActivity) instance);
        }

        private ElectronicOfficialActivitySubcomponentImpl(ElectronicOfficialActivitySubcomponentBuilder builder) {}

        /**
         * Each call makes a fresh presenter, so every activity instance injected through this
         * subcomponent gets its own presenter, not one shared across instances.
         */
        private ElectronicOfficialPresenter newPresenter() {
            return injectPresenter(ElectronicOfficialPresenter_Factory.newElectronicOfficialPresenter());
        }

        /**
         * Delegates so the public entry point and the member-setting step stay separate; the
         * return value of injectMembers is not needed here.
         */
        public void injectActivity(ElectronicOfficialActivity activity) {
            injectMembers(activity);
        }

        /**
         * Reads apiService at presenter-build time, not when the subcomponent is made, so the
         * value comes from whatever the component-level Provider returns at that moment.
         */
        private ElectronicOfficialPresenter injectPresenter(ElectronicOfficialPresenter presenter) {
            ElectronicOfficialPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        private ElectronicOfficialActivity injectMembers(ElectronicOfficialActivity activity) {
            // The presenter is built and given its ApiService inside newPresenter() before this
            // call, so the activity never holds a presenter whose mApiService is still unset.
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    private final class ElectronicOfficialActivitySubcomponentBuilder
            extends AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.Builder {
        private ElectronicOfficialActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((ElectronicOfficialActivity) instance);
        }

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

    private final class PromotionPreviewActivitySubcomponentImpl
            implements AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((PromotionPreviewActivity) instance);
        }

        private PromotionPreviewActivitySubcomponentImpl(PromotionPreviewActivitySubcomponentBuilder builder) {}

        /**
         * No members are injected into this screen; inject() still enforces the activity type
         * through its cast.
         */
        public void injectActivity(PromotionPreviewActivity activity) {}
    }

    private final class PromotionPreviewActivitySubcomponentBuilder
            extends AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.Builder {
        private PromotionPreviewActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            // Same type rule as the other builders: a wrong instance type fails here with
            // ClassCastException.
            setActivity((PromotionPreviewActivity) instance);
        }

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

    private final class BuildingErrorsActivitySubcomponentImpl
            implements AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((BuildingErrorsActivity) instance);
        }

        private BuildingErrorsActivitySubcomponentImpl(BuildingErrorsActivitySubcomponentBuilder builder) {}

        private BuildingErrorsPresenter newPresenter() {
            // New presenter per injection, with mApiService set before the activity receives it.
            return injectPresenter(BuildingErrorsPresenter_Factory.newBuildingErrorsPresenter());
        }

        public void injectActivity(BuildingErrorsActivity activity) {
            injectMembers(activity);
        }

        private BuildingErrorsPresenter injectPresenter(BuildingErrorsPresenter presenter) {
            BuildingErrorsPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        private BuildingErrorsActivity injectMembers(BuildingErrorsActivity activity) {
            // The order matters: the presenter is completed before being handed to the activity.
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    private final class BuildingErrorsActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.Builder {
        private BuildingErrorsActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((BuildingErrorsActivity) instance);
        }

        public AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent buildSubcomponent() {
            // build() throws IllegalStateException naming the activity class if no instance was
            // seeded.
            if (activity == null) {
                throw new IllegalStateException(BuildingErrorsActivity.class.getCanonicalName() + " must be set");
            }
            return new BuildingErrorsActivitySubcomponentImpl(this);
        }

        public void setActivity(BuildingErrorsActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class PreviewPhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((PreviewPhotoActivity) instance);
        }

        private PreviewPhotoActivitySubcomponentImpl(PreviewPhotoActivitySubcomponentBuilder builder) {}

        /**
         * Preview screen: nothing to inject, so the only effect of inject() is the cast.
         */
        public void injectActivity(PreviewPhotoActivity activity) {}
    }

    private final class PreviewPhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.Builder {
        private PreviewPhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((PreviewPhotoActivity) instance);
        }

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

    private final class ImproveUserInfoActivitySubcomponentImpl
            implements AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((ImproveUserInfoActivity) instance);
        }

        private ImproveUserInfoActivitySubcomponentImpl(ImproveUserInfoActivitySubcomponentBuilder builder) {}

        private ImproveUserInfoPresenter newPresenter() {
            // Presenter comes from the factory without dependencies, and mApiService is filled in
            // by injectPresenter before use.
            return injectPresenter(ImproveUserInfoPresenter_Factory.newImproveUserInfoPresenter());
        }

        public void injectActivity(ImproveUserInfoActivity activity) {
            injectMembers(activity);
        }

        private ImproveUserInfoPresenter injectPresenter(ImproveUserInfoPresenter presenter) {
            ImproveUserInfoPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        private ImproveUserInfoActivity injectMembers(ImproveUserInfoActivity activity) {
            // The activity receives a presenter that already has its ApiService.
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    private final class ImproveUserInfoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.Builder {
        private ImproveUserInfoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((ImproveUserInfoActivity) instance);
        }

        public AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent buildSubcomponent() {
            // Unseeded builder fails fast instead of producing a subcomponent.
            if (activity == null) {
                throw new IllegalStateException(ImproveUserInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new ImproveUserInfoActivitySubcomponentImpl(this);
        }

        public void setActivity(ImproveUserInfoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class SfLoginActivitySubcomponentImpl implements AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            // Cast enforces that only SfLoginActivity instances are injected here, even though the
            // presenter type is UserLoginPresenter.
            injectActivity((SfLoginActivity) instance);
        }

        private SfLoginActivitySubcomponentImpl(SfLoginActivitySubcomponentBuilder builder) {}

        /**
         * The login screen uses UserLoginPresenter, so renaming either class does not change this
         * pairing.
         */
        private UserLoginPresenter newPresenter() {
            return injectPresenter(UserLoginPresenter_Factory.newUserLoginPresenter());
        }

        public void injectActivity(SfLoginActivity activity) {
            injectMembers(activity);
        }

        private UserLoginPresenter injectPresenter(UserLoginPresenter presenter) {
            // Same ApiService wiring as the other presenters, done once per presenter built.
            UserLoginPresenter_MembersInjector.injectMApiService(presenter,
                    DaggerAppComponent.this.apiService.get());
            return presenter;
        }

        private SfLoginActivity injectMembers(SfLoginActivity activity) {
            // Presenter is fully set up before the activity stores it.
            MvpActivity_MembersInjector.injectMPresenter(activity, newPresenter());
            return activity;
        }
    }

    private final class SfLoginActivitySubcomponentBuilder extends AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.Builder {
        private SfLoginActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((SfLoginActivity) instance);
        }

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

    private final class TagCellgatePhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((TagCellgatePhotoActivity) instance);
        }

        private TagCellgatePhotoActivitySubcomponentImpl(TagCellgatePhotoActivitySubcomponentBuilder builder) {}

        /**
         * Tag photo screen: no members are injected, so inject() only checks the type.
         */
        public void injectActivity(TagCellgatePhotoActivity activity) {}
    }

    private final class TagCellgatePhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.Builder {
        private TagCellgatePhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((TagCellgatePhotoActivity) instance);
        }

        public AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent buildSubcomponent() {
            // Same fail-fast rule: no seeded activity, no subcomponent.
            if (activity == null) {
                throw new IllegalStateException(TagCellgatePhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new TagCellgatePhotoActivitySubcomponentImpl(this);
        }

        public void setActivity(TagCellgatePhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class SweepStreetActivitySubcomponentImpl
            implements AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((SweepStreetActivity) instance);
        }

        private SweepStreetActivitySubcomponentImpl(SweepStreetActivitySubcomponentBuilder builder) {}

        /**
         * Each injection creates a new SweepStreet presenter; none is shared across activity
         * instances.
         */
        public void injectActivity(SweepStreetActivity activity) {
            injectMembers(activity);
        }

        private SweepStreetActivity injectMembers(SweepStreetActivity activity) {
            // Unlike the other presenter-backed screens, this presenter gets no ApiService or
            // other members here; it is passed to the activity straight from its factory.
            MvpActivity_MembersInjector.injectMPresenter(activity,
                    SweepStreetPresenter_Factory.newSweepStreetPresenter());
            return activity;
        }
    }

    private final class SweepStreetActivitySubcomponentBuilder
            extends AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.Builder {
        private SweepStreetActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((SweepStreetActivity) instance);
        }

        public AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent buildSubcomponent() {
            // build() refuses to run until an activity has been seeded.
            if (activity == null) {
                throw new IllegalStateException(SweepStreetActivity.class.getCanonicalName() + " must be set");
            }
            return new SweepStreetActivitySubcomponentImpl(this);
        }

        public void setActivity(SweepStreetActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class TakePhotoActivitySubcomponentImpl implements AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((TakePhotoActivity) instance);
        }

        private TakePhotoActivitySubcomponentImpl(TakePhotoActivitySubcomponentBuilder builder) {}

        /**
         * Each injection creates a new camera presenter for this activity.
         */
        public void injectActivity(TakePhotoActivity activity) {
            injectMembers(activity);
        }

        private TakePhotoActivity injectMembers(TakePhotoActivity activity) {
            // As with the sweep-street screen, the camera presenter is handed over with no members
            // injected.
            MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
            return activity;
        }
    }

    private final class TakePhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.Builder {
        private TakePhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((TakePhotoActivity) instance);
        }

        public AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent buildSubcomponent() {
            // As with every builder here, the activity must be seeded before build() will run.
            if (activity == null) {
                throw new IllegalStateException(TakePhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new TakePhotoActivitySubcomponentImpl(this);
        }

        public void setActivity(TakePhotoActivity activity) {
            // Null throws at once, so a later build() failure can only mean the setter was never
            // called.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }
}
