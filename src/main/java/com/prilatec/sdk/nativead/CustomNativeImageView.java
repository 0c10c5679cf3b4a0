/*
 * Hosts a single media child for a native ad, chosen by network key. init removes whatever it
 * added before and then adds a Facebook MediaView, a Google MediaView or a plain ImageView, each
 * filling the layout. Callers use the matching getter after init to bind ad content. The scale
 * type and adjust-bounds settings are read only when init builds an ImageView, so they must be set
 * before init.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;

public class CustomNativeImageView extends RelativeLayout {
    private ImageView imageView = null;
    // facebook MediaView 객체
    private MediaView facebookMediaView = null;
    private com.google.android.gms.ads.formats.MediaView googleMediaView = null;

    private Context mContext;
    /**
     * Used only when init creates an ImageView, so a change reaches the screen at the next init.
     * mAdjustViewBound defaults to false.
     */
    ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
    boolean mAdjustViewBound;


    public CustomNativeImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CustomNativeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Safe to call again. Earlier media views are emptied and, like a previous plain ImageView,
     * removed before the new child is added.
     */
    protected void init(String adNetwork) {
        // Earlier children are removed before the new one is added. Only imageView is reset to
        // null here, and the two media-view fields keep pointing at their removed views until a
        // later init replaces them.
        if(facebookMediaView!=null){
            facebookMediaView.removeAllViews();
            removeView(facebookMediaView);
        }
        if(googleMediaView!=null){
            googleMediaView.removeAllViews();
            removeView(googleMediaView);
        }
        if(imageView!=null){
            removeView(imageView);
            imageView = null;
        }

        // A single match-parent params object is shared, so whichever child is created fills the
        // whole layout.
        LayoutParams mediaParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        switch (adNetwork) {

            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                facebookMediaView = new MediaView(mContext);
                facebookMediaView.setLayoutParams(mediaParams);
                facebookMediaView.setBackgroundColor(Color.TRANSPARENT);
                addView(facebookMediaView);
                break;

            // Both Google keys, the ones returned by the two interstitial classes, share one
            // Google MediaView.
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                googleMediaView= new com.google.android.gms.ads.formats.MediaView(mContext);
                googleMediaView.setLayoutParams(mediaParams);
                addView(googleMediaView);
                break;
            // HOUSE and any unrecognized key get the same ImageView. A null key would throw a
            // NullPointerException from the string switch.
            case "HOUSE":
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(mediaParams);
                imageView.setAdjustViewBounds(mAdjustViewBound);
                imageView.setScaleType(mScaleType);
                addView(imageView);
                break;
            default:
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(mediaParams);
                imageView.setAdjustViewBounds(mAdjustViewBound);
                imageView.setScaleType(mScaleType);
                addView(imageView);
                break;

        }

    }

    protected MediaView getFacebookMediaView() {
        return this.facebookMediaView;
    }
    protected com.google.android.gms.ads.formats.MediaView getGoogleMediaView() {
        return this.googleMediaView;
    }

    /**
     * Null unless the last init went through the HOUSE or default branch.
     */
    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     *
     * @param scaleType = ScaleType
     */
    public void setHouseImageViewScaleType(ImageView.ScaleType scaleType) {
        // Takes effect at the next init, not on an ImageView that is already showing.
        this.mScaleType = scaleType;
    }

    /**
     *
     * @param adjustViewBounds boolean
     */
    public void setHouseImageAdjustViewBound(boolean adjustViewBounds) {
        // Like the scale type, this is applied only when init next creates the ImageView.
        this.mAdjustViewBound = adjustViewBounds;
    }

}
