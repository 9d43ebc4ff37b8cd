/*
 * Reads a file in 8 KB chunks and writes its AES ciphertext to another path; the key text is
 * hashed to get the cipher key. Both streams are closed in finally blocks, the output first.
 */
package com.zenlenix.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a file with AES (ECB, PKCS5 padding) under a key made from the MD5 of the key text.
 */
public class CipherUtil {

    public void encrypt(String sourcePath, String targetPath, String key) throws Exception {
        // An MD5 digest is always 16 bytes, so the key is AES-128 whatever the length of the key
        // text.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        InputStream in = new FileInputStream(sourcePath);
        try {
            // CipherOutputStream writes the last padded block only when closed, so output is input
            // rounded up to a whole 16-byte block plus one when already whole: 100 bytes become
            // 112, and 32 become 48.
            OutputStream out = new CipherOutputStream(new FileOutputStream(targetPath), cipher);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing flushes the final block and closes the FileOutputStream under it; if
                // close is skipped, the last block is never written.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
