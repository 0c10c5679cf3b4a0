/*
 * Robolectric tests of BaseInterstitial on the two Google adtypes. load builds an entry, attaches
 * the Events listener and starts a request on a set-up activity. The tests check the events and
 * logs of a load, show and close cycle, the ARPM label added to the content view, how failures are
 * classified, the direct option, and the options passed to MobileAds.
 */
package com.prilatec.sdk.interstitial;

import static com.prilatec.sdk.LogCapture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.Events;
import com.prilatec.sdk.LogCapture;
import com.prilatec.sdk.arpm.ARPMActivity;
import com.prilatec.sdk.arpm.model.ARPMEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseInterstitialTest {
    private static final String ADMOB = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    private static final String ADMANAGER = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Events events = new Events();
    /**
     * A single shared label; each test sets its areaIdx so the entry in the started intent can be
     * matched.
     */
    private final ARPMEntry label = new ARPMEntry();
    private final AdOption option = new AdOption();

    private BaseInterstitial load(String adtype, String adcode) {
        AdEntry entry = new AdEntry("zone-1");
        entry.setAdtype(adtype);
        entry.setAdcode(adcode);
        BaseInterstitial interstitial = new BaseInterstitial(activity, entry, option, label);
        interstitial.setInterstitialListener(events);
        // load sends the request straight away; its results come back through the events listener.
        interstitial.load();
        return interstitial;
    }

    private void loadShowAndClose(String adtype) throws Exception {
        try (LogCapture logs = new LogCapture()) {
            BaseInterstitial interstitial = load(adtype, "unit-1");
            waitFor(() -> events.heard.contains("load zone-1"));
            interstitial.show();
            waitFor(() -> events.heard.contains("close zone-1"));
            // Exactly these three events must arrive, with no open or click among them.
            assertEquals(Arrays.asList("load zone-1", "show zone-1", "close zone-1"), events.heard);
            // The REQ log carries adtype "interstitial", and a LOAD log has to follow it.
            assertEquals("interstitial", logs.await("REQ").getString("adtype"));
            logs.await("LOAD");
        }

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ARPM label is the last child of the activity's content view; tapping it opens
        // ARPMActivity with the label entry in the mEntry extra.
        View arpmLabel = content.getChildAt(content.getChildCount() - 1);
        assertEquals("ARPM", ((TextView) arpmLabel).getText().toString());
        arpmLabel.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ARPMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(label.getAreaIdx(), ((ARPMEntry) started.getSerializableExtra("mEntry")).getAreaIdx());
    }

    @Test
    public void adMobLoadsShowsAndCloses() throws Exception {
        label.setAreaIdx("zone-admob");
        loadShowAndClose(ADMOB);
    }

    @Test
    public void adManagerLoadsShowsAndCloses() throws Exception {
        label.setAreaIdx("zone-admanager");
        loadShowAndClose(ADMANAGER);
    }

    @Test
    public void noFillIsLoggedApartFromOtherFailures() throws Exception {
        try (LogCapture logs = new LogCapture()) {
            // An empty adcode gives NOFILL, while a null adcode gives FAIL, and so does an unknown
            // adtype. That makes two FAIL logs, one NOFILL and three failed events.
            load(ADMOB, "");
            logs.await("NOFILL");
            load(ADMANAGER, null);
            logs.await("FAIL");
            load("unknown", "unit-1");
            waitFor(() -> logs.count("FAIL") == 2);
            assertEquals(1, logs.count("NOFILL"));
            assertEquals(Collections.nCopies(3, "failed zone-1"), events.heard);
        }
    }

    @Test
    public void directOptionShowsOnLoad() {
        // With direct set, the ad is shown as soon as it loads, so no load event comes before
        // show.
        option.setDirect(true);
        load(ADMOB, "unit-1");
        waitFor(() -> events.heard.contains("close zone-1"));
        assertEquals(Arrays.asList("show zone-1", "close zone-1"), events.heard);
    }

    @Test
    public void optionsReachMobileAds() {
        option.setMute(true);
        option.setChildDirected(true);
        // The test device id is static state in Common, so it is set once and reset after the
        // loop.
        Common.setGgTestDeviceid("device-1");
        for (String adtype : new String[]{ADMOB, ADMANAGER}) {
            // The globals are reset before each adtype, so a result left by the first adtype
            // cannot let the second one pass.
            MobileAds.setAppMuted(false);
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
            load(adtype, "unit-1");
            RequestConfiguration configuration = MobileAds.getRequestConfiguration();
            assertTrue(MobileAds.isAppMuted());
            assertEquals(Collections.singletonList("device-1"), configuration.getTestDeviceIds());
            assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.getTagForChildDirectedTreatment());
        }
        Common.setGgTestDeviceid("");
    }
}
