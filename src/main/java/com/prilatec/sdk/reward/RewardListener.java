package com.prilatec.sdk.reward;

/**
 * The app's listener for a reward ad; each call carries the zone id.
 */
public interface RewardListener {
    void onLoadAd(String zoneId);
    void onFailedAd(String zoneId);
    void onShowAd(String zoneId);
    void onCompleteAd(String zoneId);
    void onOpenAd(String zoneId);
    void onCloseAd(String zoneId);
    void onClickAd(String zoneId);
    void onSkippedAd(String zoneId);
}
