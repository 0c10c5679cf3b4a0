// Stand-in for the Adop network's reward ad (the SDK maker's own ad server): a minimal client of
// its own, answered by StandInAdServer.
package com.prilatec.stub.adop;

import android.app.Activity;

import com.prilatec.stub.StandInAdServer;

public class AdopReward {
    public static final int ERROR_NO_FILL = 1;
    public static final int ERROR_INVALID_REQUEST = 2;

    private final String zoneId;
    private AdopRewardListener listener;
    private boolean loaded;

    public AdopReward(Activity activity, String zoneId) {
        this.zoneId = zoneId;
    }

    public void setListener(AdopRewardListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = false;
        StandInAdServer.request(zoneId, result -> {
            if (result == StandInAdServer.FILLED) {
                loaded = true;
                listener.onLoaded();
            } else {
                listener.onFailed(result == StandInAdServer.NO_FILL ? ERROR_NO_FILL : ERROR_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The ad opens, rewards and closes later on the main thread. */
    public void show() {
        loaded = false;
        StandInAdServer.post(listener::onOpened, listener::onRewarded, listener::onClosed);
    }

    public void pause() {
        StandInAdServer.record("AdopReward.pause");
    }

    public void resume() {
        StandInAdServer.record("AdopReward.resume");
    }
}
