package com.cymemex.dagger.component;
import android.app.Application;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeBasicOperateDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeChangeInfoActivitInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeExceptionHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeGetCashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeMsgDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributePreviewVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadCameraActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadGuideVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeRoadTagPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSchedulesActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeSplashActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeVideoHelpDetailActivityInjector;
import com.cymemex.dagger.module.AllInjectModule_ContributeXgPushListActivityInjector;
import com.cymemex.module.mine.basic.BasicOperateActivity;
import com.cymemex.module.mine.basic.BasicOperateDetailActivity;
import com.cymemex.module.mine.basic.BasicOperatePresenter;
import com.cymemex.module.mine.basic.BasicOperatePresenter_Factory;
import com.cymemex.module.mine.basic.BasicOperatePresenter_MembersInjector;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter;
import com.cymemex.module.mine.exchelp.ExceptionHelpPresenter_Factory;
import com.cymemex.module.mine.info.ChangeInfoActivity;
import com.cymemex.module.mine.info.ChangeInfoPresenter;
import com.cymemex.module.mine.info.ChangeInfoPresenter_Factory;
import com.cymemex.module.mine.info.ChangeInfoPresenter_MembersInjector;
import com.cymemex.module.mine.video.VideoHelpActivity;
import com.cymemex.module.mine.video.VideoHelpDetailActivity;
import com.cymemex.module.mine.video.VideoHelpPresenter;
import com.cymemex.module.mine.video.VideoHelpPresenter_Factory;
import com.cymemex.module.mine.video.VideoHelpPresenter_MembersInjector;
import com.cymemex.module.push.XgPushListActivity;
import com.cymemex.module.push.XgPushListPresenter;
import com.cymemex.module.push.XgPushListPresenter_Factory;
import com.cymemex.module.push.XgPushListPresenter_MembersInjector;
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.work.camera.CameraPresenter_Factory;
import com.cymemex.module.work.camera.CellgateCameraActivity;
import com.cymemex.module.work.road.RoadGuideVideoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter_Factory;
import com.cymemex.module.work.road.attr.RoadTagPhotoPresenter_MembersInjector;
import com.cymemex.retrofit.ApiService;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

/**
 * 生成依赖关系。(AllInjectModule.java)
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every presenter created by the subcomponents below reads apiService through get() at
     * injection time. That field must therefore be assigned before any activity is injected, or
     * that read throws a NullPointerException.
     */
    private Provider<Application> applicationProvider;
    private Provider<AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.Builder> tagCellgateNoAttrPhotoActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.Builder> cellgateNoAttrCameraActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.Builder> roadCameraActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.Builder> landscapePhotoPreviewActivitySubcomponentBuilderProvider;
    private Provider<ApiService> apiService;
    private Provider<HttpUrl> provideBaseUrlProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Builder> videoActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.Builder> previewVideoActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.Builder> getCashActivitySubcomponentBuilderProvider;
    private Provider<AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.Builder> schedulesActivitySubcomponentBuilderProvider;

    /**
     * Collects the MsgDetailActivity that an injection is for and checks it is present before a
     * subcomponent is built.
     */
    private final class MsgDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.Builder {
        private MsgDetailActivity activity;

        /**
         * Callers must call seedInstance before build. Otherwise buildSubcomponent throws
         * IllegalStateException, because the seeded activity is the one required input.
         */
        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            // The cast is the only type check on the incoming object; a different activity type
            // fails here with a ClassCastException instead of being stored.
            seedActivity((MsgDetailActivity) instance);
        }

        /**
         * The null check turns a forgotten seed into an IllegalStateException that names the
         * activity class. The seeded activity is only checked here; the subcomponent built from
         * this builder never reads it.
         */
        public AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(MsgDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new MsgDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(MsgDetailActivity activity) {
            // A null activity is rejected here, so a builder can never hold null once seeding has
            // run. A second call replaces the first activity, so only the last seed counts.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class VideoHelpDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            // The cast is the only check that the injected object is a VideoHelpDetailActivity;
            // anything else fails here with a ClassCastException. After that nothing is injected.
            injectActivity((VideoHelpDetailActivity) instance);
        }

        /**
         * The builder is accepted but not read; this subcomponent keeps no state of its own
         * between injections.
         */
        private VideoHelpDetailActivitySubcomponentImpl(VideoHelpDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * VideoHelpDetailActivity has no injected members, so injecting it only does the type
         * check in inject(Object).
         */
        public void injectActivity(VideoHelpDetailActivity activity) {
        }
    }

    /**
     * Each builder serves one activity type. The seeded activity only gates build(); the
     * subcomponent itself never uses it.
     */
    private final class VideoHelpDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.Builder {
        private VideoHelpDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((VideoHelpDetailActivity) instance);
        }

        public AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(VideoHelpDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new VideoHelpDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(VideoHelpDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects VideoHelpActivity by giving it a new VideoHelpPresenter that already has an
     * ApiService.
     */
    private final class VideoHelpActivitySubcomponentImpl
            implements AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((VideoHelpActivity) instance);
        }

        private VideoHelpActivitySubcomponentImpl(VideoHelpActivitySubcomponentBuilder builder) {
        }

        /**
         * Each call builds a new presenter, so every injection of a VideoHelpActivity gets its own
         * instance, never one shared with an earlier activity.
         */
        private VideoHelpPresenter createPresenter() {
            return injectApiService(VideoHelpPresenter_Factory.newVideoHelpPresenter());
        }

        /**
         * The presenter is fully built, including its api service, before it is handed to the
         * activity. The activity therefore never holds a presenter whose mApiService is unset.
         */
        public void injectActivity(VideoHelpActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * Each presenter gets whatever apiService.get() returns at that moment; whether two
         * presenters share one ApiService depends on how that provider is scoped.
         */
        private VideoHelpPresenter injectApiService(VideoHelpPresenter videoHelpPresenter) {
            VideoHelpPresenter_MembersInjector.injectMApiService(videoHelpPresenter, apiService.get());
            return videoHelpPresenter;
        }

        private VideoHelpActivity injectMvpPresenter(VideoHelpActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null VideoHelpActivity, then
     * build.
     */
    private final class VideoHelpActivitySubcomponentBuilder
            extends AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.Builder {
        private VideoHelpActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((VideoHelpActivity) instance);
        }

        public AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(VideoHelpActivity.class.getCanonicalName() + " must be set");
            }
            return new VideoHelpActivitySubcomponentImpl(this);
        }

        public void seedActivity(VideoHelpActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class RoadGuideVideoActivitySubcomponentImpl
            implements AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((RoadGuideVideoActivity) instance);
        }

        private RoadGuideVideoActivitySubcomponentImpl(RoadGuideVideoActivitySubcomponentBuilder builder) {
        }

        /**
         * RoadGuideVideoActivity has no injected members; injecting it only checks the type.
         */
        public void injectActivity(RoadGuideVideoActivity activity) {
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null RoadGuideVideoActivity, then
     * build.
     */
    private final class RoadGuideVideoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.Builder {
        private RoadGuideVideoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((RoadGuideVideoActivity) instance);
        }

        public AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(RoadGuideVideoActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadGuideVideoActivitySubcomponentImpl(this);
        }

        public void seedActivity(RoadGuideVideoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injects CellgateCameraActivity with a new camera presenter on every injection.
     */
    private final class CellgateCameraActivitySubcomponentImpl
            implements AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((CellgateCameraActivity) instance);
        }

        private CellgateCameraActivitySubcomponentImpl(CellgateCameraActivitySubcomponentBuilder builder) {
        }

        public void injectActivity(CellgateCameraActivity activity) {
            injectMvpPresenter(activity);
        }

        private CellgateCameraActivity injectMvpPresenter(CellgateCameraActivity activity) {
            // The camera presenter is used as the factory returns it; unlike the other presenters
            // here, no ApiService is injected into it.
            MvpActivity_MembersInjector.injectMPresenter(activity, CameraPresenter_Factory.newCameraPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null CellgateCameraActivity, then
     * build.
     */
    private final class CellgateCameraActivitySubcomponentBuilder
            extends AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.Builder {
        private CellgateCameraActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((CellgateCameraActivity) instance);
        }

        public AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(CellgateCameraActivity.class.getCanonicalName() + " must be set");
            }
            return new CellgateCameraActivitySubcomponentImpl(this);
        }

        public void seedActivity(CellgateCameraActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class XgPushListActivitySubcomponentImpl
            implements AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((XgPushListActivity) instance);
        }

        private XgPushListActivitySubcomponentImpl(XgPushListActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built for each injected XgPushListActivity, and its ApiService is set
         * before the activity receives it.
         */
        private XgPushListPresenter createPresenter() {
            return injectApiService(XgPushListPresenter_Factory.newXgPushListPresenter());
        }

        public void injectActivity(XgPushListActivity activity) {
            injectMvpPresenter(activity);
        }

        /**
         * The ApiService is set through the generated members injector, so the field name
         * mApiService on the presenter must stay matched to it.
         */
        private XgPushListPresenter injectApiService(XgPushListPresenter xgPushListPresenter) {
            XgPushListPresenter_MembersInjector.injectMApiService(xgPushListPresenter, apiService.get());
            return xgPushListPresenter;
        }

        private XgPushListActivity injectMvpPresenter(XgPushListActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null XgPushListActivity, then
     * build.
     */
    private final class XgPushListActivitySubcomponentBuilder
            extends AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.Builder {
        private XgPushListActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((XgPushListActivity) instance);
        }

        public AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(XgPushListActivity.class.getCanonicalName() + " must be set");
            }
            return new XgPushListActivitySubcomponentImpl(this);
        }

        public void seedActivity(XgPushListActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class RoadTagPhotoActivitySubcomponentImpl
            implements AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((RoadTagPhotoActivity) instance);
        }

        private RoadTagPhotoActivitySubcomponentImpl(RoadTagPhotoActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built for each injected RoadTagPhotoActivity, and its ApiService is
         * set before the activity receives it.
         */
        private RoadTagPhotoPresenter createPresenter() {
            return injectApiService(RoadTagPhotoPresenter_Factory.newRoadTagPhotoPresenter());
        }

        public void injectActivity(RoadTagPhotoActivity activity) {
            injectMvpPresenter(activity);
        }

        private RoadTagPhotoPresenter injectApiService(RoadTagPhotoPresenter roadTagPhotoPresenter) {
            RoadTagPhotoPresenter_MembersInjector.injectMApiService(roadTagPhotoPresenter, apiService.get());
            return roadTagPhotoPresenter;
        }

        private RoadTagPhotoActivity injectMvpPresenter(RoadTagPhotoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null RoadTagPhotoActivity, then
     * build.
     */
    private final class RoadTagPhotoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.Builder {
        private RoadTagPhotoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((RoadTagPhotoActivity) instance);
        }

        public AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(RoadTagPhotoActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadTagPhotoActivitySubcomponentImpl(this);
        }

        public void seedActivity(RoadTagPhotoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * The ChangeInfoActivit spelling comes from the module method name, so renaming must change
     * both the module and these references together.
     */
    private final class ChangeInfoActivitySubcomponentImpl
            implements AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((ChangeInfoActivity) instance);
        }

        private ChangeInfoActivitySubcomponentImpl(ChangeInfoActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built for each injected ChangeInfoActivity, and its ApiService is set
         * before the activity receives it.
         */
        private ChangeInfoPresenter createPresenter() {
            return injectApiService(ChangeInfoPresenter_Factory.newChangeInfoPresenter());
        }

        public void injectActivity(ChangeInfoActivity activity) {
            injectMvpPresenter(activity);
        }

        private ChangeInfoPresenter injectApiService(ChangeInfoPresenter changeInfoPresenter) {
            ChangeInfoPresenter_MembersInjector.injectMApiService(changeInfoPresenter, apiService.get());
            return changeInfoPresenter;
        }

        private ChangeInfoActivity injectMvpPresenter(ChangeInfoActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null ChangeInfoActivity, then
     * build.
     */
    private final class ChangeInfoActivitySubcomponentBuilder
            extends AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.Builder {
        private ChangeInfoActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((ChangeInfoActivity) instance);
        }

        public AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ChangeInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new ChangeInfoActivitySubcomponentImpl(this);
        }

        public void seedActivity(ChangeInfoActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class BasicOperateDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((BasicOperateDetailActivity) instance);
        }

        private BasicOperateDetailActivitySubcomponentImpl(BasicOperateDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * BasicOperateDetailActivity has no injected members, unlike BasicOperateActivity, which
         * receives a presenter.
         */
        public void injectActivity(BasicOperateDetailActivity activity) {
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null BasicOperateDetailActivity,
     * then build.
     */
    private final class BasicOperateDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.Builder {
        private BasicOperateDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((BasicOperateDetailActivity) instance);
        }

        public AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(BasicOperateDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new BasicOperateDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(BasicOperateDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class BasicOperateActivitySubcomponentImpl
            implements AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((BasicOperateActivity) instance);
        }

        private BasicOperateActivitySubcomponentImpl(BasicOperateActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built for each injected BasicOperateActivity, and its ApiService is
         * set before the activity receives it.
         */
        private BasicOperatePresenter createPresenter() {
            return injectApiService(BasicOperatePresenter_Factory.newBasicOperatePresenter());
        }

        public void injectActivity(BasicOperateActivity activity) {
            injectMvpPresenter(activity);
        }

        private BasicOperatePresenter injectApiService(BasicOperatePresenter basicOperatePresenter) {
            BasicOperatePresenter_MembersInjector.injectMApiService(basicOperatePresenter, apiService.get());
            return basicOperatePresenter;
        }

        private BasicOperateActivity injectMvpPresenter(BasicOperateActivity activity) {
            MvpActivity_MembersInjector.injectMPresenter(activity, createPresenter());
            return activity;
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null BasicOperateActivity, then
     * build.
     */
    private final class BasicOperateActivitySubcomponentBuilder
            extends AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.Builder {
        private BasicOperateActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((BasicOperateActivity) instance);
        }

        public AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(BasicOperateActivity.class.getCanonicalName() + " must be set");
            }
            return new BasicOperateActivitySubcomponentImpl(this);
        }

        public void seedActivity(BasicOperateActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class ExceptionHelpDetailActivitySubcomponentImpl
            implements AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((ExceptionHelpDetailActivity) instance);
        }

        private ExceptionHelpDetailActivitySubcomponentImpl(ExceptionHelpDetailActivitySubcomponentBuilder builder) {
        }

        /**
         * ExceptionHelpDetailActivity has no injected members; injecting it only does the type
         * check in inject(Object).
         */
        public void injectActivity(ExceptionHelpDetailActivity activity) {
        }
    }

    /**
     * Same contract as the other builders: seed exactly one non-null ExceptionHelpDetailActivity,
     * then build.
     */
    private final class ExceptionHelpDetailActivitySubcomponentBuilder
            extends AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.Builder {
        private ExceptionHelpDetailActivity activity;

        @Override
        public AndroidInjector build() {
            return buildSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            seedActivity((ExceptionHelpDetailActivity) instance);
        }

        public AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent buildSubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(ExceptionHelpDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new ExceptionHelpDetailActivitySubcomponentImpl(this);
        }

        public void seedActivity(ExceptionHelpDetailActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    private final class ExceptionHelpActivitySubcomponentImpl
            implements AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent {
        @Override
        public void inject(Object instance) {
            injectActivity((ExceptionHelpActivity) instance);
        }

        private ExceptionHelpActivitySubcomponentImpl(ExceptionHelpActivitySubcomponentBuilder builder) {
        }

        /**
         * The ExceptionHelpPresenter gets its ApiService before it is returned, in the same way as
         * the other presenter-backed activities.
         */
        private ExceptionHelpPresenter createPresenter() {
            return injectApiService(ExceptionHelpPresenter_Factory.newExceptionHelpPresenter());
        }

        /**
         * The presenter is placed into the activity through MvpActivity's members injector, so the
         * same mPresenter field serves every MVP activity.
         */
        public void injectActivity(ExceptionHelpActivity activity) {
            injectMvpPresenter(activity);
        }
    }
}
