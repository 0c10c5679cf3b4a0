package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

/**
 * The app's reward ad: its Activity, the base entry (zone id and ad id), its options and the ARPM
 * entry. A BiddingReward made for it loads it and sets the bridge the adapters report to.
 */
public class BaseReward {

    private Activity mActivity;
    protected AdEntry adinfo;
    protected AdOption adOpt;
    protected ARPMEntry labelInfo;
    protected String loadStatus = ADS.LOADSTATUS.IDLE.getName();
    protected BridgeRewardListener mBridgeRewardListener;
    private RewardListener mRewardListener;

    public BaseReward(Activity activity, AdEntry adinfo, AdOption adOpt, ARPMEntry labelInfo) {
        this.mActivity = activity;
        this.adinfo = adinfo;
        this.adOpt = adOpt;
        this.labelInfo = labelInfo;
    }

    /** Set it before the BiddingReward is made, which takes it then. */
    public void setRewardListener(RewardListener listener) {
        this.mRewardListener = listener;
    }

    public RewardListener getRewardListener() {
        return mRewardListener;
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }

    public boolean isLoaded() {
        return ADS.LOADSTATUS.LOADED.getName().equals(loadStatus);
    }

    /**
     * With an entry, that entry's request failed: it is logged and handed to the bridge, which
     * drops it from the round. With null, nothing could be requested and the whole load failed.
     */
    public void loadFailed(String type, AdEntry entry) {
        if (entry != null) {
            ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), type, entry);
            if (mBridgeRewardListener != null) mBridgeRewardListener.loadFailed(type, entry);
        } else {
            loadStatus = ADS.LOADSTATUS.IDLE.getName();
            if (mRewardListener != null) mRewardListener.onFailedAd(adinfo.getZoneid());
        }
    }
}
