/*
 * Checks the crop screen that sits between the home options and their editors. A picture chosen
 * from a home option reaches CropImageActivitySqurePic, which the tests build from the intent the
 * home screen started. Ratio buttons lock the CropImageView window to a shape and free releases
 * it, while rotate and flip buttons change the result. Done finishes the crop screen, leaves the
 * result in BitmapHolder.bitmap and starts the editor that belongs to the option the picture came
 * from. A crop screen built without any picture must close itself and show a toast.
 */
package photo.editor.oldify.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.canhub.cropper.CropImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import holder.BitmapHolder;
import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.imageblur.BlurActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The crop screen: ratios, rotate and flips, and done into the editor of the home option. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Before
    public void setUp() {
        // Runs before every test so that static state read by the assertions, such as
        // BitmapHolder.bitmap, is not left over from an earlier test.
        C.reset();
    }

    @Test
    public void instaPicPickIsCroppedToTheChosenRatioAndOpensSquarePic() throws Exception {
        // The 400x200 source is twice as wide as it is tall, so a 1:1 crop must change its shape;
        // that is what makes the square check at the end meaningful.
        Intent intent = C.pick(C.home(), R.id.instapic, C.png("wide.png", 400, 200));
        // The insta pic option must pass through the crop screen first rather than open its editor
        // directly.
        assertEquals(CropImageActivitySqurePic.class.getName(), intent.getComponent().getClassName());
        CropImageActivitySqurePic crop = C.crop(intent);
        CropImageView view = crop.binding.cropImageView;
        // Asserted before any click, so the later true can only come from the 1:1 button.
        assertFalse(view.isFixAspectRatio());
        C.click(crop, R.id.lll_1_1);
        assertTrue(view.isFixAspectRatio());
        C.click(crop, R.id.buttonDone);
        assertEquals(SqurepicActivity.class.getName(), C.nextStarted().getComponent().getClassName());
        // Done must both start the square editor and finish the crop screen.
        assertTrue(crop.isFinishing());
        Bitmap cropped = BitmapHolder.bitmap;
        // The 2 pixel tolerance allows for rounding when the window is mapped to bitmap pixels: a
        // crop of about 200 by 200 taken from 400x200 passes if the two sides differ by up to 2.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 2);
    }

    @Test
    public void everyRatioLocksTheCropWindowAndFreeUnlocksIt() throws Exception {
        // A 300x300 source leaves room for every ratio in either direction.
        CropImageActivitySqurePic crop = C.crop(C.pick(C.home(), R.id.photoeditor, C.png("p.png", 300, 300)));
        CropImageView view = crop.binding.cropImageView;
        // Each row holds the button id followed by the width and height terms the window must then
        // report.
        int[][] ratios = {{R.id.lll_16_9, 16, 9}, {R.id.lll_9_16, 9, 16}, {R.id.lll_4_6, 4, 6}, {R.id.lll_6_4, 6, 4},
                {R.id.lll_3_4, 3, 4}, {R.id.lll_4_3, 4, 3}, {R.id.lll_2_3, 2, 3}, {R.id.lll_3_2, 3, 2}, {R.id.lll_1_1, 1, 1}};
        for (int[] ratio : ratios) {
            C.click(crop, ratio[0]);
            C.waitFor(() -> true);
            // The pair must match the button exactly as written, so 4:6 must be reported as "4:6"
            // and not reduced to "2:3".
            assertEquals(ratio[1] + ":" + ratio[2], view.getAspectRatio().first + ":" + view.getAspectRatio().second);
            float window = view.getCropRect().width() / (float) view.getCropRect().height();
            // The window's real shape is checked as well: for 16:9 about 1.778 is expected, so
            // anything from 1.728 to 1.828 passes.
            assertEquals(ratio[1] / (float) ratio[2], window, 0.05f);
        }
        C.click(crop, R.id.lll_free);
        // Free must lift a lock set by an earlier ratio.
        assertFalse(view.isFixAspectRatio());
    }

    @Test
    public void rotateTurnsAndTheTwoFlipsMirrorTheCroppedPicture() throws Exception {
        // A 400x200 source makes a quarter turn visible in the size, since the sides swap.
        CropImageActivitySqurePic crop = C.crop(C.pick(C.home(), R.id.photoeditor, C.png("q.png", 400, 200)));
        C.click(crop, R.id.buttonRotateLeft);
        // The left button reports 90 rotated degrees.
        assertEquals(90, crop.binding.cropImageView.getRotatedDegrees());
        C.click(crop, R.id.buttonDone);
        C.waitFor(() -> crop.isFinishing());
        // turned a quarter clockwise: the bottom-left quarter (green) comes to the top left
        assertEquals(200, BitmapHolder.bitmap.getWidth(), 2);
        // The 400x200 picture must come out as 200x400, within 2 pixels of rounding.
        assertEquals(400, BitmapHolder.bitmap.getHeight(), 2);
        assertEquals(C.GREEN, BitmapHolder.bitmap.getPixel(5, 5));

        // Each button gets a fresh pick and crop screen, so each transform is checked on the
        // unchanged picture and not on top of the previous one.
        CropImageActivitySqurePic crop2 = C.crop(C.pick(C.home(), R.id.photoeditor, C.png("r.png", 400, 200)));
        C.click(crop2, R.id.buttonRotateRight);
        C.click(crop2, R.id.buttonDone);
        C.waitFor(() -> crop2.isFinishing());
        // The right button must put blue, not green, at the top-left corner, so its result differs
        // from the left button's.
        assertEquals(C.BLUE, BitmapHolder.bitmap.getPixel(5, 5));

        CropImageActivitySqurePic crop3 = C.crop(C.pick(C.home(), R.id.photoeditor, C.png("s.png", 400, 200)));
        C.click(crop3, R.id.buttonRotateTop);
        C.click(crop3, R.id.buttonDone);
        C.waitFor(() -> crop3.isFinishing());
        // The top button must also bring green to the corner, so the same pixel check covers it.
        assertEquals(C.GREEN, BitmapHolder.bitmap.getPixel(5, 5));
    }

    @Test
    public void aCameraShotForTheBlurOptionGoesToTheBlurScreen() throws Exception {
        MainActivity home = C.home();
        home.findViewById(R.id.blurbokeh).performClick();
        // The blur option first opens a dialog; its camera button can only be clicked once that
        // dialog exists.
        C.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The camera is started for a result from the home activity; that intent is kept so it can
        // be answered below.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // Any plain start queued on the application at this point is taken off and dropped, so the
        // next start read below is the crop screen.
        shadowOf(C.app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera runs, so a picture is moved to the path the home activity chose for the
        // capture, where the result handling looks for it.
        C.png("shot.png", 100, 100).renameTo(new File(home.capturedImagePath));
        // The result carries no data intent, so the picture can only be found through
        // capturedImagePath.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        CropImageActivitySqurePic crop = C.crop(C.nextStarted());
        C.click(crop, R.id.buttonDone);
        // Because the picture came from the blur option, done must lead to BlurActivity and not to
        // the square editor.
        assertEquals(BlurActivity.class.getName(), C.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNoPictureHandedOverTheScreenSaysSoAndCloses() throws Exception {
        // Built without an intent, so no picture reaches the screen.
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        assertTrue(crop.isFinishing());
        // The text must match exactly, including its trailing space.
        assertEquals("Can't Crop This Image Sorry!! ", ShadowToast.getTextOfLatestToast());
    }
}
