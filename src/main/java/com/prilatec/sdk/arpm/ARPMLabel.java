/*
 * Lays a tappable label over the top end corner of an interstitial's Activity; a tap opens
 * ARPMActivity with the report entry.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilatec.sdk.R;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.interstitial.BaseInterstitial;

/**
 * The small "ARPM" label over a shown ad; a tap opens the ARPM report for its entry.
 */
public class ARPMLabel {

    public void labelInInterstitial(final ARPMEntry entry, BaseInterstitial owner, String network) {
        final Activity activity = owner.getCurrentActivity();
        // With no entry or no Activity, the method returns before it builds any view.
        if (entry == null || activity == null) {
            return;
        }
        TextView label = new TextView(activity);
        label.setText(R.string.label_arpm);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#563888"));
        label.setPadding(12, 4, 12, 4);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARPMActivity.open(activity, activity, entry);
            }
        });
        // addContentView places the label on top of the Activity's existing content instead of
        // replacing that content.
        activity.addContentView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
