package com.cymemex.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Login form for user/login.do: a phone number or an employee account, with its password.
 */
public class UserLoginRequest {
    private String phone;
    private String account;
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The form fields; a null one is sent empty. */
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("phone", phone == null ? "" : phone);
        result.put("account", account == null ? "" : account);
        result.put("password", password == null ? "" : password);
        return result;
    }
}
