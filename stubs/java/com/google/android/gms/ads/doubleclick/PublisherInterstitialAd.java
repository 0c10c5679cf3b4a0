// Stand-in for the Google Mobile Ads SDK (an ad service client): only what this SDK calls.
// It loads and shows as the stand-in InterstitialAd does.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {

    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
