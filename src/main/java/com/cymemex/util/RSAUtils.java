package com.cymemex.util;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key: reading a Base64 X.509 key, and decrypting Base64 data (PKCS#1 blocks)
 * that the matching private key encrypted.
 */
public class RSAUtils {

    public static PublicKey getPublicKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** The UTF-8 text of the decrypted data, or null when it does not decrypt with this key. */
    public static String publicDecrypt(String base64Data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
            int block = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (GeneralSecurityException | RuntimeException | java.io.IOException e) {
            Log.e("RSAUtils", "decrypt failed", e);
            return null;
        }
    }
}
