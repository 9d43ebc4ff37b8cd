package com.sf.caslogin.utils;

import java.util.regex.Pattern;

public class CasLoginUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isTelphoneFormat(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }
}
