/*
 * Registers a Dagger subcomponent for TakePhotoActivity under any component that includes this
 * module; its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.sweepstreet.TakePhotoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 拍摄页面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeTakePhotoActivityInjector.TakePhotoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeTakePhotoActivityInjector {
    private AllInjectModule_ContributeTakePhotoActivityInjector() {
    }

    @Subcomponent
    public interface TakePhotoActivitySubcomponent extends AndroidInjector<TakePhotoActivity> {

        /**
         * create(activity) binds the activity instance and then builds the subcomponent for it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TakePhotoActivity> {
        }
    }
}
