// Stand-in for com.dzd.CustomerService.Util, the maker's own class whose MD5 came from a native
// library (not obtainable): only getMd5ByJni, used by jni/Md5Helper, computed in Java.
package com.dzd.CustomerService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

    /** The MD5 of s's bytes (platform charset) as 32 lower-case hex digits. */
    public static String getMd5ByJni(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
