// Stand-in for the AdColony SDK (an ad service client): only what this SDK calls.
package com.adcolony.sdk;

import com.prilatec.stub.StandInAdServer;

public class AdColony {
    static AdColonyRewardListener rewardListener;

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** False for a request that can't be made (no zone id); else the answer comes later. */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (zoneId == null) {
            return false;
        }
        StandInAdServer.request(zoneId, result -> {
            if (result == StandInAdServer.FILLED) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }
}
