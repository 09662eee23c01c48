/*
 * Robolectric tests that reach the feather screen the way a user does, through the Flow helpers: a
 * 200x150 photo is picked on the home screen, the eraser's auto tool clears its white background,
 * and the eraser's save opens FeatherActivity. Each test then drives that screen's slider, touch
 * gestures, background button or save panel, and checks the bitmaps, views and files that result.
 * The save helper reads the path left in BitmapHolder.imagePath, so it runs only after a dialog
 * choice and an idle main looper. AdConfig.isPurchased is static and shared, so it is reset after
 * every test.
 */
package photo.editor.oldify.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.oldify.eraser.Flow.alpha;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.flow.PhotoUtils;
import config.AdConfig;
import holder.BitmapHolder;
import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;
import photo.editor.oldify.activities.SaveActivity;
import prefs.PreferenceHolder;
import utils.ImageUtils;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Native graphics mode makes Bitmap pixels, PNG/JPG compression and decoding real, and every alpha
 * and colour check below depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatherActivityTest {

    @After
    public void unpaid() {
        // The purchase test sets this static flag; clearing it stops a watermark-free result from
        // leaking into later tests.
        AdConfig.isPurchased = false;
    }

    @Test
    public void eraserSaveOpensFeatherWithTheCutOut() throws Exception {
        EraserActivity eraser = Flow.cutOut();
        FeatherActivity feather = Flow.feather(eraser);
        // The feather screen is started with the same URI that BitmapHolder holds.
        assertEquals(BitmapHolder.imageUri, feather.getIntent().getData());
        // Corner (0,0) lies in the white border the auto tool cleared, so it is fully transparent,
        // while the centre lies in the red block and stays opaque.
        assertEquals(0, alpha(feather.originalBitmap, 0, 0));
        assertEquals(255, alpha(feather.originalBitmap, feather.originalBitmap.getWidth() / 2, feather.originalBitmap.getHeight() / 2));
        // The view shows currentBitmap itself, not a copy, which lets the slider test compare
        // bitmaps by identity.
        assertSame(feather.currentBitmap, ((BitmapDrawable) feather.mainImageView.getDrawable()).getBitmap());
    }

    @Test
    public void featherSliderSoftensTheEdgeAndZeroRestoresIt() throws Exception {
        FeatherActivity feather = Flow.feather(Flow.cutOut());
        Bitmap original = feather.originalBitmap;
        int cx = original.getWidth() / 2;
        int cy = original.getHeight() / 2;
        // The block's left edge is a quarter of the way in.
        int edge = original.getWidth() / 4 + 2;
        // Progress 10 produces a new softened bitmap, and the original is kept so that progress 0
        // can bring it back.
        feather.featherControl.setProgress(10);
        Bitmap soft = feather.currentBitmap;
        assertNotSame(original, soft);
        assertSame(soft, ((BitmapDrawable) feather.mainImageView.getDrawable()).getBitmap());
        // Just inside the edge alpha falls below 200, while the centre, 50 px from any edge, stays
        // above it.
        assertTrue(alpha(soft, edge, cy) < 200);
        assertTrue(alpha(soft, cx, cy) > 200);
        feather.featherControl.setProgress(0);
        // Progress 0 puts back the very same original object, not an unsoftened copy.
        assertSame(original, feather.currentBitmap);
    }

    @Test
    public void imageDragsAndZoomsAndTheBackgroundCycles() throws Exception {
        FeatherActivity feather = Flow.feather(Flow.cutOut());
        View image = feather.mainImageView;
        // The finger moves from (50,50) to (80,90), so the image should be shifted by 30 and 40.
        Flow.drag(image, 50, 50, 80, 90);
        assertEquals(30f, image.getTranslationX(), 0.5f);
        assertEquals(40f, image.getTranslationY(), 0.5f);
        Flow.pinchOut(image, 100, 100);
        // The pinch spreads the finger span from 20 to 80 px, and the expected scale after it is
        // 2.
        assertEquals(2.0f, image.getScaleX(), 0.01f);
        // bgIndex is expected at 2 before the tap and at 3 after one tap of the
        // transparent-background button.
        assertEquals(2, feather.bgIndex);
        feather.findViewById(R.id.imgbgtransparent).performClick();
        assertEquals(3, feather.bgIndex);
    }

    @Test
    public void saveShowsTheOptionsAndBackHidesThem() throws Exception {
        FeatherActivity feather = Flow.feather(Flow.cutOut());
        // Save swaps the main save button for the format options panel, and back reverses that
        // swap instead of leaving the screen.
        feather.findViewById(R.id.main_save).performClick();
        assertEquals(View.VISIBLE, feather.optionsLayout.getVisibility());
        assertEquals(View.GONE, feather.saveButton.getVisibility());
        feather.onBackPressed();
        assertEquals(View.GONE, feather.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, feather.mainOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, feather.saveButton.getVisibility());
    }

    // Save JPG or PNG from the options panel, at the given resolution button; returns the file.
    static Bitmap save(FeatherActivity feather, int formatId, int resolutionId, String ext) {
        feather.findViewById(R.id.main_save).performClick();
        feather.findViewById(formatId).performClick();
        // Choosing a format opens a resolution dialog, which is the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(resolutionId).performClick();
        // Draining the main looper lets posted work finish before the started activity and the
        // saved path are read.
        Flow.idle();
        assertEquals(SaveActivity.class.getName(), shadowOf(feather).getNextStartedActivity().getComponent().getClassName());
        // ext starts with a dot, and the added backslash makes it a literal dot, so the name must
        // be Baby_, digits, then the extension; the full path doubles as the failure message.
        assertTrue(BitmapHolder.imagePath, new File(BitmapHolder.imagePath).getName().matches("Baby_\\d+\\" + ext));
        return BitmapFactory.decodeFile(BitmapHolder.imagePath);
    }

    @Test
    public void jpgAtMaxIsWhiteBehindTheCutOutAndWatermarkedUnlessPurchased() throws Exception {
        // The same save runs twice, unpaid then paid, so only the watermark corner should differ
        // between the two passes.
        for (boolean purchased : new boolean[]{false, true}) {
            // As the buy screen records a purchase.
            AdConfig.isPurchased = purchased;
            if (purchased) {
                new PreferenceHolder(Flow.app()).markPurchased();
            }
            // btn_add_bg keeps the full 200x150 size of the picked photo.
            Bitmap jpg = save(Flow.feather(Flow.cutOut()), R.id.imgsaveJpg, R.id.btn_add_bg, ".jpg");
            assertEquals(200, jpg.getWidth());
            assertEquals(150, jpg.getHeight());
            // Pixel (2,2) was cleared by the eraser; a JPG has no alpha, so it comes out near
            // white.
            assertTrue(Color.red(jpg.getPixel(2, 2)) > 240);
            assertTrue(Color.red(jpg.getPixel(100, 75)) > 200 && Color.green(jpg.getPixel(100, 75)) < 60);
            // In the bottom-right corner (197,147) green stays above 240 when purchased but must
            // drop below 160 unpaid, where the watermark covers it.
            int corner = Color.green(jpg.getPixel(197, 147));
            assertTrue("corner " + corner, purchased ? corner > 240 : corner < 160);
        }
    }

    @Test
    public void pngAtHighKeepsTransparencyAndHasNoWatermark() throws Exception {
        // btn_save_png yields 120x90, which is 60% of each side of the 200x150 photo.
        Bitmap png = save(Flow.feather(Flow.cutOut()), R.id.imgsavePng, R.id.btn_save_png, ".png");
        assertEquals(120, png.getWidth());
        assertEquals(90, png.getHeight());
        // The cleared corners stay fully transparent and the centre (60,45) keeps the exact red,
        // so the PNG gets neither a fill nor a watermark.
        assertEquals(0, alpha(png, 2, 2));
        assertEquals(0, alpha(png, 118, 88));
        assertEquals(Flow.RED, png.getPixel(60, 45));
        // PhotoUtils.cachedBitmap is expected to be null once the PNG save is done.
        assertEquals(null, PhotoUtils.cachedBitmap);
    }

    @Test
    public void aWriteThatFailsOnAFullDiskIsReportedAndStaysOnTheScreen() throws Exception {
        for (String ext : new String[]{".jpg", ".png"}) {
            FeatherActivity feather = Flow.feather(Flow.cutOut());
            // Every file the save can name in the next 5 s is a full disk.
            File dir = ImageUtils.getSaveDirectory(feather);
            // One link per millisecond for five seconds covers whatever timestamp the save puts
            // into its file name, and /dev/full fails every write with no space left.
            long now = System.currentTimeMillis();
            for (long t = now; t < now + 5000; t++) {
                Files.createSymbolicLink(new File(dir, "Baby_" + t + ext).toPath(), Paths.get("/dev/full"));
            }
            // Cleared first, so a null afterwards shows the path was never handed on.
            BitmapHolder.imagePath = null;
            feather.findViewById(R.id.main_save).performClick();
            feather.findViewById(ext.equals(".jpg") ? R.id.imgsaveJpg : R.id.imgsavePng).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_bg).performClick();
            Flow.idle();
            // The screen's outputPath must be one of the links, which shows the write went to a
            // failing file.
            assertTrue(feather.outputPath, Files.isSymbolicLink(Paths.get(feather.outputPath)));
            // The save screen was not opened with it.
            assertNull(BitmapHolder.imagePath);
            assertEquals("Fail To Save Image!!", ShadowToast.getTextOfLatestToast());
        }
    }
}
