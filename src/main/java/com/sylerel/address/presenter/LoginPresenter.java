/*
 * Checks a phone number and a six-character code before asking LoginModel to log in. The model's
 * token or failure text comes back through the LoginBridge callbacks and is passed to LoginView.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UserToken;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.LoginModel;
import com.sylerel.address.mvpview.LoginView;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel>
        implements BaseDataBridge.LoginBridge {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits; 13900000000 matches,
     * but 12900000000 does not.
     */
    private static final Pattern phonePattern =  Pattern.compile("^(1[3-9][0-9])\\d{8}$");

    @Inject
    public LoginPresenter(Activity activity, LoginModel model) {
        super(activity);
        this.model = model;
        model.attachDataBridge(this,context);
    }

    /**
     * The checks run in order and only the first one that fails is shown; a valid phone with the
     * code 12345 fails the length check, shows that error and never reaches the model.
     */
    public void loginPhoneNum(String phone, String code) {
        String errorMsg = null;

        if (TextUtils.isEmpty(phone)) {
            errorMsg = "电话不能为空";
        } else if (!isValidPhone(phone)){
            errorMsg = "电话号码不正确";
        } else if (TextUtils.isEmpty(code)) {
            errorMsg = "密码不能为空";
        } else if (code.length() != 6){
            errorMsg = "请输入六位密码";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            view.showErrorMessage(errorMsg);
            return;
        }

        //输入完成，进行登录
        model.loginUser(phone, code);
    }

    private boolean isValidPhone(String phone) {
        return phonePattern.matcher(phone).matches();
    }

    /**
     * A null token is dropped, and the view is not told.
     */
    @Override
    public void onLoginSuccess(UserToken userToken) {
        if (userToken != null){
            view.onLoginSuccess(userToken);
        }
    }

    /**
     * Empty failure text is dropped, so the view shows nothing for it.
     */
    @Override
    public void onLoginFailure(String msg) {
        if (!TextUtils.isEmpty(msg)){
            view.showErrorMessage(msg);
        }
    }

    /**
     * Generic bridge callbacks that this presenter does not act on.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable msg) {

    }
}
