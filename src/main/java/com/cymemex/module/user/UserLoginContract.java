package com.cymemex.module.user;

import android.support.v4.app.FragmentManager;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.Update;
import com.cymemex.model.UserLoginRequest;

public interface UserLoginContract {
    interface View extends IMvpView {
        /**
         * 输入校验失败
         *
         * @param msg 失败信息
         */
        void showValidationFailure(String msg);

        /**
         * 设置登录按钮是否可用
         *
         * @param enabled 是否可用
         */
        void setLoginButtonEnabled(boolean enabled);

        /**
         * 登录失败
         *
         * @param msg 失败信息
         */
        void showLoginFailure(String msg);

        /**
         * 登录成功
         */
        void showLoginSuccess();

        /**
         * 完善个人信息
         */
        void improveUserInfo();

        void getSmsCodeFail();

        void updateSmsCodeCountDown(long timeLeft);

        void onCheckUpdate(Update entity, boolean isForceUpdate);


    }

    interface Presenter extends IPresenter<View> {
        /**
         * 用户登录校验（可根据校验结果设置登录按钮可用状态）
         *
         * @param sfAccount 工号或者手机号
         * @param password  密码
         */
        void checkSfAccount(String sfAccount, String password);

        void phonePasswordLogin(UserLoginRequest request);

        /**
         * 勾选项变化时
         *
         * @param isChecked 是否选中
         */
        void onKeepAccountPasswordChecked(boolean isChecked);

        /**
         * 密码checkbox变化时
         *
         * @param isChecked 是否选中
         */
        void onKeepPasswordChecked(boolean isChecked);


        /**
         * 停止倒计时发送
         */
        void stopCountDown();

        /**
         * 使用手机号和短信验证码登录
         *
         * @param phoneNumber 手机号
         * @param smsCode     短信验证码
         */
        void smsCodeLogin(CharSequence phoneNumber,CharSequence smsCode);

        /**
         * 检查版本更新
         */
        void checkUpdate(boolean showDeft,FragmentManager fragmentManager);
    }
}
