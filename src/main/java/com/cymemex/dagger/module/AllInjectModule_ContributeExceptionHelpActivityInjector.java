package com.cymemex.dagger.module;

import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ExceptionHelpActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeExceptionHelpActivityInjector.ExceptionHelpActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeExceptionHelpActivityInjector {
    private AllInjectModule_ContributeExceptionHelpActivityInjector() {
    }

    /**
     * Injects one ExceptionHelpActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ExceptionHelpActivitySubcomponent extends AndroidInjector<ExceptionHelpActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExceptionHelpActivity> {
        }
    }
}
