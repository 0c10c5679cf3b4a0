/*
 * Loads one Adop rewarded ad for an entry and forwards the ad's events to the BaseReward's bridge.
 * loadReward builds a new ad from the reward's Activity and the entry's ad code, sets the listener
 * and starts the load. Results come back through that listener, which reads the stored reward and
 * entry. Show plays the ad only when it reports itself loaded, and onPause and onResume pass the
 * lifecycle on to it.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.stub.adop.AdopReward;
import com.prilatec.stub.adop.AdopRewardListener;

/**
 * Loads one rewarded ad from the Adop network. One id string serves as the log tag.
 */
public class RewardAdop {

    private AdopReward AdopAd = null;
    private AdEntry adEntry = null;
    private BaseReward mReward;

    private AdopRewardListener rewardListener = new AdopRewardListener() {
        @Override
        public void onLoaded() {
            LogUtil.write_Log("143e7311-4538-11e9-9e1d-02c31b446301", "reward AD loaded.");
            mReward.mBridgeRewardListener.loadAd(adEntry);
        }

        @Override
        public void onFailed(int errorCode) {
            LogUtil.write_Log("143e7311-4538-11e9-9e1d-02c31b446301", "onFailed : " + errorCode);
            // Adop's no-fill code becomes TYPE_NOFILL, and every other code becomes TYPE_FAIL.
            if (errorCode == AdopReward.ERROR_NO_FILL) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onOpened() {
            mReward.mBridgeRewardListener.loadOpened();
        }

        @Override
        public void onRewarded() {
            mReward.mBridgeRewardListener.loadCompleted();
        }

        @Override
        public void onClosed() {
            mReward.mBridgeRewardListener.loadClosed();
        }

        @Override
        public void onClicked() {
            mReward.mBridgeRewardListener.loadClicked();
        }
    };

    public void loadReward(BaseReward obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            // Stored before the ad is built, so if the build or the load throws, the catch below
            // can still report the failure with this entry.
            mReward = obj;
            adEntry = ent;
            AdopAd = new AdopReward(obj.getCurrentActivity(), ent.getAdcode());
            AdopAd.setListener(rewardListener);
            AdopAd.load();
        } catch (Exception e) {
            LogUtil.write_Log("143e7311-4538-11e9-9e1d-02c31b446301", "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show() {
        // isLoaded blocks a Show made before the load finished or after it failed; a blocked Show
        // only writes a log.
        if (AdopAd != null && AdopAd.isLoaded()) {
            AdopAd.show();
            mReward.mBridgeRewardListener.showAd();
        } else {
            LogUtil.write_Log("143e7311-4538-11e9-9e1d-02c31b446301", "Load Is Fail ");
        }
    }

    public void onPause() {
        if (AdopAd != null) AdopAd.pause();
    }

    public void onResume() {
        if (AdopAd != null) AdopAd.resume();
    }
}
