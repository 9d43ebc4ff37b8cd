/*
 * Presenter for the building-errors screen; it adds only an injected ApiService field and an
 * injectable constructor to SaveDataPresenter.
 */
package com.cymemex.module.work.buildingwork.errors;

import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class BuildingErrorsPresenter extends SaveDataPresenter<BuildingErrorsContract.View> implements
        BuildingErrorsContract.Presenter {

    @Inject
    ApiService apiService;

    @Inject
    BuildingErrorsPresenter() {
    }


}
