/*
 * Requests one AdColony rewarded ad for an entry and turns AdColony's callbacks into calls on the
 * BaseReward's bridge. loadReward stores the reward and the entry in fields that both listeners
 * read, so it must run before any callback comes. A filled request keeps the ad for Show, which
 * plays it once and then drops it. A no fill or a refused request goes to BaseReward.loadFailed
 * with the entry.
 */
package com.prilatec.sdk.reward;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

/**
 * Loads one rewarded ad through an AdColony zone. One id string serves as the log tag.
 */
public class RewardAdColony {

    private AdColonyInterstitial AdColonyReward = null;
    private AdEntry adEntry = null;
    private BaseReward mReward;

    /**
     * Every callback calls mBridgeRewardListener directly, so the BaseReward's bridge must be set
     * before the request is made.
     */
    private AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "reward AD loaded.");
            // The filled ad is stored before the bridge hears of the load, so a Show made from
            // that bridge call already finds the ad.
            AdColonyReward = ad;
            mReward.mBridgeRewardListener.loadAd(adEntry);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "onRequestNotFilled : " + zone.getZoneID());
            // A no fill is reported with its own log type, TYPE_NOFILL, apart from other failures.
            mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            mReward.mBridgeRewardListener.loadOpened();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            mReward.mBridgeRewardListener.loadClosed();
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            mReward.mBridgeRewardListener.loadClicked();
        }
    };

    /**
     * AdColony tells a watched video from a skipped one by the reward's success.
     */
    private AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            if (reward.success()) {
                mReward.mBridgeRewardListener.loadCompleted();
            } else {
                mReward.mBridgeRewardListener.loadSkipped();
            }
        }
    };

    public void loadReward(BaseReward obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            mReward = obj;
            adEntry = ent;
            // The reward listener is set on AdColony as a whole, not per ad, so the listener from
            // the latest loadReward receives every reward callback.
            AdColony.setRewardListener(rewardListener);
            // A false return means the request never started, so no listener call will come and
            // the failure has to be reported here.
            if (!AdColony.requestInterstitial(ent.getAdcode(), interstitialListener)) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        } catch (Exception e) {
            LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show() {
        if (AdColonyReward != null) {
            AdColonyReward.show();
            // Cleared after showing, so a second Show call only logs instead of playing the same
            // ad again.
            AdColonyReward = null;
            mReward.mBridgeRewardListener.showAd();
        } else {
            LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "Load Is Fail ");
        }
    }

    /** The AdColony SDK follows the Activity by itself and takes no pause. */
    public void onPause() {
        LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "onPause");
    }

    /** The AdColony SDK follows the Activity by itself and takes no resume. */
    public void onResume() {
        LogUtil.write_Log("e0d7c94e-d391-11e9-9e1d-02c31b446301", "onResume");
    }
}
