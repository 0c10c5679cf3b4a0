/*
 * Robolectric tests of two shared helpers. The first sends a log through send_Log to a local
 * LogCapture server and checks that each AdEntry field arrives in the posted JSON. The second runs
 * ConsentUtil.checkSupport across GDPR and consent values stored in the default SharedPreferences.
 */
package com.prilatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    /**
     * The tests expect this adtype to be logged under the network name AdMob.
     */
    private static final String ADMOB = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sendLogReachesTheLogServerWithItsFields() throws Exception {
        AdEntry entry = new AdEntry("zone-1");
        entry.setAdid("ad-1");
        entry.setUuid("uuid-1");
        entry.setAdtype(ADMOB);
        entry.setOrder(2);
        entry.setPrice("300");
        // try-with-resources stops the server and resets the log URL even when an assertion fails.
        try (LogCapture capture = new LogCapture()) {
            ConnectionUtil.send_Log(context, "reward", "REQ", entry);
            JSONObject log = capture.await("REQ");
            assertEquals("reward", log.getString("adtype"));
            assertEquals("zone-1", log.getString("zoneid"));
            assertEquals("ad-1", log.getString("adid"));
            assertEquals("uuid-1", log.getString("uuid"));
            // The network name is derived from the adtype; the entry never sets it directly.
            assertEquals("AdMob", log.getString("network"));
            assertEquals(2, log.getInt("order"));
            assertEquals("300", log.getString("price"));
        }
    }

    @Test
    public void checkSupportFollowsTheUsersConsent() {
        // With no TCF keys stored, gdprApplies reads as its default 0, so only the adtype lookup
        // decides the result.
        assertTrue("no GDPR", ConsentUtil.checkSupport(context, ADMOB));
        assertFalse("unknown adtype", ConsentUtil.checkSupport(context, "unknown"));

        // With gdprApplies 1 and a consent string that starts with "0", purpose 1 is denied, so
        // checkSupport returns false even for a known network.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0111").commit();
        assertFalse("GDPR without consent", ConsentUtil.checkSupport(context, ADMOB));

        // Only the consent string changes here; gdprApplies is still 1 from the previous edit, and
        // a leading "1" brings support back.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("IABTCF_PurposeConsents", "1000").commit();
        assertTrue("GDPR with consent", ConsentUtil.checkSupport(context, ADMOB));
    }
}
