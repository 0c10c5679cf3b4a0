// Stand-in for Facebook Audience Network's SDK (an ad service client): only what this SDK calls.
package com.facebook.ads;

import android.content.Context;

import com.prilatec.stub.StandInAdServer;

/**
 * Loads and shows one placement through StandInAdServer, with a loaded flag that loadAd, show and
 * destroy all clear at once.
 */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        StandInAdServer.request(placementId, result -> {
            if (result == StandInAdServer.FILLED) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(result == StandInAdServer.NO_FILL
                        ? AdError.NO_FILL_ERROR_CODE : AdError.INTERNAL_ERROR_CODE));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The ad's impression, reward and close follow later on the main thread. */
    public boolean show() {
        loaded = false;
        StandInAdServer.post(() -> listener.onLoggingImpression(this),
                listener::onRewardedVideoCompleted, listener::onRewardedVideoClosed);
        return true;
    }

    public void destroy() {
        loaded = false;
        StandInAdServer.record("facebook RewardedVideoAd.destroy");
    }
}
