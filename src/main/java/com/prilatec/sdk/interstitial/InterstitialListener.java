package com.prilatec.sdk.interstitial;

/**
 * The app's listener for one interstitial; each call carries the zone id.
 */
public interface InterstitialListener {
    void onLoadAd(String zoneId);
    void onShowAd(String zoneId);
    void onFailedAd(String zoneId);
    void onCloseAd(String zoneId);
}
