/*
 * Collects a phone number, SMS code and account, checks them with validate, and turns them into a
 * request map with toMap. validate stops at the first failed check, in the order license
 * acceptance, phone format, then SMS code, and stores that check's constant for
 * getValidateErrorCode. acceptLicense and validateErrorCode are transient, so Gson leaves them out
 * of JSON.
 */
package com.cymemex.model;

import com.cymemex.util.TextUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ImproveUserInfoRequest {

    public static final int VALIDATE_ERROR_BLANK_REALNAME = 10006;

    public static final int VALIDATE_ERROR_BLANK_ALIPAY_ACCOUNT = 10001;
    public static final int VALIDATE_ERROR_OVERLONG_ALIPAY_ACCOUNT = 10009;
    public static final int VALIDATE_ERROR_INVALIDATE_ALIPAY_ACCOUNT = 10008;
    public static final int VALIDATE_ERROR_OVERLONG_ALIPAY_REALNAME = 10010;


    public static final int VALIDATE_ERROR_NOT_ACCEPT_LICENSE = 10007;
    public static final int VALIDATE_ERROR_UNSATISFIED_PHONE = 10005;
    public static final int VALIDATE_ERROR_BLANK_SMS_CODE = 10012;
    @SerializedName("phone")
    private String phone;
    @SerializedName("sms_code")
    private String smsCode;
    private String account;


    /**
     * Starts at 0 and keeps the last failure code; a later successful validate returns true
     * without resetting it.
     */
    private transient int validateErrorCode;
    private transient boolean acceptLicense;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean validate() {
        if (!acceptLicense) {
            validateErrorCode = VALIDATE_ERROR_NOT_ACCEPT_LICENSE;
            return false;
        }
        // Uses com.cymemex.util.TextUtils, while isBlank below uses android.text.TextUtils; the
        // two share a simple name.
        if (!TextUtils.isChineseMobileNumber(phone)) {
            validateErrorCode = VALIDATE_ERROR_UNSATISFIED_PHONE;
            return false;
        }
        if (isBlank(smsCode)) {
            validateErrorCode = VALIDATE_ERROR_BLANK_SMS_CODE;
            return false;
        }
        return true;
    }

    public int getValidateErrorCode() {
        return validateErrorCode;
    }

    /**
     * True for null, empty or whitespace-only input. For example, "  " trims to "" and counts as
     * blank; the first isEmpty check keeps trim from running on null.
     */
    private boolean isBlank(String s) {
        return android.text.TextUtils.isEmpty(s) || android.text.TextUtils.isEmpty(s.trim());
    }

    /**
     * Puts all three keys even when a value is null, since HashMap accepts null values. Unlike
     * getAccount, a null account is not turned into an empty string here.
     */
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("phone", phone);
        result.put("sms_code", smsCode);
        result.put("account", account);
        return result;
    }

    public boolean isAcceptLicense() {
        return acceptLicense;
    }

    public void setAcceptLicense(boolean acceptLicense) {
        this.acceptLicense = acceptLicense;
    }

}
