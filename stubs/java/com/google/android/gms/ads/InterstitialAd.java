// Stand-in for the Google Mobile Ads SDK (an ad service client): only what this SDK calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.prilatec.stub.StandInAdServer;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        StandInAdServer.request(adUnitId, result -> {
            if (result == StandInAdServer.FILLED) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(result == StandInAdServer.NO_FILL
                        ? AdRequest.ERROR_CODE_NO_FILL : AdRequest.ERROR_CODE_INVALID_REQUEST));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the ad at once; it closes later on the main thread. */
    public void show() {
        loaded = false;
        listener.onAdOpened();
        StandInAdServer.post(listener::onAdClosed);
    }
}
