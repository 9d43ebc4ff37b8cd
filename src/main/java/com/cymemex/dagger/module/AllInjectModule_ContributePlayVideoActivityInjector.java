package com.cymemex.dagger.module;

import com.cymemex.module.work.video.PlayVideoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PlayVideoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePlayVideoActivityInjector.PlayVideoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePlayVideoActivityInjector {
    private AllInjectModule_ContributePlayVideoActivityInjector() {
    }

    /**
     * Injects one PlayVideoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PlayVideoActivitySubcomponent extends AndroidInjector<PlayVideoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PlayVideoActivity> {
        }
    }
}
