/*
 * Builds a fixed native-ad card in code. init creates a 300dp inner layout in the background color
 * and stacks a 200dp media view, a 65dp icon, a title, a body and a call-to-action button using
 * relative rules. For the key whose branch builds a Facebook MediaView, it also adds an empty
 * ad-choices container. The views are linked by fixed ids 1 to 6. Callers set the background color
 * before init, then fetch the created views through the getters to bind content, and views for the
 * branch not taken come back null.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class CustomNativeTemplate extends RelativeLayout {
    private ImageView imageView = null;
    private ImageView iconView = null;
    private MediaView facebookMediaView = null;
    private MediaView facebookIconView = null;
    private TextView titleView = null;
    private TextView bodyView = null;
    private Button ctaBtn = null;
    private RelativeLayout tempLayout = null;
    private RelativeLayout adChoiceView = null;
    private Context mContext;

    /**
     * Read only inside init, so setBgColor must be called before it. The default of 0 is fully
     * transparent.
     */
    private int bgColor;

    public CustomNativeTemplate(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomNativeTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CustomNativeTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    protected int getBgColor(){
        return bgColor;
    }

    protected void setBgColor(int color){
        this.bgColor = color;
    }

    protected void init(String adNetwork){
        tempLayout = new RelativeLayout(mContext);
        tempLayout.setBackgroundColor(getBgColor());

        // Sizes in dp are turned into pixels with the display density, for example 300dp at
        // density 2.0 gives 600px. The int cast truncates any fraction.
        LayoutParams tempLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics()));
        tempLayout.setLayoutParams(tempLayoutParam);

        // The media area takes 200 of the card's 300dp, which leaves the rest for the icon, text
        // and button.
        LayoutParams mediaParams = new LayoutParams(LayoutParams.MATCH_PARENT , (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));

        switch (adNetwork){
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookMediaView = new MediaView(mContext);
                // Both branches use id 1 because the icon and title are anchored BELOW that id.
                facebookMediaView.setId(1);
                facebookMediaView.setLayoutParams(mediaParams);
                facebookMediaView.setBackgroundColor(Color.TRANSPARENT);
                // Adding the rule after setLayoutParams still works, because the view holds this
                // same params object.
                mediaParams.addRule(RelativeLayout.ALIGN_TOP);
                tempLayout.addView(facebookMediaView);
                break;
            // HOUSE falls through to default, so every key except the Facebook one gets a FIT_XY
            // ImageView.
            case "HOUSE":
            default:
                imageView = new ImageView(mContext);
                imageView.setId(1);
                imageView.setLayoutParams(mediaParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mediaParams.addRule(RelativeLayout.ALIGN_TOP);
                tempLayout.addView(imageView);
                break;
        }

        // id of the media view the icon is placed below
        int mediaViewId = 1;
        // Both branches set id 1, so the result is 1 in every case.
        if(facebookMediaView!=null){
            mediaViewId = facebookMediaView.getId();
        }else if(imageView!=null){
            mediaViewId = imageView.getId();
        }
        int iconId;
        LayoutParams iconViewParams = new LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics()));
        // Only the Facebook key gets a MediaView icon, and every other key gets a plain ImageView.
        // Both carry id 2, which the title, body and button anchor to.
        switch (adNetwork){
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookIconView = new MediaView(mContext);
                facebookIconView.setId(2);
                // Margins are raw pixels, not dp, so their on-screen size changes with screen
                // density, unlike the view sizes.
                iconViewParams.setMargins(20, 20, 10, 8);
                iconViewParams.addRule(RelativeLayout.BELOW, mediaViewId);
                facebookIconView.setLayoutParams(iconViewParams);
                tempLayout.addView(facebookIconView);
                iconId = facebookIconView.getId();
                break;
            default:
                iconView = new ImageView(mContext);
                iconView.setId(2);
                iconViewParams.setMargins(20, 20, 10, 8);
                iconViewParams.addRule(RelativeLayout.BELOW, mediaViewId);
                iconView.setLayoutParams(iconViewParams);
                tempLayout.addView(iconView);
                iconId = iconView.getId();
                break;
        }

        titleView = new TextView(mContext);
        titleView.setId(3);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setMaxLines(2);
        titleView.setTypeface(null, Typeface.BOLD);
        LayoutParams titleParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParam.setMargins(10, 20, 20, 3);
        // The title goes below the media and right of the icon. The baseline rule ties it
        // vertically to the icon.
        titleParam.addRule(RelativeLayout.BELOW, mediaViewId);
        titleParam.addRule(RelativeLayout.RIGHT_OF, iconId);
        titleParam.addRule(RelativeLayout.ALIGN_BASELINE, iconId);
        titleView.setLayoutParams(titleParam);
        tempLayout.addView(titleView);

        bodyView = new TextView(mContext);
        bodyView.setId(4);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        bodyView.setMaxLines(2);
        LayoutParams bodyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bodyParam.setMargins(10, 2, 20, 4);
        // With the scrolling movement method, text beyond the two-line limit can be scrolled
        // inside the body view instead of being cut off.
        bodyView.setMovementMethod(new ScrollingMovementMethod());
        bodyParam.addRule(RelativeLayout.BELOW, titleView.getId());
        bodyParam.addRule(RelativeLayout.RIGHT_OF, iconId);
        bodyView.setLayoutParams(bodyParam);
        tempLayout.addView(bodyView);

        ctaBtn = new Button(mContext);
        ctaBtn.setId(5);
        ctaBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        ctaBtn.setPadding(0, 0, 0, 0);
        LayoutParams ctaBtnParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        ctaBtnParams.setMargins(20, 4, 20, 6);
        // The 18dp full-width button is anchored below the icon, not below the body text.
        ctaBtnParams.addRule(RelativeLayout.BELOW, iconId);
        ctaBtn.setLayoutParams(ctaBtnParams);
        tempLayout.addView(ctaBtn);

        // The ad-choices container exists only for the Facebook key, so getAdChoiceView stays null
        // for other keys unless an earlier init created it.
        if(adNetwork.equals("9868ea6b-5afd-11e7-8214-02c31b446301")){
            adChoiceView = new RelativeLayout(mContext);
            adChoiceView.setId(6);
            LayoutParams adchoiceViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            adchoiceViewParams.setMargins(10, 20, 20, 20);
            adchoiceViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, bodyView.getId());
            adChoiceView.setLayoutParams(adchoiceViewParams);
            tempLayout.addView(adChoiceView);
        }

        // The getters return children of tempLayout, not direct children of this view.
        addView(tempLayout);
    }

    protected MediaView getFacebookMediaView() {return this.facebookMediaView; }

    protected ImageView getImageView(){
        return this.imageView;
    }

    protected MediaView getFacebookIconView() {return this.facebookIconView; }

    protected ImageView getIconView(){
        return this.iconView;
    }

    protected TextView getTitleView(){
        return this.titleView;
    }

    protected TextView getBodyView(){
        return this.bodyView;
    }

    protected Button getCtaBtn(){
        return this.ctaBtn;
    }

    protected RelativeLayout getAdChoiceView(){
        return this.adChoiceView;
    }
}
