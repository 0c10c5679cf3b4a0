/*
 * Robolectric tests of the native ad views. CustomNativeImageView switches its media child
 * according to the adtype given to init. CustomNativeTemplate builds its layout in pixel sizes
 * that scale with the screen density.
 */
package com.prilatec.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {
    private static final String FACEBOOK = "9868ea6b-5afd-11e7-8214-02c31b446301";
    private static final String ADMOB = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    private static final String ADMANAGER = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void imageViewHoldsOneMediaChildByNetwork() {
        CustomNativeImageView view = new CustomNativeImageView(activity);
        view.init(FACEBOOK);
        // For the Facebook adtype, the Facebook media view becomes the first child.
        assertSame(view.getFacebookMediaView(), view.getChildAt(0));
        for (String google : new String[]{ADMOB, ADMANAGER}) {
            view.init(google);
            // Each Google adtype appends a Google MediaView as the last child.
            assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof com.google.android.gms.ads.formats.MediaView);
        }

        // Scale type and adjust-view-bounds are set before init and carry over to the house
        // ImageView that HOUSE and unknown adtypes receive.
        view.setHouseImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setHouseImageAdjustViewBound(true);
        for (String other : new String[]{"HOUSE", "unknown"}) {
            view.init(other);
            ImageView image = view.getImageView();
            assertSame(image, view.getChildAt(view.getChildCount() - 1));
            assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
            assertTrue(image.getAdjustViewBounds());
        }
        view.init("HOUSE");
        int images = 0;
        // Comparing getClass counts only plain ImageViews, not subclasses, so a repeated HOUSE
        // init has to replace the earlier image rather than add a second one.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getClass() == ImageView.class) images++;
        }
        assertEquals("a new init replaces the house image", 1, images);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void templateBuildsTheLayoutAtTheDensity() {
        CustomNativeTemplate template = new CustomNativeTemplate(activity);
        template.setBgColor(Color.BLUE);
        template.init(FACEBOOK);
        RelativeLayout wrapper = (RelativeLayout) template.getChildAt(0);
        assertEquals(600, wrapper.getLayoutParams().height);
        assertEquals(Color.BLUE, ((ColorDrawable) wrapper.getBackground()).getColor());
        assertEquals(400, template.getFacebookMediaView().getLayoutParams().height);
        assertEquals(130, template.getFacebookIconView().getLayoutParams().width);
        assertEquals(36, template.getCtaBtn().getLayoutParams().height);
        // The title, body, CTA button and AdChoices view all sit directly inside the wrapper.
        for (View child : new View[]{template.getTitleView(), template.getBodyView(), template.getCtaBtn(), template.getAdChoiceView()}) {
            assertSame(wrapper, child.getParent());
        }

        CustomNativeTemplate house = new CustomNativeTemplate(activity);
        house.init("HOUSE");
        // A house template stretches its image with FIT_XY and has an icon view, but builds
        // neither an AdChoices view nor a Facebook media view.
        assertEquals(ImageView.ScaleType.FIT_XY, house.getImageView().getScaleType());
        assertNotNull(house.getIconView());
        assertNull(house.getAdChoiceView());
        assertNull(house.getFacebookMediaView());
    }
}
