package com.prilatec.sdk.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Loads one rewarded ad through Ad Manager: as RewardGoogleAdMob, with a publisher request, and
 * hands the app's lifecycle on to the ad.
 */
public class RewardGoogleAdManager extends RewardGoogleAdMob {

    @Override
    protected String getNetworkId() {
        return "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    @Override
    protected AdRequest buildRequest() {
        return new PublisherAdRequest.Builder().build();
    }

    public void onPause() {
        if (GoogleReward != null) GoogleReward.pause(mReward.getContext());
    }

    public void onResume() {
        if (GoogleReward != null) GoogleReward.resume(mReward.getContext());
    }

    public void onDestroy() {
        if (GoogleReward != null) GoogleReward.destroy(mReward.getContext());
    }
}
