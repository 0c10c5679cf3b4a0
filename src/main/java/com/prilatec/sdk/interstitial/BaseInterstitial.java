/*
 * Runs one interstitial request. load() logs a REQ event, picks the network adapter by the entry's
 * adtype id, and hands it this object, the entry, the options and the report entry. loadAd,
 * loadFailed, showAd and loadClose are the entry points for results; each one forwards to the
 * app's listener with the zone id, and the first two also log. show() acts only when mSuccessCode
 * names a network, and it uses the adapter that load() built.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

/**
 * The app's interstitial: loads the entry through the adapter of its network and tells the app
 * how it went.
 */
public class BaseInterstitial {

    /** The network id of the adapter that loaded; show() picks the adapter by it. */
    public String mSuccessCode = "";
    public ARPMLabel mArpmLabel = new ARPMLabel();

    private Activity mActivity;
    private AdEntry adinfo;
    private AdOption adOpt;
    private ARPMEntry labelInfo;
    private InterstitialListener listener;

    private InterstitialGoogleAdMob AdnetworkGoogleAdMob = null;
    private InterstitialGoogleAdManager AdNetworkGoogleAdManager = null;

    public BaseInterstitial(Activity activity, AdEntry adinfo, AdOption adOpt, ARPMEntry labelInfo) {
        this.mActivity = activity;
        this.adinfo = adinfo;
        this.adOpt = adOpt;
        this.labelInfo = labelInfo;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }

    public void load() {
        // Cleared first, so a show() between this load and its result finds no code and only logs.
        mSuccessCode = "";
        sendLog(ADS.LOGTYPE.TYPE_REQ.getName());
        // Only the ids that ADS names AdMob and Ad Manager have an adapter here. Any other adtype
        // fails at once with TYPE_FAIL, and the app gets onFailedAd.
        switch (adinfo.getAdtype()) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                AdnetworkGoogleAdMob = new InterstitialGoogleAdMob();
                AdnetworkGoogleAdMob.loadInterstitial(this, adinfo, adOpt, labelInfo);
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                AdNetworkGoogleAdManager = new InterstitialGoogleAdManager();
                AdNetworkGoogleAdManager.loadInterstitial(this, adinfo, adOpt, labelInfo);
                break;
            default:
                loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                break;
        }
    }

    public void show() {
        // Switches on the code set after a successful load, not on the entry's adtype. An empty or
        // unknown code only writes a log.
        switch (mSuccessCode) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                AdnetworkGoogleAdMob.Show();
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                AdNetworkGoogleAdManager.Show();
                break;
            default:
                LogUtil.write_Log("", "Interstitial show : nothing loaded");
                break;
        }
    }

    public void loadAd() {
        sendLog(ADS.LOGTYPE.TYPE_LOAD.getName());
        // Without a listener set, the LOAD event is still sent, but the app hears nothing.
        if (listener != null) listener.onLoadAd(adinfo.getZoneid());
    }

    /** type is the log type of the failure: TYPE_NOFILL or TYPE_FAIL. */
    public void loadFailed(String type) {
        sendLog(type);
        if (listener != null) listener.onFailedAd(adinfo.getZoneid());
    }

    public void showAd() {
        if (listener != null) listener.onShowAd(adinfo.getZoneid());
    }

    public void loadClose() {
        if (listener != null) listener.onCloseAd(adinfo.getZoneid());
    }

    private void sendLog(String logtype) {
        // Every log from this class goes out as the interstitial ad kind, with the base entry.
        ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), logtype, adinfo);
    }
}
