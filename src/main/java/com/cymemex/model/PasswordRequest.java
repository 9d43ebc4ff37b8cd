package com.cymemex.model;

import com.cymemex.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for setting a new password with an SMS code (forgotten password, or a change from the mine
 * screen).
 */
public class PasswordRequest {
    private static final int PASSWORD_LENGTH = 6;
    private String phone;
    private String smsCode;
    private String newPassword;
    private String passwordConfirm;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    /** The first rule the form breaks, as a message for the user; null when it is complete. */
    public String validate() {
        if (phone == null || !TextUtils.isChineseMobileNumber(phone)) {
            return "请输入正确的手机号";
        }
        if (android.text.TextUtils.isEmpty(smsCode)) {
            return "请输入验证码";
        }
        if (newPassword == null || newPassword.length() != PASSWORD_LENGTH) {
            return "请输入六位密码";
        }
        if (!newPassword.equals(passwordConfirm)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("phone", phone);
        result.put("sms_code", smsCode);
        result.put("password", newPassword);
        return result;
    }
}
