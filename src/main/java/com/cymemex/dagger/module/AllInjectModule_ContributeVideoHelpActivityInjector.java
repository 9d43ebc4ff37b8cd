/*
 * Declares a Dagger subcomponent for VideoHelpActivity as a child of any component including this
 * module; its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.mine.video.VideoHelpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeVideoHelpActivityInjector.VideoHelpActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeVideoHelpActivityInjector {
    private AllInjectModule_ContributeVideoHelpActivityInjector() {
    }

    @Subcomponent
    public interface VideoHelpActivitySubcomponent extends AndroidInjector<VideoHelpActivity> {

        /**
         * create(activity) binds the given activity and then builds.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoHelpActivity> {
        }
    }
}
