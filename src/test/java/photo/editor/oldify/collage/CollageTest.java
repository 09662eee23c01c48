/*
 * Robolectric tests that open the collage maker from the home screen with one, two or nine
 * pictures and check its layouts, piece editing, backgrounds and saving through the activity's
 * fields. open is the common entry point: it answers the photo picker with content Uris, builds
 * the collage activity from the intent that is started, and waits until every piece has loaded.
 * Each picture is a single colour, so the colour at a piece's centre, or in the saved picture,
 * shows which picture landed where.
 */
package photo.editor.oldify.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import slant.SlantTemplate;
import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.SaveActivity;
import puzzle.PuzzlePiece;
import puzzle.PuzzleUtils;
import puzzle.PuzzleView;
import templates.PuzzleTemplate;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Collage maker (home "photo collage"): layouts for the count, piece editing, backgrounds, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Nine distinct opaque colours, one per picture; open(count) takes the first count, so a count
     * above nine runs past the array.
     */
    static final int[] COLOURS = {C.RED, C.BLUE, C.GREEN, C.YELLOW, 0xff00ffff, 0xffff00ff, 0xff808080, 0xff800000, 0xff008000};

    @Before
    public void setUp() {
        // Runs before each test, so statics and FileProvider's cache from an earlier test are
        // cleared.
        C.reset();
    }

    /** Home "photo collage", count pictures picked; the collage with every piece loaded. */
    static CollageMakerActivity open(int count) throws Exception {
        MainActivity home = C.home();
        home.findViewById(R.id.photocollage).performClick();
        // One idle round lets the click's posted work run before the pick request is read.
        C.waitFor(() -> true);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // Drains the same start from the app-wide queue, so the later nextStarted returns the
        // collage start.
        shadowOf(C.app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // content Uris, as a device's picker hands them back
            Uri uri = FileProvider.getUriForFile(C.app(), C.app().getPackageName() + ".provider", C.png("c" + i + ".png", 90, 60, COLOURS[i]));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent picked = new Intent();
        if (count == 1) {
            picked.setData(clip.getItemAt(0).getUri()); // one pick: the data Uri alone, no ClipData
        } else {
            // Several picks come back as ClipData, one item per picture in pick order.
            picked.setClipData(clip);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent intent = C.nextStarted();
        assertEquals(CollageMakerActivity.class.getName(), intent.getComponent().getClassName());
        CollageMakerActivity collage = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        // Both conditions must hold: one piece for each slot of the layout, and the progress bar
        // gone.
        C.waitFor(() -> collage.puzzleView.pieces.size() == collage.puzzleLayout.getCount()
                && collage.progressBarLayout.getVisibility() == View.GONE);
        return collage;
    }

    /**
     * Samples one centre pixel per piece; the set removes duplicates, so a picture used in two
     * pieces counts once.
     */
    static Set<Integer> centreColours(PuzzleView view) {
        Set<Integer> colours = new HashSet<>();
        for (PuzzlePiece piece : view.pieces) {
            colours.add(piece.bitmap.getPixel(piece.bitmap.getWidth() / 2, piece.bitmap.getHeight() / 2));
        }
        return colours;
    }

    static RectF area(PuzzlePiece piece) {
        // The bounding rectangle of the piece's area, used to find centres and edges in view
        // pixels and in saved-picture pixels.
        return piece.area.getBounds();
    }

    @Test
    public void ninePicturesFillANinePieceCollageThatSavesToAPicture() throws Exception {
        CollageMakerActivity collage = open(9);
        assertEquals(9, collage.puzzleView.pieces.size());
        Set<Integer> picked = new HashSet<>();
        for (int colour : COLOURS) {
            picked.add(colour);
        }
        // Every picked colour shows up at some piece's centre, so each picture was placed in a
        // piece.
        assertEquals(picked, centreColours(collage.puzzleView));
        // Eight layouts are offered for nine pictures.
        assertEquals(8, ((RecyclerView) collage.findViewById(R.id.puzzle_list)).getAdapter().getItemCount());

        C.click(collage, R.id.save);
        assertEquals(SaveActivity.class.getName(), C.nextStarted().getComponent().getClassName());
        Bitmap saved = C.saved();
        // A matching width shows the save drew the puzzle view at its own size.
        assertEquals(collage.puzzleView.getWidth(), saved.getWidth());
        Set<Integer> drawn = new HashSet<>();
        for (PuzzlePiece piece : collage.puzzleView.pieces) {
            // Reads the saved picture at each area's centre, in the same coordinates as the view.
            drawn.add(saved.getPixel((int) area(piece).centerX(), (int) area(piece).centerY()));
        }
        assertEquals(picked, drawn);
    }

    @Test
    public void onePictureGetsTheSlantAndStraightLayoutsOfOneAndTheStripSwitchesThem() throws Exception {
        CollageMakerActivity collage = open(1);
        // One picture opens on a slant layout first.
        assertTrue(collage.puzzleLayout instanceof SlantTemplate);
        // the one picture fills both parts of the first slant layout
        assertEquals(2, collage.puzzleView.pieces.size());
        assertEquals(1, centreColours(collage.puzzleView).size());
        RecyclerView strip = collage.findViewById(R.id.puzzle_list);
        // Ten layouts are offered for a single picture.
        assertEquals(10, strip.getAdapter().getItemCount());

        // Item 2 switches to slant theme 2, which has four pieces.
        C.clickItem(strip, 2);
        C.waitFor(() -> collage.puzzleView.pieces.size() == 4);
        assertEquals(2, ((SlantTemplate) collage.puzzleLayout).theme);
        // The last item, 9, is a straight PuzzleTemplate; the wait checks that its pieces are
        // filled as well.
        C.clickItem(strip, 9);
        C.waitFor(() -> collage.puzzleLayout instanceof PuzzleTemplate
                && collage.puzzleView.pieces.size() == collage.puzzleLayout.getCount());
    }

    @Test
    public void aTouchedPieceCanBeTurnedFlippedAndReplaced() throws Exception {
        CollageMakerActivity collage = open(2);
        PuzzleView view = collage.puzzleView;
        PuzzlePiece piece = view.pieces.get(0);
        long t = SystemClock.uptimeMillis();
        // A point a quarter of the height above the centre, still inside the first piece's area.
        float x = area(piece).centerX(), y = area(piece).centerY() - area(piece).height() / 4;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point and time make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertSame(piece, view.handlingPiece);
        assertEquals(View.VISIBLE, collage.editingoptionLL.getVisibility());

        float[] values = new float[9];
        C.click(collage, R.id.btn_flip_horizontal);
        piece.matrix.getValues(values);
        // The horizontal flip makes the matrix's x scale negative and leaves y positive; the
        // vertical flip below then makes both negative.
        assertTrue(values[Matrix.MSCALE_X] < 0 && values[Matrix.MSCALE_Y] > 0);
        C.click(collage, R.id.btn_flip_vertical);
        piece.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0 && values[Matrix.MSCALE_Y] < 0);
        float turned = piece.getRotation();
        C.click(collage, R.id.btn_rotate);
        // The turn is measured as a difference modulo 360 with half a degree of tolerance, so an
        // angle going from 350 to 80 still reads (80 - 350 + 360) % 360 = 90.
        assertEquals(90, (piece.getRotation() - turned + 360) % 360, 0.5f);
        // still covering its area
        float[] corners = new float[8];
        // Maps the piece's source corners through its matrix; the box around them must still
        // contain the area, so the turned picture leaves no gap.
        piece.matrix.mapPoints(corners, piece.srcPoints);
        assertTrue(PuzzleUtils.trapToRect(corners).contains(area(piece)));

        C.click(collage, R.id.btn_replace);
        // Replace asks the photo picker again, and it is answered with a 40x40 green file.
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        File green = C.png("green.png", 40, 40, C.GREEN);
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(green)));
        // Waits until the piece's own bitmap shows green at its centre.
        C.waitFor(() -> piece.bitmap.getPixel(piece.bitmap.getWidth() / 2, piece.bitmap.getHeight() / 2) == C.GREEN);
    }

    @Test
    public void borderCornerAndPaddingBarsSetTheLines() throws Exception {
        CollageMakerActivity collage = open(2);
        C.click(collage, R.id.Op_border);
        assertEquals(View.VISIBLE, collage.borderPanel.getVisibility());
        // The border button turns on line drawing and gives the shared bar a range of 0..30.
        C.click(collage, R.id.btn_border);
        assertTrue(collage.puzzleView.needDrawLine);
        assertEquals(30, collage.degreeSeekBar.getMax());
        C.slide(collage.degreeSeekBar, 5);
        assertEquals(15, collage.puzzleView.getLineSize());
        C.click(collage, R.id.btn_corner);
        // The corner button reuses the same bar with a range of 0..100.
        assertEquals(100, collage.degreeSeekBar.getMax());
        C.slide(collage.degreeSeekBar, 20);
        assertEquals(20, collage.puzzleView.getPieceRadian(), 0.01f);
        C.slide(collage.paddingSeekBar, 30);

        C.click(collage, R.id.save);
        C.nextStarted();
        Bitmap saved = C.saved();
        PuzzlePiece top = collage.puzzleView.pieces.get(0);
        // 40 px of padding now: just inside the area is the white background, further in the picture
        int x = (int) area(top).centerX();
        assertEquals(0xffffffff, saved.getPixel(x, (int) area(top).top + 30));
        // The picture is a single colour, so its top-left pixel is the colour it shows anywhere
        // inside the area.
        assertEquals(top.bitmap.getPixel(0, 0), saved.getPixel(x, (int) area(top).top + 50));
    }

    @Test
    public void coloursGradientsAndPatternsMakeTheBackgroundAndBackAsksBeforeLeaving() throws Exception {
        CollageMakerActivity collage = open(2);
        PuzzleView view = collage.puzzleView;
        C.click(collage, R.id.OP_color);
        C.clickItem(collage.colorRecycler, 2);
        // Colour item 2 sets a plain colour background taken from colorValues[2].
        assertEquals(collage.colorValues[2], ((ColorDrawable) view.getBackground()).getColor());

        C.click(collage, R.id.OP_gradient);
        // The first gradient runs top to bottom; newgradient changes it to top-right to
        // bottom-left, and randomgradient only has to replace the drawable.
        GradientDrawable gradient = (GradientDrawable) C.newlyShown(view, null);
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getOrientation());
        C.click(collage, R.id.newgradient);
        // Passing the earlier gradient makes the wait end only when a different object is shown.
        gradient = (GradientDrawable) C.newlyShown(view, gradient);
        assertEquals(GradientDrawable.Orientation.TR_BL, gradient.getOrientation());
        C.click(collage, R.id.randomgradient);
        C.newlyShown(view, gradient);

        C.click(collage, R.id.OP_patturn);
        // 81 patterns; choosing the last one, 80, gives a bitmap background as wide as the view
        // and leaves both pieces in place.
        assertEquals(81, collage.patternRecycler.getAdapter().getItemCount());
        Drawable before = C.shown(view);
        C.clickItem(collage.patternRecycler, 80);
        assertEquals(view.getWidth(), ((BitmapDrawable) C.newlyShown(view, before)).getBitmap().getWidth());
        assertEquals(2, view.pieces.size());

        // The first back press closes the open option panel instead of leaving.
        collage.onBackPressed();
        assertEquals(View.GONE, collage.optionPanel.getVisibility());
        collage.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative answer closes the dialog and leaves the screen open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        C.waitFor(() -> !exit.isShowing());
        assertFalse(collage.isFinishing());
        // A third back press asks again, and the positive answer finishes the activity.
        collage.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        C.waitFor(collage::isFinishing);
    }
}
