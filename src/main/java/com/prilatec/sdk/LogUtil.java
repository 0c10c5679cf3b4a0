/*
 * Writes debug logs, using PrilatecSDK as the tag when none is given.
 */
package com.prilatec.sdk;

import android.util.Log;

public class LogUtil {
    public static void write_Log(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? "PrilatecSDK" : tag, message);
    }
}
