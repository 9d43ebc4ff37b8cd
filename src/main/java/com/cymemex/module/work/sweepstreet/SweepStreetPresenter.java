/*
 * A presenter with an empty injectable constructor; any behaviour it has is inherited from
 * SaveDataPresenter, bound to SweepStreetContract's View.
 */
package com.cymemex.module.work.sweepstreet;

import com.cymemex.module.work.savedata.SaveDataPresenter;

import javax.inject.Inject;

public class SweepStreetPresenter extends SaveDataPresenter<SweepStreetContract.View> implements SweepStreetContract.Presenter {

    @Inject
    SweepStreetPresenter() {

    }
}
