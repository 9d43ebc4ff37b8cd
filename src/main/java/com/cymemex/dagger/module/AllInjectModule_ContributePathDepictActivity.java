package com.cymemex.dagger.module;

import com.cymemex.module.work.road.PathDepictActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PathDepictActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePathDepictActivity.PathDepictActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePathDepictActivity {
    private AllInjectModule_ContributePathDepictActivity() {
    }

    /**
     * Injects one PathDepictActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PathDepictActivitySubcomponent extends AndroidInjector<PathDepictActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PathDepictActivity> {
        }
    }
}
