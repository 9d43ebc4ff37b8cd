package com.cymemex.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Util class to check if text fields are valid, e.g. Email, mobile number.
 */
public class TextUtils {

    /**
     * Matches exactly 11 digits: 1, then 3–9, then nine more digits. A country prefix, spaces or
     * dashes cause a mismatch.
     */
    private final static Pattern CHINESE_MOBILE_PATTERN =
            Pattern.compile("^(1[3-9][0-9])\\d{8}$");

    private TextUtils() {

    }

    public static boolean isChineseMobileNumber(String number) {
        return CHINESE_MOBILE_PATTERN.matcher(number).matches();
    }

    /**
     * Checks that the email is valid .
     */
    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
