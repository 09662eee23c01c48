/*
 * Drives ScrapbookActivity after a picture from the home scrapbook option has gone through the
 * crop screen. open() builds the activity from the intent the crop step started, so every test
 * begins on the same screen with a first background already shown. The frame size is read from the
 * layout params of squarePicLayout and compared with mainLayout for free and fixed ratios. Further
 * tests cover background changes, photos added as stickers or as a new background, and save, which
 * starts SaveActivity with a bitmap the size of the frame. A screen built without any picture must
 * close itself and show a toast.
 */
package photo.editor.oldify.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.oldify.activities.SaveActivity;
import sticker.StickerView;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Scrapbook (home "scrapbook"): ratios, backgrounds, a photo added as a sticker, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrapbookTest {

    @Before
    public void setUp() {
        C.reset();
    }

    /**
     * Shared by all tests here: it returns a fully set-up activity whose bgImageView already shows
     * a drawable, giving later comparisons of the background a starting point.
     */
    static ScrapbookActivity open() throws Exception {
        // The 200x100 source is wider than it is tall, so a square frame cannot simply match the
        // picture.
        Intent intent = C.throughCrop(R.id.scarapbook, C.png("sb.png", 200, 100));
        // After cropping, the scrapbook option must lead on to ScrapbookActivity.
        assertEquals(ScrapbookActivity.class.getName(), intent.getComponent().getClassName());
        ScrapbookActivity scrap = Robolectric.buildActivity(ScrapbookActivity.class, intent).setup().get();
        C.newlyShown(scrap.bgImageView, null);
        return scrap;
    }

    /**
     * Reads the size requested on squarePicLayout rather than its laid-out size, so a check can
     * follow a click without waiting for a layout pass.
     */
    static ViewGroup.LayoutParams frame(ScrapbookActivity scrap) {
        return scrap.squarePicLayout.getLayoutParams();
    }

    @Test
    public void scrapbookOpensOnTheBlurredPhotoAndAfterFreeRatioSavesTheWholeFrame() throws Exception {
        ScrapbookActivity scrap = open();
        int width = scrap.getResources().getDisplayMetrics().widthPixels;
        // On opening, before any ratio is chosen, the frame is a square as wide as the screen.
        assertEquals(width, frame(scrap).width);
        assertEquals(width, frame(scrap).height);
        C.click(scrap, R.id.OP_aspectration);
        // The ratio button first has to reveal the panel that holds the ratio choices.
        assertEquals(View.VISIBLE, scrap.aspectRatioPanel.getVisibility());
        C.click(scrap, R.id.lll_free);
        // Free makes the frame fill mainLayout in both directions.
        assertEquals(scrap.mainLayout.getWidth(), frame(scrap).width);
        assertEquals(scrap.mainLayout.getHeight(), frame(scrap).height);

        C.click(scrap, R.id.save);
        assertEquals(SaveActivity.class.getName(), C.nextStarted().getComponent().getClassName());
        Bitmap saved = C.saved();
        // The saved bitmap has mainLayout's size, so save captures the whole frame as laid out.
        assertEquals(scrap.mainLayout.getWidth(), saved.getWidth());
        assertEquals(scrap.mainLayout.getHeight(), saved.getHeight());
    }

    @Test
    public void eachFixedRatioFitsTheFrameIntoTheSpace() throws Exception {
        ScrapbookActivity scrap = open();
        int[][] ratios = {{R.id.lll_1_1, 1, 1}, {R.id.lll_16_9, 16, 9}, {R.id.lll_9_16, 9, 16}, {R.id.lll_2_3, 2, 3}, {R.id.lll_3_2, 3, 2},
                {R.id.lll_3_4, 3, 4}, {R.id.lll_4_3, 4, 3}, {R.id.lll_4_6, 4, 6}, {R.id.lll_6_4, 6, 4}};
        for (int[] ratio : ratios) {
            C.click(scrap, ratio[0]);
            ViewGroup.LayoutParams frame = frame(scrap);
            // The frame's shape must match within 0.02; 9:16, for example, expects 0.5625.
            assertEquals(ratio[1] / (float) ratio[2], frame.width / (float) frame.height, 0.02f);
            // The frame must never spill over the space it sits in.
            assertTrue(frame.width <= scrap.mainLayout.getWidth() && frame.height <= scrap.mainLayout.getHeight());
            // It must also touch at least one side, making it the largest frame of that ratio that
            // fits: in a 1080 by 1500 space, 16:9 gives 1080 wide and about 607 high.
            assertTrue(frame.width == scrap.mainLayout.getWidth() || frame.height == scrap.mainLayout.getHeight());
        }
    }

    @Test
    public void blurColourGradientAndPatternsChangeTheBackgroundAndOutliveARatioChange() throws Exception {
        ScrapbookActivity scrap = open();
        // The blurred background as first shown, kept so the next step can prove that it changed.
        Drawable blurred = C.shown(scrap.bgImageView);
        C.click(scrap, R.id.OP_blur);
        C.slide(scrap.blurSeekBar, -5);
        // After the blur bar moves, the background must be a different drawable from the one first
        // shown.
        Drawable photo = C.newlyShown(scrap.bgImageView, blurred);

        C.click(scrap, R.id.OP_color);
        C.clickItem(scrap.colorRecycler, 4);
        // Colour item 4 must tint the background with androidColors[4] in SRC_ATOP mode; the
        // filters are compared by colour and mode.
        assertEquals(new PorterDuffColorFilter(scrap.androidColors[4], PorterDuff.Mode.SRC_ATOP), scrap.bgImageView.getColorFilter());

        C.click(scrap, R.id.OP_gradient);
        // The gradient option replaces the photo with a GradientDrawable.
        GradientDrawable gradient = (GradientDrawable) C.newlyShown(scrap.bgImageView, photo);
        C.click(scrap, R.id.newgradient);
        gradient = (GradientDrawable) C.newlyShown(scrap.bgImageView, gradient);
        // The new gradient button must turn the gradient to TR_BL.
        assertEquals(GradientDrawable.Orientation.TR_BL, gradient.getOrientation());
        // a new ratio draws the gradient again, not an older pattern
        C.click(scrap, R.id.lll_16_9);
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) C.newlyShown(scrap.bgImageView, gradient)).getOrientation());

        C.click(scrap, R.id.OP_patturn);
        Drawable before = C.shown(scrap.bgImageView);
        C.clickItem(scrap.patternRecycler, 7);
        Drawable pattern = C.newlyShown(scrap.bgImageView, before);
        // The pattern drawable's bitmap is as high as the background view, so the pattern is tiled
        // to the view's size.
        assertEquals(scrap.bgImageView.getHeight(), ((BitmapDrawable) pattern).getBitmap().getHeight());
        // tiled again to the new size
        C.click(scrap, R.id.lll_1_1);
        Drawable again = C.newlyShown(scrap.bgImageView, pattern);
        // The background must stay visible after the ratio changes.
        assertEquals(View.VISIBLE, scrap.bgImageView.getVisibility());
        assertEquals(scrap.bgImageView.getHeight(), ((BitmapDrawable) again).getBitmap().getHeight());

        C.click(scrap, R.id.original_img_icon);
        // The original image button must set the mode field to 3 and show a different background
        // again.
        assertEquals(3, scrap.currentMode);
        C.newlyShown(scrap.bgImageView, again);
    }

    @Test
    public void aPhotoAddedAsAStickerIsCroppedFirstAndCanBeFadedTurnedAndTinted() throws Exception {
        ScrapbookActivity scrap = open();
        // The add image button starts a pick, and the picked picture is answered through the crop
        // screen before it becomes a sticker.
        C.click(scrap, R.id.addImage);
        C.answerPick(scrap, C.png("st.png", 60, 60, C.BLUE));
        C.answerCrop(scrap);
        StickerView sticker = (StickerView) scrap.selectedSticker;
        // The sticker is placed inside squarePicLayout, so it belongs to the frame that save
        // captures.
        assertEquals(scrap.squarePicLayout, sticker.getParent());
        // The centre of the 60x60 blue picture must still be blue in the sticker's image.
        assertEquals(C.BLUE, ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap().getPixel(30, 30));
        // A newly added sticker is selected, so its tools panel is showing.
        assertEquals(View.VISIBLE, scrap.borderColorPanel.getVisibility());

        C.slide(scrap.opacitySeekBar, -55);
        // After the opacity bar moves, the sticker's image alpha must read 200.
        assertEquals(200, sticker.getImageView().getImageAlpha());
        C.slide(scrap.hueSeekBar, 90);
        assertEquals(90, sticker.getHueProg());
        View picker = scrap.colorPicker;
        // Touches are placed by the picker's width, so it must be laid out first.
        C.waitFor(() -> picker.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A touch at the right edge, width minus 1 and y 1, must pick the last entry of
        // rainbowColors.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() - 1, 1, 0));
        int last = scrap.rainbowColors[scrap.rainbowColors.length - 1];
        assertEquals(new PorterDuffColorFilter(last, PorterDuff.Mode.SRC_ATOP), sticker.getImageView().getColorFilter());
        // Picking a colour puts the hue bar back to 0, dropping the 90 set above.
        assertEquals(0, scrap.hueSeekBar.getProgress());
        C.click(scrap, R.id.clearColorFilter);
        // Clear removes the tint entirely instead of setting another colour.
        assertNull(sticker.getImageView().getColorFilter());

        // a tap on the background lets the sticker go, a touch on the sticker takes it again
        C.click(scrap, R.id.bgsqureimgview);
        // With the sticker let go, its tools panel hides.
        assertEquals(View.GONE, scrap.borderColorPanel.getVisibility());
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down followed by an up at the same point counts as a tap on the sticker.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, scrap.borderColorPanel.getVisibility());
        // The opacity bar shows 200 again, so it is read back from the selected sticker rather
        // than reset.
        assertEquals(200, scrap.opacitySeekBar.getProgress());
    }

    @Test
    public void anotherPhotoReplacesTheBackgroundThroughTheCropScreen() throws Exception {
        ScrapbookActivity scrap = open();
        // The bitmap before the change, kept for comparison after the new background arrives.
        Bitmap first = scrap.sourceBitmap;
        C.click(scrap, R.id.OP_blur);
        C.click(scrap, R.id.addbg);
        C.answerPick(scrap, C.png("bg.png", 80, 80, C.GREEN));
        C.answerCrop(scrap);
        // A new background must replace sourceBitmap with another object.
        assertNotEquals(first, scrap.sourceBitmap);
        // The centre of the 80x80 green picture must now be in sourceBitmap.
        assertEquals(C.GREEN, scrap.sourceBitmap.getPixel(40, 40));
    }

    @Test
    public void withNoPictureHandedOverTheScreenSaysSoAndCloses() {
        ScrapbookActivity scrap = Robolectric.buildActivity(ScrapbookActivity.class).setup().get();
        assertTrue(scrap.isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
    }
}
