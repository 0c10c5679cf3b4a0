// Stand-in for Facebook Audience Network's SDK (an ad service client): a plain view group that
// would hold the native ad's media.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
