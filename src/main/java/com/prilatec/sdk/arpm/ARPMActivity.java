/*
 * Shows one ARPMEntry as a report screen: impression, eCPM and revenue changes with direction
 * arrows, total eCPM and revenue, a reference date, and extra rows that only admins see. The
 * static open helpers put the entry into the launch intent under LABELKEY, and onCreate reads it
 * back from either the intent or the saved-instance bundle. onCreate must call setContentView,
 * then bindLayout, then initLayout, because initLayout uses the view fields that bindLayout fills.
 * The entry's isAdmin flag decides whether the mediation, inventory, publisher and zone id rows
 * are filled in or hidden.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatec.sdk.R;
import com.prilatec.sdk.arpm.adapter.MyAdapterRecyclerView;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.arpm.model.Item;

import java.util.Map;

public class ARPMActivity extends Activity {

    /**
     * The same key is used for the intent extra and the saved-state bundle, so onCreate can
     * restore the entry from either one.
     */
    private static final String LABELKEY = "mEntry";
    /**
     * Set from the entry's area index in onCreate and copied to the clipboard when an admin taps
     * the zone id view.
     */
    private String ZONE_ID;
    /**
     * The default is replaced in onCreate by the entry's ad id.
     */
    private String MANAGER = "ANDROID_ARPM";


    /**
     * Starts the screen from the given context and applies the fade transition on the separate
     * activity. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void open(Context context,Activity activity, ARPMEntry entry) {
        Intent intent = new Intent(context, ARPMActivity.class);
        intent.putExtra(LABELKEY, entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    /**
     * Casts the context to Activity for the transition, so callers must pass an Activity or the
     * cast throws ClassCastException.
     */
    public static void open(Context context, ARPMEntry entry) {
        Intent intent = new Intent(context, ARPMActivity.class);
        intent.putExtra(LABELKEY, entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }


    /**
     * The view fields stay null until bindLayout assigns them.
     */
    ImageView adopIconView;
    TextView impPercent, impValue;
    LinearLayout impLayout;

    TextView ecpmPercent, ecpmValue;
    LinearLayout ecpmLayout;

    TextView revPercent, revValue;
    LinearLayout revLayout;

    TextView tv_date_value;

    TextView publisherTypeText, publisherTypeDesc;
    View inventoryZoneIdDesc;
    TextView inventoryZoneIdText;

    TextView mediationTypeText, mediationTypeDesc;

    View inventoryNameLayout;
    TextView inventoryNameText;
    TextView inventoryNameDesc;

    TextView inventoryTypeText, inventoryTypeDesc;
    View adminVertical;

    View closeButton;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ItemTouchHelper touchHelper;
    private MyAdapterRecyclerView myAdapterRecyclerView;
    private ARPMEntry mEntry;

    private Map<String, Item> mItemMap;


    /**
     * Both the system back action and the close button end here: finish first, then the fade
     * transition for the exit.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the entry so a recreated activity can restore it without the intent.
        super.onSaveInstanceState(outState);
        outState.putSerializable(LABELKEY, mEntry);
    }

    /**
     * Fills every bound view from mEntry. It must run after bindLayout and only when mEntry is
     * non-null, which onCreate ensures.
     */
    private void initLayout() {
        mItemMap = mEntry.getItemMap();


        adopIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dashboard.example/label"));
                ARPMActivity.this.startActivity(intent);
            }
        });

        // SRC_ATOP tints only the opaque pixels of each background drawable, so the shapes keep
        // their outline and take the fixed colour.
        findViewById(R.id.zoneIdLayout).getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#563888"), PorterDuff.Mode.SRC_ATOP));
        impLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#875fc0"), PorterDuff.Mode.SRC_ATOP));
        ecpmLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#7acabd"), PorterDuff.Mode.SRC_ATOP));
        revLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#eb4985"), PorterDuff.Mode.SRC_ATOP));

        TextView tv_desc_1_1 = findViewById(R.id.tv_desc_1_1);
        TextView tv_desc_1_2 = findViewById(R.id.tv_desc_1_2);
        tv_desc_1_1.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#5672c5"), PorterDuff.Mode.SRC_ATOP));
        tv_desc_1_2.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#5672c5"), PorterDuff.Mode.SRC_ATOP));

        // Keeps the text from the currency symbol onward. If no symbol is found, or it sits at
        // index 0, "-" is shown. For "total $3.20", "$" is at index 6, so "$3.20" is displayed.
        if (mEntry.getTotalEcpm() != null && mEntry.getTotalEcpm().length() > 0) {
            String totalEcpm = mEntry.getTotalEcpm();
            String ecpmtemp = "-";
            if (totalEcpm.indexOf("$") > 0) {
                ecpmtemp =  totalEcpm.substring(totalEcpm.indexOf("$"), totalEcpm.length());
            }else if (totalEcpm.indexOf("₩") > 0) {
                ecpmtemp =  totalEcpm.substring(totalEcpm.indexOf("₩"), totalEcpm.length());
            }
            tv_desc_1_1.setText(ecpmtemp);
        }

        TextView tv_desc_1_2_date =  findViewById(R.id.tv_desc_1_2_date);
        String totalRev = "-", totalRevDateData = "-";

        // The revenue total is split into a date part and an amount part. For "03.01 $512", "$" is
        // at index 6. The amount becomes "$512" and the date becomes substring(0, 5), which is
        // "03.01".
        if (mEntry.getTotalRev() != null && mEntry.getTotalRev().length() > 0) {
            totalRev = mEntry.getTotalRev();

            String revtemp = "-";
            if (totalRev.indexOf("$") > 0) {
                revtemp = totalRev.substring(totalRev.indexOf("$"), totalRev.length());
                // The -1 drops the single separator character just before the symbol.
                totalRevDateData =  totalRev.substring(0,totalRev.indexOf("$") - 1);
            }else if (totalRev.indexOf("₩") > 0) {
                revtemp = totalRev.substring(totalRev.indexOf("₩"), totalRev.length());
                totalRevDateData =  totalRev.substring(0,totalRev.indexOf("₩") - 1);
            }
            tv_desc_1_2_date.setText(totalRevDateData);
            tv_desc_1_2.setText(revtemp);
        }



        ImageView iconArrow1 = findViewById(R.id.iv_arrow_1);
        ImageView iconArrow2 = findViewById(R.id.iv_arrow_2);
        ImageView iconArrow3 = findViewById(R.id.iv_arrow_3);

        // A null or "-" percent means there is no comparison. In that case the raw value text is
        // shown unparsed and the arrow is hidden.
        impPercent.setText(mEntry.getImp() + "%");
        if (mEntry.getImp() == null || mEntry.getImp().equals("-")) {
            impValue.setText(mEntry.getImpValue());
            iconArrow1.setVisibility(View.GONE);
        } else {
            // Both the percent and the value must parse as plain integers here. A zero percent
            // hides the arrow, a negative one swaps in the down icon, and a positive one keeps the
            // layout's icon and adds "+". For example, 5 and 1234567 become "+1,234,567" with
            // locale grouping.
            int impIntValue = Integer.parseInt(mEntry.getImp());
            String symbol = "";
            if (impIntValue == 0) {
                iconArrow1.setVisibility(View.GONE);
                symbol = "";
            } else if (impIntValue < 0) {
                iconArrow1.setImageResource(R.drawable.icon_arrow_down);
                symbol = "";
            } else {
                symbol = "+";
            }
            impValue.setText(symbol + String.format("%,d", Integer.parseInt(mEntry.getImpValue())));
        }

        ecpmPercent.setText(mEntry.getEcpm() + "%");
        if (mEntry.getEcpm() == null || mEntry.getEcpm().equals("-")) {
            ecpmValue.setText(mEntry.getEcpmValue());
            iconArrow2.setVisibility(View.GONE);
        } else {
            // Same rule as impressions. The local ecpmValue shadows the field, which is why the
            // final setText goes through this.ecpmValue.
            int ecpmIntValue = Integer.parseInt(mEntry.getEcpm());
            String symbol = "";
            String ecpmValue = String.format("%,d", Integer.parseInt(mEntry.getEcpmValue()));

            if (ecpmIntValue == 0) {
                iconArrow2.setVisibility(View.GONE);
                symbol = "";
            } else if (ecpmIntValue < 0) {
                iconArrow2.setImageResource(R.drawable.icon_arrow_down);
                symbol = "";
            } else {
                symbol = "+";
            }
            ecpmValue = symbol + ecpmValue;

            this.ecpmValue.setText(ecpmValue);
        }

        revPercent.setText(mEntry.getRev() + "%");
        if (mEntry.getRev() == null || mEntry.getRev().equals("-")) {
            revValue.setText(mEntry.getRevValue());
            iconArrow3.setVisibility(View.GONE);
        } else {
            // Same rule again for revenue, with the same shadowing of the field by the local
            // revValue.
            int revIntValue = Integer.parseInt(mEntry.getRev());
            String symbol = "";
            String revValue = String.format("%,d", Integer.parseInt(mEntry.getRevValue()));

            if (revIntValue == 0) {
                iconArrow3.setVisibility(View.GONE);
                symbol = "";
            } else if (revIntValue < 0) {
                iconArrow3.setImageResource(R.drawable.icon_arrow_down);
                symbol = "";
            } else {
                symbol = "+";
            }
            revValue = symbol + revValue;
            this.revValue.setText(revValue);

        }

        // Tapping the date area shows a dialog built from the entry's pd and nd values. The OK
        // button does nothing beyond dismissing the dialog.
        findViewById(R.id.layout_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alert.setTitle(getString(R.string.title_arpm_alert_title));
                String note_day = String.format(getString(R.string.title_arpm_sub), mEntry.getPd(), mEntry.getNd());
                alert.setMessage(note_day);

                alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                alert.show();

            }
        });
        // Takes the text starting two characters after the '~'. For "A ~ B", '~' is at index 2, so
        // the text from index 4, "B", is shown with a fixed suffix.
        String nd = mEntry.getNd();
        if (nd != null && nd.length() > 0) {
            String date = nd.substring(nd.indexOf('~') + 2, nd.length());
            tv_date_value.setText(date + " 기준");
        } else {
            tv_date_value.setText("-");
        }


        // Admins get the mapped mediation, inventory and publisher codes, plus a zone id view they
        // can tap to copy.
        if (mEntry.isAdmin()) {
            mediationTypeDesc.setText(getMediationType(mEntry.getOpType()));
            String areaNm = mEntry.getAreaNm();
            // A name of one character or less leaves the layout's default text in place.
            if (areaNm != null && areaNm.length() > 1) {
                inventoryNameDesc.setText(areaNm);
            }
            inventoryTypeDesc.setText(getInventoryType(mEntry.getType()));
            publisherTypeDesc.setText(getPublisherType(mEntry.getCiTier()));
            inventoryZoneIdDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies ZONE_ID as plain text and confirms with a short toast.
                    ClipboardManager clipboardManager = (ClipboardManager) ARPMActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("zoneId", ZONE_ID);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(ARPMActivity.this, "Zone Id Copy Complete.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Non-admins lose every admin-only row, including the adminVertical view.
            mediationTypeText.setVisibility(View.GONE);
            mediationTypeDesc.setVisibility(View.GONE);

            inventoryNameLayout.setVisibility(View.GONE);

            inventoryTypeText.setVisibility(View.GONE);
            inventoryTypeDesc.setVisibility(View.GONE);
            publisherTypeText.setVisibility(View.GONE);
            publisherTypeDesc.setVisibility(View.GONE);
            inventoryZoneIdText.setVisibility(View.GONE);
            inventoryZoneIdDesc.setVisibility(View.GONE);

            adminVertical.setVisibility(View.GONE);

        }

        // Routes through onBackPressed so the close button and back share the same exit
        // transition.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up the views that initLayout uses. It must run after setContentView, or findViewById
     * returns null.
     */
    private void bindLayout() {

        adopIconView = findViewById(R.id.adopIconView);
        impPercent = findViewById(R.id.impPercent);
        impValue = findViewById(R.id.impValue);
        impLayout = findViewById(R.id.impLayout);


        ecpmPercent = findViewById(R.id.ecpmPercent);
        ecpmValue = findViewById(R.id.ecpmValue);
        ecpmLayout = findViewById(R.id.ecpmLayout);


        revPercent = findViewById(R.id.revPercent);
        revValue = findViewById(R.id.revValue);
        revLayout = findViewById(R.id.revLayout);

        tv_date_value = findViewById(R.id.tv_date_value);

        mediationTypeText = findViewById(R.id.mediationTypeText);
        mediationTypeDesc = findViewById(R.id.mediationTypeDesc);


        inventoryNameText = findViewById(R.id.inventoryNameText);
        inventoryNameDesc = findViewById(R.id.inventoryNameDesc);
        inventoryNameLayout = findViewById(R.id.inventoryNameLayout);


        inventoryTypeText = findViewById(R.id.inventoryTypeText);
        inventoryTypeDesc = findViewById(R.id.inventoryTypeDesc);

        publisherTypeText = findViewById(R.id.publisherTypeText);
        publisherTypeDesc = findViewById(R.id.publisherTypeDesc);

        inventoryZoneIdText = findViewById(R.id.zoneIdText);
        inventoryZoneIdDesc = findViewById(R.id.zoneIdDesc);

        adminVertical = findViewById(R.id.adminVertical);


        closeButton = findViewById(R.id.adopARPMCloseBtn);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog builder in initLayout uses this stored context.
        mContext = this;
        setContentView(R.layout.activity_arpm);

        // A first launch reads the entry from the intent. A recreation reads the copy that
        // onSaveInstanceState stored.
        if (savedInstanceState == null) {
            mEntry = (ARPMEntry) getIntent().getSerializableExtra(LABELKEY);
        } else {
            mEntry = (ARPMEntry) savedInstanceState.getSerializable(LABELKEY);
        }

        // With no entry there is nothing to show, so the activity finishes and returns before any
        // view is bound.
        if (mEntry == null) {
            Toast.makeText(mContext, "entry load failed",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ZONE_ID = mEntry.getAreaIdx();
        MANAGER = mEntry.getAdId();
        bindLayout();
        initLayout();
    }

    /**
     * Maps an inventory code to its label. Any code not listed gives "none".
     */
    public String getInventoryType(String code) {
        String type = "none";
        switch (code) {
            case "W":
                type = "Waterfall";
                break;
            case "AW":
                type = "Ad Weight";
                break;
            case "NW":
                type = "Waterfall (NoFrame)";
                break;
            case "NAW":
                type = "Ad Weight (NoFrame)";
                break;
        }
        return type;
    }

    /**
     * Maps a mediation code to its label, with "none" for any other code.
     */
    public String getMediationType(String code) {
        String type = "none";
        switch (code) {
            case "A":
                type = "Automated";
                break;
            case "M":
                type = "Manual";
                break;
        }
        return type;
    }

    /**
     * Maps a publisher code to its label, with "none" for any other code.
     */
    public String getPublisherType(String code) {
        String type = "none";
        switch (code) {
            case "D":
                type = "Direct";
                break;
            case "S":
                type = "Syndication";
                break;
        }
        return type;
    }

}
