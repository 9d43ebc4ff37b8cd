/*
 * Collects phone, password, SMS code and invite code for registration and checks them locally with
 * validate. It hands them on either to Gson through the @SerializedName fields or as a string map
 * through toMap. acceptLicense and validateErrorCode are transient, so Gson never serializes them.
 * validate records the first failing check in validateErrorCode, and callers read it through
 * getValidateErrorCode after a false result.
 */
package com.cymemex.model;

import com.cymemex.util.TextUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterRequest {
    public static final int VALIDATE_ERROR_BLANK_ALIPAY_ACCOUNT = 10001;
    public static final int VALIDATE_ERROR_BLANK_INVITE_CODE = 10002;
    public static final int VALIDATE_ERROR_PASSWORD_LENGTH_NOT_SIX = 10003;
    public static final int VALIDATE_ERROR_UNSATISFIED_PHONE = 10005;
    public static final int VALIDATE_ERROR_BLANK_REALNAME = 10006;
    public static final int VALIDATE_ERROR_NOT_ACCEPT_LICENSE = 10007;
    public static final int VALIDATE_ERROR_INVALIDATE_ALIPAY_ACCOUNT = 10008;
    public static final int VALIDATE_ERROR_OVERLONG_ALIPAY_ACCOUNT = 10009; // 支付宝账号过长
    public static final int VALIDATE_ERROR_OVERLONG_ALIPAY_REALNAME = 10010; // 支付宝对应的真实姓名过长
    public static final int VALIDATE_ERROR_OVERLONG_INVITE_CODE = 10011; // 邀请码过长
    public static final int VALIDATE_ERROR_BLANK_SMS_CODE = 10012; // 验证码为空
    private static final int PASSWORD_LENGTH_LIMIT = 6; // 密码必须为六位
    @SerializedName("phone")
    private String phone;
    @SerializedName("password")
    private String password;
    @SerializedName("sms_code")
    private String smsCode;
    @SerializedName("invite_code")
    private String inviteCode;
    private transient boolean acceptLicense;
    private transient int validateErrorCode;

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: license, phone, blank
     * invite code, blank SMS code, invite code over 20 characters, then password length. A passing
     * call leaves validateErrorCode untouched, so after an earlier failure it still holds the old
     * code.
     */
    public boolean validate() {
        if (!acceptLicense) {
            this.validateErrorCode = VALIDATE_ERROR_NOT_ACCEPT_LICENSE;
            return false;
        }
        if (!TextUtils.isChineseMobileNumber(phone)) {
            this.validateErrorCode = VALIDATE_ERROR_UNSATISFIED_PHONE;
            return false;
        }
        if (isBlank(inviteCode)) {
            this.validateErrorCode = VALIDATE_ERROR_BLANK_INVITE_CODE;
            return false;
        }
        if (isBlank(smsCode)) {
            this.validateErrorCode = VALIDATE_ERROR_BLANK_SMS_CODE;
            return false;
        }
        // Reached only when inviteCode is non-blank, so length() never runs on null; 20 characters
        // pass and 21 fail.
        if (inviteCode.length() > 20) {
            this.validateErrorCode = VALIDATE_ERROR_OVERLONG_INVITE_CODE;
            return false;
        }
        // The length test counts spaces too: "12345" fails with code 10003, while the six
        // characters "abc12 " pass.
        if (isBlank(password) || password.length() != PASSWORD_LENGTH_LIMIT) {
            this.validateErrorCode = VALIDATE_ERROR_PASSWORD_LENGTH_NOT_SIX;
            return false;
        }
        return true;
    }

    public int getValidateErrorCode() {
        return validateErrorCode;
    }

    /**
     * True for null, empty or whitespace-only text; trim runs only after the first isEmpty check
     * has ruled out null.
     */
    private boolean isBlank(String string) {
        return android.text.TextUtils.isEmpty(string) || android.text.TextUtils.isEmpty(string.trim());
    }

    public boolean isAcceptLicense() {
        return acceptLicense;
    }

    public void setAcceptLicense(boolean acceptLicense) {
        this.acceptLicense = acceptLicense;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("phone", this.phone);
        result.put("invite_code", this.inviteCode);
        result.put("password", this.password);
        result.put("sms_code", this.smsCode);
        return result;
    }

}
