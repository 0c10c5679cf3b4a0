// Stand-in for the Google Mobile Ads SDK (an ad service client): only what this SDK calls.
// MobileAds.getRewardedVideoAdInstance hands out one per call. pause, resume and destroy are
// written to the log, and destroy drops a loaded ad.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.prilatec.stub.StandInAdServer;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        StandInAdServer.request(adUnitId, result -> {
            if (result == StandInAdServer.FILLED) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(result == StandInAdServer.NO_FILL
                        ? AdRequest.ERROR_CODE_NO_FILL : AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The ad opens, rewards and closes later on the main thread. */
    public void show() {
        loaded = false;
        StandInAdServer.post(listener::onRewardedVideoAdOpened,
                () -> listener.onRewarded(new RewardItem() {}),
                listener::onRewardedVideoAdClosed);
    }

    public void pause(Context context) {
        StandInAdServer.record("RewardedVideoAd.pause");
    }

    public void resume(Context context) {
        StandInAdServer.record("RewardedVideoAd.resume");
    }

    public void destroy(Context context) {
        loaded = false;
        StandInAdServer.record("RewardedVideoAd.destroy");
    }

}
