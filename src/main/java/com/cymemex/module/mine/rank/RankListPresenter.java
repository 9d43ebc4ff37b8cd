/*
 * Empty presenter for the rank list screen; the @Inject constructor lets Dagger create it.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.BaseRxPresenter;

import javax.inject.Inject;

public class RankListPresenter extends BaseRxPresenter<RankListContract.View> implements RankListContract.Presenter {

    @Inject
    RankListPresenter() {

    }
}
