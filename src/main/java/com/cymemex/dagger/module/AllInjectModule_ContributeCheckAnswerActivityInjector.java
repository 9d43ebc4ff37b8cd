package com.cymemex.dagger.module;

import com.cymemex.module.mine.answer.CheckAnswerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for CheckAnswerActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeCheckAnswerActivityInjector.CheckAnswerActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeCheckAnswerActivityInjector {
    private AllInjectModule_ContributeCheckAnswerActivityInjector() {
    }

    /**
     * Injects one CheckAnswerActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface CheckAnswerActivitySubcomponent extends AndroidInjector<CheckAnswerActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CheckAnswerActivity> {
        }
    }
}
