/*
 * Declares a Dagger subcomponent for VideoHelpDetailActivity as a child of any component including
 * this module; its inject method fills the activity's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.mine.video.VideoHelpDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeVideoHelpDetailActivityInjector.VideoHelpDetailActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeVideoHelpDetailActivityInjector {
    private AllInjectModule_ContributeVideoHelpDetailActivityInjector() {
    }

    @Subcomponent
    public interface VideoHelpDetailActivitySubcomponent extends AndroidInjector<VideoHelpDetailActivity> {

        /**
         * create(activity) binds the given activity instance before building its subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoHelpDetailActivity> {
        }
    }
}
