/*
 * Serves as both the interstitial and the reward listener in the tests. Each callback appends one
 * string, so a test can wait for a given entry and then compare the whole sequence in order.
 */
package com.prilatec.sdk;

import com.prilatec.sdk.interstitial.InterstitialListener;
import com.prilatec.sdk.reward.RewardListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what the app hears, as "event zoneId". */
public class Events implements InterstitialListener, RewardListener {
    /**
     * A copy-on-write list lets the test thread iterate it inside waitFor while callbacks add to
     * it, without a ConcurrentModificationException.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    @Override public void onLoadAd(String zoneId) { heard.add("load " + zoneId); }
    @Override public void onFailedAd(String zoneId) { heard.add("failed " + zoneId); }
    @Override public void onShowAd(String zoneId) { heard.add("show " + zoneId); }
    @Override public void onCompleteAd(String zoneId) { heard.add("complete " + zoneId); }
    @Override public void onOpenAd(String zoneId) { heard.add("open " + zoneId); }
    @Override public void onCloseAd(String zoneId) { heard.add("close " + zoneId); }
    @Override public void onClickAd(String zoneId) { heard.add("click " + zoneId); }
    /**
     * A skip is recorded with the word "skip", not "skipped".
     */
    @Override public void onSkippedAd(String zoneId) { heard.add("skip " + zoneId); }
}
