package com.zenlenix.base;

import android.content.Context;

/**
 * Views that can supply a Context, used for the network check.
 */
public interface IMvpView extends IView {

    /**
     * Get the context
     *
     * @return Context
     */
    Context context();

}
