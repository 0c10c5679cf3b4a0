package com.prilatec.sdk.userinfo.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prilatec.sdk.defined.ADS;

/**
 * Reads the IAB TCF consent that a consent tool stores in the default SharedPreferences.
 */
public class ConsentUtil {

    /**
     * False where GDPR applies and purpose 1 (store and access information on a device) has no
     * consent; else true for the networks the SDK knows and false for any other adtype.
     */
    public static boolean checkSupport(Context context, String adtype) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getInt("IABTCF_gdprApplies", 0) == 1) {
            String consents = prefs.getString("IABTCF_PurposeConsents", "");
            if (!consents.startsWith("1")) {
                return false;
            }
        }
        return ADS.getNetworkName(adtype) != null;
    }
}
