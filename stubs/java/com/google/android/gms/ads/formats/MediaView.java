// Stand-in for the Google Mobile Ads SDK (an ad service client): a plain view group that would
// hold the native ad's media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
