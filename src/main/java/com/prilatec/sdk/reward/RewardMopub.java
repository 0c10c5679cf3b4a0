/*
 * Adapts MoPub's rewarded-video callbacks to one BaseReward. loadReward stores the BaseReward and
 * its AdEntry, registers the shared MoPub listener and requests a video by the entry's adcode.
 * MoPub then calls back into rewardListener, which forwards load, failure, start, click, close and
 * completion to mReward's bridge listener or to mReward.loadFailed. Show plays the video when
 * MoPub reports one ready for that adcode. loadReward has to run before any callback or Show,
 * because both read mReward and adEntry.
 */
package com.prilatec.sdk.reward;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

import java.util.Set;

/**
 * Loads one rewarded video through MoPub. One id string serves as the log tag. MoPub has one
 * listener for all its videos, so the last adapter that loaded hears them.
 */
public class RewardMopub {

    /**
     * Null until loadReward runs, so a Show before any load only writes a log line.
     */
    private AdEntry adEntry = null;
    private BaseReward mReward;

    /**
     * Every callback ignores the adUnitId MoPub passes in and reports the stored adEntry instead.
     */
    private MoPubRewardedVideoListener rewardListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            LogUtil.write_Log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "reward AD loaded.");
            // Handing over the AdEntry tells the bridge which entry finished loading.
            mReward.mBridgeRewardListener.loadAd(adEntry);
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            LogUtil.write_Log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "onRewardedVideoLoadFailure : " + errorCode);
            // NO_FILL gets the no-fill log type; every other MoPub error code falls into the
            // generic failure type, so a network error is logged as TYPE_FAIL.
            if (errorCode == MoPubErrorCode.NO_FILL) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            // MoPub's start of playback is reported to the bridge as the opened event.
            mReward.mBridgeRewardListener.loadOpened();
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            mReward.mBridgeRewardListener.loadClicked();
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            mReward.mBridgeRewardListener.loadClosed();
        }

        // The MoPubReward and the set of unit ids are not passed on; only the completion itself is
        // reported.
        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            mReward.mBridgeRewardListener.loadCompleted();
        }
    };

    public void loadReward(BaseReward obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            // Both fields are set before the listener is registered and the request goes out, so a
            // callback arriving during loadRewardedVideo already finds them.
            mReward = obj;
            adEntry = ent;
            MoPubRewardedVideos.setRewardedVideoListener(rewardListener);
            MoPubRewardedVideos.loadRewardedVideo(ent.getAdcode());
        } catch (Exception e) {
            LogUtil.write_Log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show() {
        // hasRewardedVideo keeps Show from playing when MoPub has no ready video for this adcode,
        // for example after a failed load.
        if (adEntry != null && MoPubRewardedVideos.hasRewardedVideo(adEntry.getAdcode())) {
            MoPubRewardedVideos.showRewardedVideo(adEntry.getAdcode());
            // showAd is reported right after the show call, not from a MoPub callback.
            mReward.mBridgeRewardListener.showAd();
        } else {
            LogUtil.write_Log("3419a3a1-4bc1-11ea-a87c-02c31b446301", "Load Is Fail ");
        }
    }
}
