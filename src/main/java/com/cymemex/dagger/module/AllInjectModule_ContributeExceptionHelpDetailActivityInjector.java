package com.cymemex.dagger.module;

import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ExceptionHelpDetailActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeExceptionHelpDetailActivityInjector.ExceptionHelpDetailActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeExceptionHelpDetailActivityInjector {
    private AllInjectModule_ContributeExceptionHelpDetailActivityInjector() {
    }

    /**
     * Injects one ExceptionHelpDetailActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ExceptionHelpDetailActivitySubcomponent extends AndroidInjector<ExceptionHelpDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExceptionHelpDetailActivity> {
        }
    }
}
