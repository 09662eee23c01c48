/*
 * Tests SqurepicActivity, reached from the home insta pic option after the crop screen. open()
 * builds the activity from the intent the crop step started, so every test begins with the photo
 * shown over its blurred copy. Tests drag and pinch the photo through real touch events, with
 * two() building the two-finger ones. Others change the background and border and then read pixels
 * of the saved square to see which layer shows where. A screen built without any picture must
 * close itself and show a toast.
 */
package photo.editor.oldify.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.activities.SaveActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Square pic (home "insta pic"): the photo over its blurred copy, its options and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquarePicTest {

    @Before
    public void setUp() {
        C.reset();
    }

    /**
     * Shared by all tests here: the returned activity is fully set up and its background already
     * shows a drawable.
     */
    static SqurepicActivity open() throws Exception {
        // The 640x320 source is wider than the screen and twice as wide as it is tall, which the
        // size and pixel checks below depend on.
        Intent intent = C.throughCrop(R.id.instapic, C.png("sq.png", 640, 320));
        assertEquals(SqurepicActivity.class.getName(), intent.getComponent().getClassName());
        SqurepicActivity square = Robolectric.buildActivity(SqurepicActivity.class, intent).setup().get();
        C.newlyShown(square.bgImageView, null);
        return square;
    }

    @Test
    public void instaPicShowsThePhotoOverItsBlurredCopyAndSavesTheSquare() throws Exception {
        SqurepicActivity square = open();
        Bitmap photo = ((BitmapDrawable) square.squareImageView.getDrawable()).getBitmap();
        // wider than the screen: scaled to its width
        assertEquals(square.getResources().getDisplayMetrics().widthPixels, photo.getWidth());
        // The top-left quarter of the scaled photo must still be red.
        assertEquals(C.RED, photo.getPixel(10, 10));
        // The background behind the photo is a bitmap, the blurred copy, and not a colour or
        // gradient.
        assertTrue(C.shown(square.bgImageView) instanceof BitmapDrawable);

        C.click(square, R.id.save);
        assertEquals(SaveActivity.class.getName(), C.nextStarted().getComponent().getClassName());
        Bitmap saved = C.saved();
        int side = square.getResources().getDisplayMetrics().widthPixels;
        // The saved picture is a square with the screen's width as its side.
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        // the photo, fitted to the width, sits in the middle: its top left quarter is red
        assertEquals(C.RED, saved.getPixel(side / 4, side / 2 - side / 8));
        // With a side of 1080 the point is (810, 675), which falls in the photo's bottom-right
        // quarter.
        assertEquals(C.YELLOW, saved.getPixel(side * 3 / 4, side / 2 + side / 8));
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoZoomIt() throws Exception {
        SqurepicActivity square = open();
        View photo = square.squareImageView;
        long t = SystemClock.uptimeMillis();
        // One finger goes down at (10, 10) and moves to (40, 30), a move of 30 across and 20 down.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 30, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 30, 0));
        // The photo must follow the finger exactly, within half a pixel.
        assertEquals(30, photo.getTranslationX(), 0.5f);
        assertEquals(20, photo.getTranslationY(), 0.5f);

        // Both two-finger events use pointer ids 0 and 1, so the view sees the same two fingers in
        // each.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        // The first finger goes down at (50, 50), the same point two() gives pointer 0.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The second finger goes down with pointer index 1 shifted into the action.
        photo.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 100));
        // The second finger moves from x 100 to 150, so the distance between the fingers grows
        // from 50 to 100 and the scale must reach 2.
        photo.dispatchTouchEvent(two(t, MotionEvent.ACTION_MOVE, ids, 150));
        assertEquals(2, photo.getScaleX(), 0.01f);
        assertEquals(2, photo.getScaleY(), 0.01f);
    }

    /**
     * Builds a two-pointer event with pointer 0 fixed at (50, 50) and pointer 1 at (secondX, 50),
     * so the distance between them is always secondX minus 50; the other arguments are meta state
     * 0, button state 0, precisions 1, device 0, edge flags 0, source 0 and flags 0.
     */
    static MotionEvent two(long t, int action, MotionEvent.PointerProperties[] ids, float secondX) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 50;
        at[0].y = 50;
        at[1].x = secondX;
        at[1].y = 50;
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void blurColourBorderGradientAndPatternsChangeTheBackground() throws Exception {
        SqurepicActivity square = open();
        Drawable blurred = C.shown(square.bgImageView);
        C.click(square, R.id.OP_blur);
        // The blur option must reveal its panel.
        assertEquals(View.VISIBLE, square.blurbg_LL.getVisibility());
        C.slide(square.blurseekbar, -5);
        Drawable reblurred = C.newlyShown(square.bgImageView, blurred);

        C.click(square, R.id.OP_color);
        C.clickItem(square.colorHV, 3);
        // Colour item 3 must tint the background with colors[3] in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(square.colors[3], PorterDuff.Mode.SRC_ATOP), square.bgImageView.getColorFilter());

        C.click(square, R.id.OP_enhance);
        assertEquals(View.VISIBLE, square.border_color_LL.getVisibility());
        C.clickItem(square.border_colorHV, 2);
        // Border colour item 2 becomes the photo view's background colour, which shows through its
        // padding.
        assertEquals(square.colors[2], ((ColorDrawable) square.squareImageView.getBackground()).getColor());
        C.slide(square.padding_seekbar, 12);
        // The photo view's padding must read 12.
        assertEquals(12, square.squareImageView.getPaddingLeft());

        C.click(square, R.id.OP_gradient);
        GradientDrawable gradient = (GradientDrawable) C.newlyShown(square.bgImageView, reblurred);
        // the border frames the photo; the new background shows around it
        C.click(square, R.id.save);
        C.nextStarted();
        Bitmap saved = C.saved();
        View photo = square.squareImageView;
        // A pixel 6 below the photo's top lies inside the 12 pixel padding, so it shows the border
        // colour.
        assertEquals(square.colors[2], saved.getPixel(saved.getWidth() / 2, photo.getTop() + 6));
        // 20 pixels in from the photo's corner is past the padding and on the red quarter.
        assertEquals(C.RED, saved.getPixel(photo.getLeft() + 20, photo.getTop() + 20));
        // Just above the photo, the saved picture shows the same colour as the corner at (2, 2),
        // which is the background.
        assertEquals(saved.getPixel(2, 2), saved.getPixel(saved.getWidth() / 2, photo.getTop() - 2));
        assertTrue(saved.getPixel(2, 2) != square.colors[2]);
        // The gradient option replaces the colour 3 tint with a transparent colour, which in
        // SRC_ATOP mode leaves the gradient as drawn.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), square.bgImageView.getColorFilter());
        // The first gradient runs top to bottom.
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getOrientation());
        C.click(square, R.id.newgradient);
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) C.newlyShown(square.bgImageView, gradient)).getOrientation());
        // Cloned so that the old values survive even if the array is changed in place.
        int[] colours = square.gradientColors.clone();
        C.click(square, R.id.randomgradient);
        // At least one of the first two colours must differ after the random gradient button.
        assertTrue(colours[0] != square.gradientColors[0] || colours[1] != square.gradientColors[1]);

        C.click(square, R.id.OP_patturn);
        // Position 80, clicked below, is the last of the 81 patterns.
        assertEquals(81, square.patternHV.getAdapter().getItemCount());
        Drawable before = C.shown(square.bgImageView);
        C.clickItem(square.patternHV, 80);
        Drawable pattern = C.newlyShown(square.bgImageView, before);
        // The pattern bitmap is as wide as the background view.
        assertEquals(square.bgImageView.getWidth(), ((BitmapDrawable) pattern).getBitmap().getWidth());

        // the blurred photo comes back
        C.click(square, R.id.original_img_icon);
        assertTrue(C.newlyShown(square.bgImageView, pattern) instanceof BitmapDrawable);
    }

    @Test
    public void aNewPhotoGoesThroughTheCropScreenAndBecomesTheBackground() throws Exception {
        SqurepicActivity square = open();
        // The bitmap before the change, kept to prove that it is replaced.
        Bitmap first = square.originalBitmap;
        C.click(square, R.id.addbg);
        C.answerPick(square, C.png("new.png", 60, 60, C.GREEN));
        C.answerCrop(square);
        assertNotSame(first, square.originalBitmap);
        // The centre of the 60x60 green picture must now be in originalBitmap.
        assertEquals(C.GREEN, square.originalBitmap.getPixel(30, 30));
        // The background bitmap is checked at a width of 24, not the 60 of the picked picture.
        assertEquals(24, ((BitmapDrawable) square.bgImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withNoPictureHandedOverTheScreenSaysSoAndCloses() {
        SqurepicActivity square = Robolectric.buildActivity(SqurepicActivity.class).setup().get();
        assertTrue(square.isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
    }
}
