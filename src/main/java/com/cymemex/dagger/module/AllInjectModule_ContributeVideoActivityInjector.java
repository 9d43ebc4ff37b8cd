/*
 * Declares a Dagger subcomponent for VideoActivity as a child of any component including this
 * module; its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.video.VideoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeVideoActivityInjector {
    private AllInjectModule_ContributeVideoActivityInjector() {
    }

    @Subcomponent
    public interface VideoActivitySubcomponent extends AndroidInjector<VideoActivity> {

        /**
         * create(activity) binds the activity, then builds.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoActivity> {
        }
    }
}
