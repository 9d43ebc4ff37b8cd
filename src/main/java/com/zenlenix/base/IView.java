/*
 * Feedback each view offers: a dialog to show or dismiss, and messages given as text or as a
 * string resource.
 */
package com.zenlenix.base;

import android.support.annotation.StringRes;

public interface IView {

    void showDialog();

    void dismissDialog();

    void showMsg(String msg);

    void showMsg(@StringRes int msgRes);

}
