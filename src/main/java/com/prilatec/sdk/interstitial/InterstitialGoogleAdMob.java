/*
 * Runs the same interstitial flow as the Ad Manager variant, but with a standard AdMob
 * InterstitialAd and a plain AdRequest. loadInterstitial keeps the caller's BaseInterstitial,
 * options and label in fields, sets process-wide mute and request configuration, and requests an
 * ad. The listener depends on those fields and reports load, failure and close back to the
 * BaseInterstitial. Show is the second step and displays the ad only after the SDK marks it
 * loaded.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class InterstitialGoogleAdMob{

    /**
     * Replaced on every loadInterstitial call, and it is null before the first one.
     */
    private InterstitialAd GoogleInterstitial = null;
    private AdEntry adEntry =null;
    private AdOption adOpt =null;
    private BaseInterstitial mInterstitial;
    private ARPMEntry mLabelEntry;

    /**
     * Its callbacks read mInterstitial and adOpt, which only loadInterstitial assigns.
     */
    private AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "interstitial AD loaded.");
            // The success code written here matches the key loadInterstitial returns, which lets
            // the owner link the success to this network.
            mInterstitial.mSuccessCode = "ce56da00-1a18-11e9-9ed2-02c31b446301" ;
            if(adOpt.isDirect()){
                mInterstitial.show();
            }else{
                mInterstitial.loadAd();
            }
        }

        @Override
        public void onAdOpened() {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdOpened");
        }

        @Override
        public void onAdFailedToLoad( LoadAdError error) {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToLoad : " + error.getCode());
            // Error codes other than no-fill, including network and internal errors, all collapse
            // into TYPE_FAIL.
            if(AdRequest.ERROR_CODE_NO_FILL == error.getCode()){ // 광고가 없음 .
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
            }else {
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdClosed");
            // loadClose is the owner's only signal that the ad was dismissed.
            mInterstitial.loadClose();
        }

        @Override
        public void onAdLeftApplication() {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdLeftApplication");
        }
    };

    /**
     * The same key is returned whether or not setup threw, so callers must wait for the listener
     * to learn the outcome.
     */
    public String loadInterstitial(BaseInterstitial obj, AdEntry ent, AdOption adopt, ARPMEntry label) {
        try {
            mInterstitial = obj;
            adOpt = adopt;
            adEntry = ent;
            mLabelEntry = label;

            // Muting is global to the app's MobileAds state, not to this ad, and it is never
            // switched back off here.
            if(adOpt.isMute()){
                MobileAds.initialize(obj.getContext());
                MobileAds.setAppMuted(true);
            }
            // The ad unit id comes straight from the entry's ad code, and the ad object is created
            // before the request configuration is set.
            GoogleInterstitial = new InterstitialAd(obj.getContext());
            GoogleInterstitial.setAdUnitId(ent.getAdcode());
            //setTagForChildDirectedTreatment 설정
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
            // Arrays.asList wraps the one configured id as a single-element list. An empty value
            // leaves the default configuration unchanged.
            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestConfiguration = requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }
            // The child-directed flag is added on top of the test-device configuration, so neither
            // setting drops the other.
            if(adOpt.isChildDirected()){
                MobileAds.setRequestConfiguration(requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build());
            }else{
                MobileAds.setRequestConfiguration(requestConfiguration);
            }


            AdRequest adRequest = new AdRequest.Builder().build();
            GoogleInterstitial.loadAd(adRequest);
            GoogleInterstitial.setAdListener(interstitialListener);

        }catch(Exception e){
            // The exception message is logged and the owner gets TYPE_FAIL, so setup errors reach
            // it through the same path as load failures.
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadInterstitial : " + e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    public void Show() {

        if(GoogleInterstitial!=null){
            // If the ad has not loaded yet the call is dropped without a log or a callback.
            if(GoogleInterstitial.isLoaded()){
                GoogleInterstitial.show();
                mInterstitial.showAd();
                // The label is placed after the owner's showAd, using the ARPM entry saved at load
                // time.
                mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry,mInterstitial,"ce56da00-1a18-11e9-9ed2-02c31b446301");

            }
        }
    }
}
