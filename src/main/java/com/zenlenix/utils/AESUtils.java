package com.zenlenix.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-byte IV; the result is Base64 without line breaks.
 */
public class AESUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** content encrypted with key (16, 24 or 32 bytes) and iv; an empty string when they don't fit. */
    public static String aesEncrypt(String iv, String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(UTF_8)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            Log.e("AESUtils", "encrypt failed", e);
            return "";
        }
    }
}
