/*
 * Loads one Google rewarded video for an entry and forwards its events to the BaseReward's bridge.
 * loadReward applies the app's options to the MobileAds settings, which cover the whole app. It
 * then loads the entry's ad code into the rewarded video instance that MobileAds hands out, using
 * the request from buildRequest. A subclass overrides getNetworkId and buildRequest, as
 * RewardGoogleAdManager does for its own id and a publisher request. The id also serves as the log
 * tag.
 */
package com.prilatec.sdk.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

import java.util.Arrays;

/**
 * Loads one rewarded ad through the AdMob rewarded video ad, with the options the interstitial
 * takes. RewardGoogleAdManager loads the same way under its own id and request.
 */
public class RewardGoogleAdMob {

    protected RewardedVideoAd GoogleReward = null;
    private AdEntry adEntry = null;
    protected BaseReward mReward;

    protected String getNetworkId() {
        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    protected AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The listener calls getNetworkId each time it logs, so a subclass's id appears in its logs
     * even though this field is built here.
     */
    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtil.write_Log(getNetworkId(), "reward AD loaded.");
            mReward.mBridgeRewardListener.loadAd(adEntry);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            LogUtil.write_Log(getNetworkId(), "onRewardedVideoAdFailedToLoad : " + errorCode);
            // Google's no-fill code becomes TYPE_NOFILL, and every other code becomes TYPE_FAIL.
            if (AdRequest.ERROR_CODE_NO_FILL == errorCode) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            mReward.mBridgeRewardListener.loadOpened();
        }

        @Override
        public void onRewarded(RewardItem item) {
            mReward.mBridgeRewardListener.loadCompleted();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            mReward.mBridgeRewardListener.loadClosed();
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            // Leaving the application is what this adapter reports to the bridge as a click.
            mReward.mBridgeRewardListener.loadClicked();
        }
    };

    public void loadReward(BaseReward obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            mReward = obj;
            adEntry = ent;
            // Muting applies to the whole app through MobileAds, and it is only ever turned on
            // here, so a later load without mute leaves it on.
            if (adopt.isMute()) {
                MobileAds.initialize(obj.getContext());
                MobileAds.setAppMuted(true);
            }
            // A fresh configuration is built and set on each load, so the test device and
            // child-directed tags from an earlier load do not carry over.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
            if (!Common.getGgTestDeviceid().isEmpty()) {
                requestConfiguration = requestConfiguration.toBuilder().setTestDeviceIds(Arrays.asList(Common.getGgTestDeviceid())).build();
            }
            if (adopt.isChildDirected()) {
                requestConfiguration = requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }
            MobileAds.setRequestConfiguration(requestConfiguration);

            GoogleReward = MobileAds.getRewardedVideoAdInstance(obj.getContext());
            GoogleReward.setRewardedVideoAdListener(rewardListener);
            GoogleReward.loadAd(ent.getAdcode(), buildRequest());
        } catch (Exception e) {
            LogUtil.write_Log(getNetworkId(), "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show() {
        // isLoaded blocks a Show made before the load finished; the shown ad is not cleared here.
        if (GoogleReward != null && GoogleReward.isLoaded()) {
            GoogleReward.show();
            mReward.mBridgeRewardListener.showAd();
        } else {
            LogUtil.write_Log(getNetworkId(), "Load Is Fail ");
        }
    }
}
