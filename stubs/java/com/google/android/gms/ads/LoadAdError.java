// Stand-in for the Google Mobile Ads SDK (an ad service client): only what this SDK calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
