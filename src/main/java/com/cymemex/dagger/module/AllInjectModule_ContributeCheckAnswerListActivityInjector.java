package com.cymemex.dagger.module;

import com.cymemex.module.mine.answer.CheckAnswerListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for CheckAnswerListActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeCheckAnswerListActivityInjector.CheckAnswerListActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeCheckAnswerListActivityInjector {
    private AllInjectModule_ContributeCheckAnswerListActivityInjector() {
    }

    /**
     * Injects one CheckAnswerListActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface CheckAnswerListActivitySubcomponent extends AndroidInjector<CheckAnswerListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CheckAnswerListActivity> {
        }
    }
}
