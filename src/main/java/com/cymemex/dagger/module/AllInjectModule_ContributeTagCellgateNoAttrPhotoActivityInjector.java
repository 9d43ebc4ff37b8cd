/*
 * Declares a Dagger subcomponent for TagCellgateNoAttrPhotoActivity as a child of any component
 * that includes this module; calling inject on it fills the activity's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector.TagCellgateNoAttrPhotoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector {
    /**
     * The private constructor means this module exists only to carry the subcomponent declaration.
     */
    private AllInjectModule_ContributeTagCellgateNoAttrPhotoActivityInjector() {
    }

    @Subcomponent
    public interface TagCellgateNoAttrPhotoActivitySubcomponent extends AndroidInjector<TagCellgateNoAttrPhotoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TagCellgateNoAttrPhotoActivity> {
        }
    }
}
