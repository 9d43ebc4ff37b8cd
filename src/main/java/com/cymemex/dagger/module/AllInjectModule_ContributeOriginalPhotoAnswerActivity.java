package com.cymemex.dagger.module;

import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for OriginalPhotoAnswerActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeOriginalPhotoAnswerActivity.OriginalPhotoAnswerActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeOriginalPhotoAnswerActivity {
    private AllInjectModule_ContributeOriginalPhotoAnswerActivity() {
    }

    /**
     * Injects one OriginalPhotoAnswerActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface OriginalPhotoAnswerActivitySubcomponent extends AndroidInjector<OriginalPhotoAnswerActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OriginalPhotoAnswerActivity> {
        }
    }
}
