/*
 * Produces MD5 digests as hex text. The getMd5 overloads delegate to MD5Hash and return its
 * toString (or null when the file digest is null); encode computes the digest with MessageDigest
 * and renders it as uppercase hex through toHexString.
 */
package com.zenlenix.utils;

import java.io.File;
import java.security.MessageDigest;

/**
 * MD5 摘要工具
 * MD5:单向、不可逆、相同的明文数据加密之后的密文数据一定相同。
 */

public class MD5Encoder {
    private static String toHexString(byte[] b)throws Exception{
        StringBuffer sf = new StringBuffer();
        //逐字节转换成两位十六进制
        for(int i=0;i<b.length;i++){
            //转换成字符串
            int md = b[i]&0xff;
           // Masking with 0xff turns a negative byte into 0–255, and single-digit results get a
           // leading 0, so byte 0x0A becomes 0A and -1 becomes FF; 16 digest bytes give 32
           // characters.
           String str = Integer.toHexString(md);
            if(str.length()==1){
                sf.append("0");
                sf.append(str);
            }else{
                sf.append(str);
            }

        }
        String password = sf.toString().toUpperCase();
        return password;
    }

    public static String getMd5(String password) {
        MD5Hash md5 = MD5Hash.digest(password);
        return md5.toString();
    }

    public static String getMd5(File file) {
        MD5Hash md5 = MD5Hash.digest(file);
        if (md5 != null) {
            return md5.toString();
        }else{
            return null;
        }
    }



    public static String encode(String password)throws Exception{
        //获得MD5摘要器并计算摘要
        if(password!=null){
            byte[] result;
            MessageDigest md5  = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; a null password skips hashing and is
            // returned unchanged.
            md5.update(password.getBytes());
            result = md5.digest();
            password =  toHexString(result);
        }
        return password;
    }

}
