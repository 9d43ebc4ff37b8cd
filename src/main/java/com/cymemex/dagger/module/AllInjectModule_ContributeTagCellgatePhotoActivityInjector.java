/*
 * Declares a Dagger subcomponent for TagCellgatePhotoActivity as a child of any component that
 * includes this module; calling inject on it fills the activity's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeTagCellgatePhotoActivityInjector.TagCellgatePhotoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeTagCellgatePhotoActivityInjector {
    private AllInjectModule_ContributeTagCellgatePhotoActivityInjector() {
    }

    @Subcomponent
    public interface TagCellgatePhotoActivitySubcomponent extends AndroidInjector<TagCellgatePhotoActivity> {

        /**
         * create(activity) binds the activity first, then builds its subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagCellgatePhotoActivity> {
        }
    }
}
