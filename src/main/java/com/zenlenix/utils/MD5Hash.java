/*
 * Holds the 16-byte MD5 digest of a UTF-8 string or of a file's contents. Each call gets a fresh
 * MessageDigest, so calls share no digest state. toString turns the bytes into text.
 */
package com.zenlenix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * An MD5 digest; toString gives it as 32 lowercase hex digits.
 */
public class MD5Hash {
    private final byte[] digest;

    private MD5Hash(byte[] digest) {
        this.digest = digest;
    }

    public static MD5Hash digest(String text) {
        MessageDigest md = newDigest();
        return new MD5Hash(md.digest(text.getBytes(Charset.forName("UTF-8"))));
    }

    /** The file's digest, or null when it cannot be read. */
    public static MD5Hash digest(File file) {
        MessageDigest md = newDigest();
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The file is read in 8 KB chunks, so its size does not bound memory use. An
                // IOException from reading or from close is caught below and gives null.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    md.update(buffer, 0, read);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return new MD5Hash(md.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires every implementation to support MD5, so this checked
            // exception is wrapped unchecked instead of being declared by both digest methods.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The mask after the shift drops the sign extension of a negative byte. For 0xA3,
            // stored as -93, -93 >> 4 is -6 and -6 & 0xf is 10, which gives 'a' and then '3'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
