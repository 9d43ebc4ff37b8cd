package com.cymemex.dagger.module;

import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for LandscapePhotoPreviewActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector.LandscapePhotoPreviewActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector {
    private AllInjectModule_ContributeLandscapePhotoPreviewActivityInjector() {
    }

    /**
     * Injects one LandscapePhotoPreviewActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface LandscapePhotoPreviewActivitySubcomponent extends AndroidInjector<LandscapePhotoPreviewActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LandscapePhotoPreviewActivity> {
        }
    }
}
