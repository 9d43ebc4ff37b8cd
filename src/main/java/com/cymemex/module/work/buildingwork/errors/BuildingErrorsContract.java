/*
 * Declares the view and presenter roles for the building-errors screen, with no methods of their
 * own.
 */
package com.cymemex.module.work.buildingwork.errors;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public interface BuildingErrorsContract {

    interface View extends IMvpView{

    }

    interface  Presenter extends IPresenter<View>{

    }
}
