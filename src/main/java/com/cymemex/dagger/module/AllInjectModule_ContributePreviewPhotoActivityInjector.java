package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PreviewPhotoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePreviewPhotoActivityInjector.PreviewPhotoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePreviewPhotoActivityInjector {
    private AllInjectModule_ContributePreviewPhotoActivityInjector() {
    }

    /**
     * Injects one PreviewPhotoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PreviewPhotoActivitySubcomponent extends AndroidInjector<PreviewPhotoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PreviewPhotoActivity> {
        }
    }
}
