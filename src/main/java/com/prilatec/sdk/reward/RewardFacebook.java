/*
 * Loads one Facebook Audience Network rewarded video for an entry and forwards its events to the
 * BaseReward's bridge. loadReward makes a new RewardedVideoAd from the reward's Context and the
 * entry's ad code. The listener reads the stored reward and entry when results arrive. Show plays
 * only a loaded ad, and onDestroy releases it.
 */
package com.prilatec.sdk.reward;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

/**
 * Loads one rewarded ad through Facebook Audience Network. One id string serves as the log tag.
 */
public class RewardFacebook {

    private RewardedVideoAd FacebookReward = null;
    private AdEntry adEntry = null;
    private BaseReward mReward;

    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            LogUtil.write_Log("9868ea6b-5afd-11e7-8214-02c31b446301", "reward AD loaded.");
            mReward.mBridgeRewardListener.loadAd(adEntry);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            LogUtil.write_Log("9868ea6b-5afd-11e7-8214-02c31b446301", "onError : " + error.getErrorCode());
            // Only the no-fill code becomes TYPE_NOFILL, and any other error becomes TYPE_FAIL.
            // Both go out with the entry, so the bridge can drop it from the round.
            if (AdError.NO_FILL_ERROR_CODE == error.getErrorCode()) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        // The impression is what this adapter reports to the bridge as the ad opening.
        @Override
        public void onLoggingImpression(Ad ad) {
            mReward.mBridgeRewardListener.loadOpened();
        }

        @Override
        public void onAdClicked(Ad ad) {
            mReward.mBridgeRewardListener.loadClicked();
        }

        // The video's completion is reported to the bridge as the earned reward, loadCompleted.
        @Override
        public void onRewardedVideoCompleted() {
            mReward.mBridgeRewardListener.loadCompleted();
        }

        @Override
        public void onRewardedVideoClosed() {
            mReward.mBridgeRewardListener.loadClosed();
        }
    };

    public void loadReward(BaseReward obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            // Stored before the ad is built, so if the constructor or loadAd throws, the failure
            // is still reported with this entry.
            mReward = obj;
            adEntry = ent;
            FacebookReward = new RewardedVideoAd(obj.getContext(), ent.getAdcode());
            FacebookReward.setAdListener(rewardListener);
            FacebookReward.loadAd();
        } catch (Exception e) {
            LogUtil.write_Log("9868ea6b-5afd-11e7-8214-02c31b446301", "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show() {
        // isAdLoaded blocks a Show made before the load finished or after it failed. Show does not
        // clear the ad; it is released only through onDestroy.
        if (FacebookReward != null && FacebookReward.isAdLoaded()) {
            FacebookReward.show();
            mReward.mBridgeRewardListener.showAd();
        } else {
            LogUtil.write_Log("9868ea6b-5afd-11e7-8214-02c31b446301", "Load Is Fail ");
        }
    }

    public void onDestroy() {
        if (FacebookReward != null) FacebookReward.destroy();
    }
}
