/*
 * Callbacks for a login screen: one receives the user token after login succeeds, the other shows
 * a validation or login error text.
 */
package com.sylerel.address.mvpview;

import com.sylerel.address.datamodel.UserToken;

/**
 * The interface Login view.
 *
 */
public interface LoginView extends BaseView{

    void onLoginSuccess(UserToken userToken);

    void showErrorMessage(String errorMessage);
}
