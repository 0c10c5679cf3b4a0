// Stand-in for the MoPub SDK (an ad service client): only what this SDK calls.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;
import com.prilatec.stub.StandInAdServer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps filled ad unit ids in one static set shared by all callers; showing an ad removes its id
 * before the posted callbacks run.
 */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        StandInAdServer.request(adUnitId, result -> {
            if (result == StandInAdServer.FILLED) {
                loaded.add(adUnitId);
                listener.onRewardedVideoLoadSuccess(adUnitId);
            } else {
                listener.onRewardedVideoLoadFailure(adUnitId, result == StandInAdServer.NO_FILL
                        ? MoPubErrorCode.NO_FILL : MoPubErrorCode.INTERNAL_ERROR);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /** The video starts, completes and closes later on the main thread. */
    public static void showRewardedVideo(final String adUnitId) {
        loaded.remove(adUnitId);
        StandInAdServer.post(() -> listener.onRewardedVideoStarted(adUnitId),
                () -> listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward()),
                () -> listener.onRewardedVideoClosed(adUnitId));
    }
}
