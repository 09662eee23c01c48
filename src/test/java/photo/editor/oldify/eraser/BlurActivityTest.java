/*
 * Robolectric tests for BlurActivity, which stacks two image views. blurImage shows blurredBitmap,
 * or originalBitmap while the unblur brush is on. blurImageOverlay on top shows editedBitmap,
 * whose alpha the brush strokes erase. composeBitmap gives the picture the user sees. The screen
 * takes its photo from BitmapHolder.bitmap, which the crop screen or blur() fills before it
 * starts, and it leaves through share, save or done.
 */
package photo.editor.oldify.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import holder.BitmapHolder;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.SaveActivity;
import photo.editor.oldify.imageblur.BlurActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {

    // The blur screen as the crop screen opens it: with the cropped photo in BitmapHolder.bitmap.
    static BlurActivity blur() throws Exception {
        Flow.directTasks();
        // The photo must be in the holder before the activity starts, because it is read when the
        // screen is created.
        BitmapHolder.bitmap = BitmapFactory.decodeFile(Flow.photo(200, 150).getPath());
        return Flow.start(BlurActivity.class, new Intent(Flow.app(), BlurActivity.class));
    }

    // A horizontal stroke over the overlay through bitmap point (x, y).
    static void stroke(BlurActivity blur, float x, float y) {
        // Three points 20 px apart along a row, in bitmap coordinates, are mapped through the
        // overlay's image matrix to view coordinates, so the stroke hits bitmap point (x, y) at
        // any fit scale.
        float[] a = {x - 20, y, x, y, x + 20, y};
        blur.blurImageOverlay.getImageMatrix().mapPoints(a);
        Flow.drag(blur.blurImageOverlay, a[0], a[1], a[0] + 1, a[1], a[2], a[3], a[4], a[5], a[4] + 2, a[5]);
    }

    static Bitmap layer(View view) {
        return ((BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap();
    }

    @Test
    public void blurBokehTileReachesTheBlurScreenThroughTheCrop() throws Exception {
        Flow.directTasks();
        CropImageActivitySqurePic crop = Flow.start(CropImageActivitySqurePic.class, Flow.pickFromHome(R.id.blurbokeh, Flow.photo(200, 150)));
        // The blur bokeh tile sets mode 2 before the crop screen opens.
        assertEquals(2, BitmapHolder.mode);
        crop.findViewById(R.id.buttonDone).performClick();
        Flow.idle();
        BlurActivity blur = Flow.start(BlurActivity.class, shadowOf(crop).getNextStartedActivity());
        assertEquals(200, blur.originalBitmap.getWidth());
        assertSame(blur.blurredBitmap, layer(blur.blurImage));
        assertSame(blur.editedBitmap, layer(blur.blurImageOverlay));
        // The screen opens with the full-size photo, each layer showing its own bitmap object, and
        // in zoom mode.
        assertTrue(blur.zoomMode);
    }

    @Test
    public void blurBrushRevealsTheBlurAndUnblurBrushTheOriginal() throws Exception {
        BlurActivity blur = blur();
        // The photo's colour at (52, 75) before any stroke.
        int red = blur.originalBitmap.getPixel(52, 75);
        blur.findViewById(R.id.blurLayout).performClick();
        assertEquals(View.VISIBLE, blur.blurOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, blur.intensityOptionLayout.getVisibility());
        stroke(blur, 52, 75);
        // The blur brush clears the overlay's alpha under the stroke, so the blurred layer shows
        // through there, while a pixel away from the stroke keeps its original colour.
        assertEquals(0, Flow.alpha(blur.editedBitmap, 52, 75));
        assertNotEquals(red, blur.composeBitmap().getPixel(52, 75));
        assertEquals(blur.originalBitmap.getPixel(100, 20), blur.composeBitmap().getPixel(100, 20));

        blur.findViewById(R.id.undoLayout).performClick();
        assertEquals(View.INVISIBLE, blur.intensityOptionLayout.getVisibility());
        // The unblur brush hides the intensity bar and puts the original bitmap in the lower
        // layer, so the next stroke shows the unblurred colour.
        assertSame(blur.originalBitmap, layer(blur.blurImage));
        stroke(blur, 52, 75);
        assertEquals(red, blur.composeBitmap().getPixel(52, 75));
    }

    @Test
    public void zoomPinchScalesBothLayersTogether() throws Exception {
        BlurActivity blur = blur();
        blur.findViewById(R.id.zoomLayout).performClick();
        float[] before = new float[9];
        blur.blurImageOverlay.getImageMatrix().getValues(before);
        // A pinch-out about the overlay's centre grows its scale by more than 1.2 times, and the
        // lower layer gets the same matrix; zoom mode erases nothing, so the centre alpha stays
        // 255.
        Flow.pinchOut(blur.blurImageOverlay, blur.blurImageOverlay.getWidth() / 2f, blur.blurImageOverlay.getHeight() / 2f, 90, 150);
        float[] after = new float[9];
        blur.blurImageOverlay.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.2f);
        assertEquals(blur.blurImageOverlay.getImageMatrix(), blur.blurImage.getImageMatrix());
        assertEquals(255, Flow.alpha(blur.editedBitmap, 100, 75));
    }

    @Test
    public void brushSizeAndIntensityBarsSetTheBrushAndReblur() throws Exception {
        BlurActivity blur = blur();
        android.widget.SeekBar size = blur.findViewById(R.id.brushsize_seekbar);
        // Brush bar progress 10 gives a brush size of 30.
        size.setProgress(10);
        assertEquals(30, blur.brushSize);
        blur.findViewById(R.id.blurLayout).performClick();
        Flow.idle();
        Bitmap oldBlur = blur.blurredBitmap;
        android.widget.SeekBar intensity = blur.findViewById(R.id.blur_seekbar);
        // Dragging the intensity bar from its right end to its left lowers blurLevel below 50 and
        // builds a new blurred bitmap, which the lower layer then shows.
        Flow.drag(intensity, intensity.getWidth() - 2, 5, 3, 5);
        assertTrue(blur.blurLevel < 50);
        assertNotSame(oldBlur, blur.blurredBitmap);
        assertSame(blur.blurredBitmap, layer(blur.blurImage));
    }

    @Test
    public void resetDoItBringsBackTheUneditedPhoto() throws Exception {
        BlurActivity blur = blur();
        blur.findViewById(R.id.blurLayout).performClick();
        stroke(blur, 52, 75);
        blur.findViewById(R.id.resetLayout).performClick();
        // Reset only acts after its confirmation dialog is accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        assertEquals(blur.originalBitmap.getPixel(52, 75), blur.composeBitmap().getPixel(52, 75));
    }

    @Test
    public void shareSaveAndDoneLeaveWithTheComposedPicture() throws Exception {
        BlurActivity blur = blur();
        blur.findViewById(R.id.shareLayout).performClick();
        // Share acts after a delay, so 1100 ms of main-looper time is run before checking that
        // FaceActivity opens with the full-width picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(FaceActivity.class.getName(), shadowOf(blur).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, BitmapHolder.bitmap.getWidth());

        blur.findViewById(R.id.main_save).performClick();
        Flow.idle();
        assertEquals(SaveActivity.class.getName(), shadowOf(blur).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(BitmapFactory.decodeFile(BitmapHolder.imagePath));

        // Clearing the holder first shows that done writes a newly composed bitmap; with no
        // strokes it matches the original.
        BitmapHolder.bitmap = null;
        blur.findViewById(R.id.done).performClick();
        Flow.idle();
        assertEquals(FaceActivity.class.getName(), shadowOf(blur).getNextStartedActivity().getComponent().getClassName());
        assertEquals(blur.originalBitmap.getPixel(100, 75), BitmapHolder.bitmap.getPixel(100, 75));
    }
}
