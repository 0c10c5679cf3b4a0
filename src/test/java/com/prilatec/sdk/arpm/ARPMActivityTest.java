/*
 * Robolectric tests of the ARPM report screen. open launches the screen the way an app does and
 * turns the intent that was started into a set-up activity; text and arrow read what a view shows.
 * The tests cover number and arrow formatting, dash and empty values, rows shown only to an admin,
 * the date note dialog, copying the zone id, closing with a fade, the dashboard link, recreation,
 * and the lookups from code to label.
 */
package com.prilatec.sdk.arpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatec.sdk.R;
import com.prilatec.sdk.arpm.model.ARPMEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ARPMActivityTest {

    /**
     * Gives one rising metric (imp), one falling (ecpm) and one flat (rev), so each arrow case
     * appears on screen; admin switches the admin-only rows on or off.
     */
    static ARPMEntry entry(boolean admin) {
        ARPMEntry e = new ARPMEntry();
        e.setImp("12");
        e.setImpValue("12345");
        e.setEcpm("-3");
        e.setEcpmValue("-250");
        e.setRev("0");
        e.setRevValue("0");
        e.setTotalEcpm("eCPM $1.25");
        e.setTotalRev("2020.01.14 ₩3,000");
        e.setPd("2020.01.01 ~ 2020.01.07");
        e.setNd("2020.01.08 ~ 2020.01.14");
        e.setAdmin(admin);
        e.setOpType("A");
        e.setAreaNm("Main");
        e.setType("AW");
        e.setCiTier("D");
        e.setAreaIdx("zone-7");
        return e;
    }

    /** Opens the screen from a started activity, as an app does, and starts what it asked for. */
    private ActivityController<ARPMActivity> open(ARPMEntry e) {
        Activity host = Robolectric.setupActivity(Activity.class);
        ARPMActivity.open(host, e);
        // open has to set the fade-in enter animation on the host activity.
        assertEquals(android.R.anim.fade_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ARPMActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity through create, start and resume on the exact intent the host
        // sent, so the extras arrive as they would in the app.
        return Robolectric.buildActivity(ARPMActivity.class, started).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int arrow(Activity a, int id) {
        ImageView arrow = a.findViewById(id);
        // A hidden arrow reads as 0; a visible one is compared by the resource id its drawable was
        // created from.
        return arrow.getVisibility() == View.GONE ? 0 : shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openShowsTheReport() {
        ARPMActivity a = open(entry(false)).get();
        // "12" gains a percent sign. The positive impValue "12345" gains grouping and a plus sign,
        // "-250" keeps its own minus, and "0" shows no sign and no arrow.
        assertEquals("12%", text(a, R.id.impPercent));
        assertEquals("+12,345", text(a, R.id.impValue));
        assertEquals(R.drawable.icon_arrow_up, arrow(a, R.id.iv_arrow_1));
        assertEquals("-3%", text(a, R.id.ecpmPercent));
        assertEquals("-250", text(a, R.id.ecpmValue));
        assertEquals(R.drawable.icon_arrow_down, arrow(a, R.id.iv_arrow_2));
        assertEquals("0", text(a, R.id.revValue));
        assertEquals(0, arrow(a, R.id.iv_arrow_3));
        // The total strings are split up: "eCPM $1.25" shows only the amount, and "2020.01.14
        // ₩3,000" is split into a date and an amount.
        assertEquals("$1.25", text(a, R.id.tv_desc_1_1));
        assertEquals("₩3,000", text(a, R.id.tv_desc_1_2));
        assertEquals("2020.01.14", text(a, R.id.tv_desc_1_2_date));
        // The header date is the end of the nd period, 2020.01.14, followed by a suffix.
        assertEquals("2020.01.14 기준", text(a, R.id.tv_date_value));
    }

    @Test
    public void dashValuesHideTheArrowAndNoPeriodShowsDash() {
        ARPMEntry e = entry(false);
        // A "-" imp shows as "-%", a "-" value shows as is with its arrow hidden, and an empty nd
        // leaves the header date as "-".
        e.setImp("-");
        e.setImpValue("-");
        e.setNd("");
        ARPMActivity a = open(e).get();
        assertEquals("-%", text(a, R.id.impPercent));
        assertEquals("-", text(a, R.id.impValue));
        assertEquals(0, arrow(a, R.id.iv_arrow_1));
        assertEquals("-", text(a, R.id.tv_date_value));
    }

    @Test
    public void openFromAContextStartsThroughIt() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Context app = host.getApplication();
        // The three-argument open starts the screen through the given context, here the
        // application, yet still sets the fade-in on the host activity.
        ARPMActivity.open(app, host, entry(false));
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(ARPMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(android.R.anim.fade_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void adminRowsShowOnlyForAnAdmin() {
        ARPMActivity admin = open(entry(true)).get();
        // The codes map to labels: opType A becomes Automated, type AW becomes Ad Weight and
        // ciTier D becomes Direct.
        assertEquals("Automated", text(admin, R.id.mediationTypeDesc));
        assertEquals("Main", text(admin, R.id.inventoryNameDesc));
        assertEquals("Ad Weight", text(admin, R.id.inventoryTypeDesc));
        assertEquals("Direct", text(admin, R.id.publisherTypeDesc));
        ARPMEntry noFrame = entry(true);
        noFrame.setType("NW");
        // Type NW adds "(NoFrame)" to Waterfall.
        assertEquals("Waterfall (NoFrame)", text(open(noFrame).get(), R.id.inventoryTypeDesc));

        ARPMActivity user = open(entry(false)).get();
        // For a user who is not an admin, every admin row and its label, the zone id pair and the
        // divider are all GONE.
        for (int id : new int[]{R.id.mediationTypeText, R.id.mediationTypeDesc, R.id.inventoryNameLayout,
                R.id.inventoryTypeText, R.id.inventoryTypeDesc, R.id.publisherTypeText, R.id.publisherTypeDesc,
                R.id.zoneIdText, R.id.zoneIdDesc, R.id.adminVertical}) {
            assertEquals(View.GONE, user.findViewById(id).getVisibility());
        }
    }

    @Test
    public void dateRowOpensTheNoteOfBothPeriods() {
        ARPMActivity a = open(entry(false)).get();
        a.findViewById(R.id.layout_date).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The note has to contain both the pd period and the nd period.
        assertTrue(message, message.contains("2020.01.01 ~ 2020.01.07") && message.contains("2020.01.08 ~ 2020.01.14"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void zoneIdTapCopiesIt() {
        ARPMActivity a = open(entry(true)).get();
        // The zone id shown here is the entry's areaIdx; a tap copies it to the clipboard and
        // shows a toast.
        a.findViewById(R.id.zoneIdDesc).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zone-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Zone Id Copy Complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonAndBackFinishWithTheFade() {
        ARPMActivity closed = open(entry(false)).get();
        closed.findViewById(R.id.adopARPMCloseBtn).performClick();
        assertTrue(closed.isFinishing());
        // The close button finishes with fade_out; back finishes too, but its animation is not
        // checked.
        assertEquals(android.R.anim.fade_out, shadowOf(closed).getPendingTransitionExitAnimationResourceId());

        ARPMActivity back = open(entry(false)).get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void iconOpensTheDashboard() {
        ARPMActivity a = open(entry(false)).get();
        a.findViewById(R.id.adopIconView).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping the icon fires an ACTION_VIEW intent for the dashboard URL.
        assertEquals("https://dashboard.example/label", view.getDataString());
    }

    @Test
    public void recreationKeepsTheEntryAndNoEntryFinishes() {
        ActivityController<ARPMActivity> controller = open(entry(false));
        // With the extra removed before recreate, the entry can only come back from the saved
        // instance state.
        controller.getIntent().removeExtra("mEntry");
        controller.recreate();
        assertEquals("+12,345", text(controller.get(), R.id.impValue));

        // An activity built with no entry extra shows a toast and finishes at once.
        ARPMActivity none = Robolectric.buildActivity(ARPMActivity.class).setup().get();
        assertEquals("entry load failed", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void unknownCodesGiveNone() {
        ARPMActivity a = open(entry(false)).get();
        // Each lookup returns "none" for a code it does not know.
        assertEquals("Waterfall", a.getInventoryType("W"));
        assertEquals("none", a.getInventoryType("X"));
        assertEquals("Manual", a.getMediationType("M"));
        assertEquals("none", a.getMediationType("X"));
        assertEquals("Syndication", a.getPublisherType("S"));
        assertEquals("none", a.getPublisherType("X"));
    }
}
