package com.cymemex.dagger.module;

import com.cymemex.module.work.video.PreviewVideoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PreviewVideoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePreviewVideoActivityInjector.PreviewVideoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePreviewVideoActivityInjector {
    private AllInjectModule_ContributePreviewVideoActivityInjector() {
    }

    /**
     * Injects one PreviewVideoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PreviewVideoActivitySubcomponent extends AndroidInjector<PreviewVideoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PreviewVideoActivity> {
        }
    }
}
