// Stand-in for the AdColony SDK (an ad service client): only what this SDK calls.
package com.adcolony.sdk;

import com.prilatec.stub.StandInAdServer;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** The ad opens, rewards the user and closes later on the main thread. */
    public boolean show() {
        StandInAdServer.post(() -> listener.onOpened(this),
                () -> AdColony.rewardListener.onReward(new AdColonyReward(true)),
                () -> listener.onClosed(this));
        return true;
    }
}
