/*
 * Robolectric tests of BiddingReward, which requests every network listed in a config JSON and
 * keeps one winner. round wraps a BaseReward and an Events listener and starts a load. The tests
 * check the full event sequence for each network, winning by price, the round timer with no-fill
 * entries, rounds with nothing to request, a second load, and pause, resume and destroy reaching
 * the networks.
 */
package com.prilatec.sdk.reward;

import static com.prilatec.sdk.LogCapture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Events;
import com.prilatec.sdk.LogCapture;
import com.prilatec.sdk.arpm.model.ARPMEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiddingRewardTest {
    private static final String ADMOB = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    private static final String ADMANAGER = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    private static final String ADOP = "143e7311-4538-11e9-9e1d-02c31b446301";
    private static final String ADCOLONY = "e0d7c94e-d391-11e9-9e1d-02c31b446301";
    private static final String FACEBOOK = "9868ea6b-5afd-11e7-8214-02c31b446301";
    private static final String MOPUB = "3419a3a1-4bc1-11ea-a87c-02c31b446301";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** The ads JSON of a config: adtype, adcode, order and price for each network. */
    private static JSONObject config(Object... ads) throws Exception {
        JSONObject list = new JSONObject();
        for (int i = 0; i < ads.length; i += 4) {
            list.put("ad" + i, new JSONObject().put("adtype", ads[i]).put("adcode", ads[i + 1])
                    .put("order", ads[i + 2]).put("adv_price", ads[i + 3]).put("areaidx", "area-" + ads[i + 2]));
        }
        return new JSONObject().put("ads", list);
    }

    private BiddingReward round(Events events, JSONObject json) {
        AdEntry base = new AdEntry("zone-1");
        base.setAdid("ad-1");
        // Each round gets a fresh BaseReward for zone-1, so every event reads "... zone-1".
        BaseReward reward = new BaseReward(activity, base, new AdOption(), new ARPMEntry());
        reward.setRewardListener(events);
        BiddingReward bidding = new BiddingReward(reward, json);
        bidding.load();
        return bidding;
    }

    @Test
    public void eachNetworkLoadsAndShowsEveryEventWithTheZoneId() throws Exception {
        for (String network : new String[]{ADMOB, ADMANAGER, ADOP, ADCOLONY, FACEBOOK, MOPUB}) {
            Events events = new Events();
            BiddingReward bidding = round(events, config(network, "unit-1", 1, "100"));
            waitFor(() -> events.heard.contains("load zone-1"));
            bidding.show();
            waitFor(() -> events.heard.contains("close zone-1"));
            // Every network has to produce these five events in this order, with open and complete
            // between show and close.
            assertEquals(network, Arrays.asList("load zone-1", "show zone-1", "open zone-1", "complete zone-1", "close zone-1"), events.heard);
        }
    }

    @Test
    public void highestFloorPriceAmongTheLoadedWins() throws Exception {
        try (LogCapture logs = new LogCapture()) {
            Events events = new Events();
            // Of three loaded entries priced 100, 300 and 200, the one at 300 (FACEBOOK) wins and
            // is logged as LOAD. All three send REQ, yet only one load event reaches the app.
            round(events, config(ADMOB, "unit-1", 1, "100", FACEBOOK, "unit-2", 2, "300", ADOP, "unit-3", 3, "200"));
            waitFor(() -> events.heard.contains("load zone-1"));
            JSONObject load = logs.await("LOAD");
            assertEquals("Facebook", load.getString("network"));
            assertEquals("300", load.getString("price"));
            waitFor(() -> logs.count("REQ") == 3);
            assertEquals("reward", load.getString("adtype"));
            assertEquals(Collections.singletonList("load zone-1"), events.heard);
        }
    }

    @Test
    public void theTimerEndsARoundWithANoFillEntry() throws Exception {
        try (LogCapture logs = new LogCapture()) {
            Events some = new Events();
            Events none = new Events();
            // The empty adcode makes ADMOB a no-fill despite its higher price of 500, so ADOP at
            // 100 wins; the second round holds only a no-fill entry and fails.
            round(some, config(ADMOB, "", 1, "500", ADOP, "unit-2", 2, "100"));
            round(none, config(FACEBOOK, "", 1, "100"));
            // Nothing is heard for 3 s: the round waits for its timer rather than deciding when
            // the last response comes in.
            shadowLoopFor(3000);
            assertTrue("the timer waits 4 s", some.heard.isEmpty() && none.heard.isEmpty());
            waitFor(() -> some.heard.size() == 1 && none.heard.size() == 1);
            assertEquals("load zone-1", some.heard.get(0));
            assertEquals("failed zone-1", none.heard.get(0));
            // One NOFILL from each round; a NOSHOW log is expected as well.
            assertEquals(2, logs.count("NOFILL"));
            assertEquals("Adop", logs.await("LOAD").getString("network"));
            logs.await("NOSHOW");
        }
    }

    @Test
    public void nothingToRequestFails() throws Exception {
        List<Events> rounds = new ArrayList<>();
        // An unknown adtype and a JSON with no ads key both fail. Known networks also fail when
        // GDPR applies and purpose 1 has no consent.
        for (JSONObject json : new JSONObject[]{config("unknown", "unit-1", 1, "100"), new JSONObject()}) {
            Events events = new Events();
            round(events, json);
            rounds.add(events);
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0").commit();
        Events unconsented = new Events();
        round(unconsented, config(ADMOB, "unit-1", 1, "100", ADOP, "unit-2", 2, "100"));
        rounds.add(unconsented);
        for (Events events : rounds) {
            waitFor(() -> !events.heard.isEmpty());
            assertEquals(Collections.singletonList("failed zone-1"), events.heard);
        }
    }

    @Test
    public void aLeftOutLowerOrderStillPicksTheWinnersEntry() throws Exception {
        try (LogCapture logs = new LogCapture()) {
            Events events = new Events();
            // The unknown entry at order 1, priced 900, is left out, and the winner's logged order
            // is still its own 2.
            round(events, config("unknown", "unit-1", 1, "900", ADMOB, "unit-2", 2, "300", ADOP, "unit-3", 3, "100"));
            waitFor(() -> events.heard.contains("load zone-1"));
            JSONObject load = logs.await("LOAD");
            assertEquals(2, load.getInt("order"));
            assertEquals("AdMob", load.getString("network"));
        }
    }

    @Test
    public void aSecondLoadRunsANewRound() throws Exception {
        Events events = new Events();
        BiddingReward bidding = round(events, config(ADMOB, "unit-1", 1, "100"));
        waitFor(() -> events.heard.contains("load zone-1"));
        // A second load on the same BiddingReward starts a new round, and a second load event is
        // heard.
        bidding.load();
        waitFor(() -> events.heard.size() == 2);
        assertEquals(Arrays.asList("load zone-1", "load zone-1"), events.heard);
    }

    @Test
    public void pauseAndResumeReachTheNetworksAndKeepTheWinner() throws Exception {
        Events events = new Events();
        BiddingReward bidding = round(events, config(ADMANAGER, "unit-1", 1, "400", ADOP, "unit-2", 2, "100",
                ADCOLONY, "unit-3", 3, "100", FACEBOOK, "unit-4", 4, "100"));
        waitFor(() -> events.heard.contains("load zone-1"));
        // Earlier log lines are cleared, so only the calls from pause onward are compared.
        ShadowLog.clear();
        bidding.onPause();
        bidding.onResume();
        bidding.show();
        waitFor(() -> events.heard.contains("close zone-1"));
        bidding.onDestroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInAdServer")) calls.add(item.msg);
        // Pause and resume reach the networks in this order, the winner still shows after them,
        // and destroy reaches two networks.
        assertEquals(Arrays.asList("RewardedVideoAd.pause", "AdopReward.pause", "RewardedVideoAd.resume",
                "AdopReward.resume", "RewardedVideoAd.destroy", "facebook RewardedVideoAd.destroy"), calls);
    }

    /**
     * Polls until the wall clock passes the end time, running the main looper meanwhile so that
     * queued work goes on during the wait.
     */
    private static void shadowLoopFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
