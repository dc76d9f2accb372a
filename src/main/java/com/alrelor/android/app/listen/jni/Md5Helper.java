/*
 * Exposes a static md5 helper that hands the string to Util.getMd5ByJni and returns its result
 * unchanged.
 */
package com.alrelor.android.app.listen.jni;

import com.dzd.CustomerService.Util;
import com.alrelor.android.app.listen.audio3.Marker;

public final class Md5Helper implements Marker {

    public static String md5(String sourceString) {
        return Util.getMd5ByJni(sourceString);
    }
}
