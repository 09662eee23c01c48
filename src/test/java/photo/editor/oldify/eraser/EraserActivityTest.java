/*
 * Robolectric tests for EraserActivity and its EraserView, loaded from the home tiles or by
 * Flow.eraser() and Flow.cutOut(). They cover the auto fill by colour within a tolerance, the
 * erase and restore brushes, lasso cuts, zoom, the checker background and back navigation.
 * EraserView keeps parallel history lists (modes, paths, sizes, pointLists, flags) that must stay
 * the same length. historyIndex is -1 with no history and counts up by one per edit, and undo and
 * redo step through that history.
 */
package photo.editor.oldify.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static photo.editor.oldify.eraser.Flow.alpha;
import static photo.editor.oldify.eraser.Flow.pixels;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import eraser.EraserView;
import photo.editor.oldify.MagicEraser.EraserActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    @Test
    public void bothHomeTilesLoadTheGalleryOrCameraPhotoIntoTheEraser() throws Exception {
        Flow.directTasks();
        // Three loads: the erase tile, the blender tile, and 0, which loads through the erase tile
        // again with the extra flag set to true.
        for (int tile : new int[]{R.id.erasebg, R.id.multipleblender, 0}) {
            Intent intent = tile == 0 ? Flow.pickFromHome(R.id.erasebg, Flow.photo(200, 150), true) : Flow.pickFromHome(tile, Flow.photo(200, 150));
            EraserActivity eraser = Flow.start(EraserActivity.class, intent);
            EraserView view = eraser.eraserView;
            // Once loaded, the view sits in mainLayout, the progress layout is hidden, and the
            // photo has a white corner and a red centre.
            assertSame(eraser.mainLayout, view.getParent());
            assertEquals(View.GONE, eraser.progressBarLayout.getVisibility());
            assertEquals(Flow.WHITE, view.sourceBitmap.getPixel(1, 1));
            assertEquals(Flow.RED, view.sourceBitmap.getPixel(view.width / 2, view.height / 2));
        }
    }

    @Test
    public void autoToolClearsTheTappedColourAndUndoRedoReplayIt() throws Exception {
        EraserActivity eraser = Flow.eraser();
        EraserView view = eraser.eraserView;
        int w = view.width;
        int h = view.height;
        // Nothing to undo or redo yet: the image stays as loaded.
        eraser.findViewById(R.id.undo_eraser).performClick();
        eraser.findViewById(R.id.redo_eraser).performClick();
        assertEquals(-1, view.historyIndex);
        assertEquals(255, alpha(view.sourceBitmap, 0, 0));

        eraser.findViewById(R.id.auto_btn_lay).performClick();
        assertEquals(View.VISIBLE, eraser.thresholdSeekLayout.getVisibility());
        // A touch near the top-left corner of the auto tool starts the fill on the white around
        // the block.
        Flow.drag(view, 3, 3);
        // The white around the block is cleared up to the last row and column; the block stays.
        for (int[] p : new int[][]{{0, 0}, {w - 1, 0}, {0, h - 1}, {w - 1, h - 1}, {w / 2, 2}}) {
            assertEquals(0, alpha(view.sourceBitmap, p[0], p[1]));
        }
        assertEquals(Flow.RED, view.sourceBitmap.getPixel(w / 2, h / 2));
        // One fill is one history step, so the index moves from -1 to 0, and the view is no longer
        // busy afterwards.
        assertEquals(0, view.historyIndex);
        assertTrue(!view.busy);

        eraser.findViewById(R.id.undo_eraser).performClick();
        // Undo makes the bottom-right corner opaque again and redo clears it, so the fill is
        // replayed from history.
        assertEquals(255, alpha(view.sourceBitmap, w - 1, h - 1));
        eraser.findViewById(R.id.redo_eraser).performClick();
        assertEquals(0, alpha(view.sourceBitmap, w - 1, h - 1));
    }

    @Test
    public void eraseAndRestoreBrushesFollowTheRadiusAndOffsetBars() throws Exception {
        EraserActivity eraser = Flow.eraser();
        EraserView view = eraser.eraserView;
        int cx = view.width / 2;
        int cy = view.height / 2;
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        eraser.radiusSeekBar.setProgress(10);
        eraser.offsetSeekBar.setProgress(150 + 30);
        // The finger runs 30 px above the line that is erased.
        Flow.drag(view, cx - 40, cy - 30, cx + 40, cy - 30);
        assertEquals(0, alpha(view.sourceBitmap, cx, cy));
        assertEquals(255, alpha(view.sourceBitmap, cx, cy - 30));
        // With radius 10, the line the finger runs along and a point 10 px below the erased line
        // both stay opaque.
        assertEquals(255, alpha(view.sourceBitmap, cx, cy + 10));

        eraser.findViewById(R.id.restore_btn_lay).performClick();
        assertEquals(View.VISIBLE, eraser.restoreIcon.getVisibility());
        Flow.drag(view, cx - 40, cy - 30, cx + 40, cy - 30);
        assertEquals(Flow.RED, view.sourceBitmap.getPixel(cx, cy));
        // Erase and restore are two steps, so the index is 1.
        assertEquals(1, view.historyIndex);
    }

    @Test
    public void lassoCutsInsideOrOutsideTheOutlineOnceASideIsChosen() throws Exception {
        EraserActivity eraser = Flow.eraser();
        EraserView view = eraser.eraserView;
        int w = view.width;
        int h = view.height;
        eraser.findViewById(R.id.lasso_btn_lay).performClick();
        assertEquals(View.VISIBLE, eraser.lassoCutLayout.getVisibility());
        for (boolean inside : new boolean[]{true, false}) {
            // Drawing the outline of a box from 20% to 80% of each side changes nothing until a
            // side is chosen.
            Flow.drag(view, w * 0.2f, h * 0.2f, w * 0.8f, h * 0.2f, w * 0.8f, h * 0.8f, w * 0.2f, h * 0.8f);
            assertEquals(255, alpha(view.sourceBitmap, w / 2, h / 2));
            eraser.findViewById(inside ? R.id.inside_cut_lay : R.id.outside_cut_lay).performClick();
            assertEquals(inside ? 0 : 255, alpha(view.sourceBitmap, w / 2, h / 2));
            // Inside clears the centre and keeps the corner at (2, 2); outside does the reverse;
            // undo restores the centre before the next round.
            assertEquals(inside ? 255 : 0, alpha(view.sourceBitmap, 2, 2));
            eraser.findViewById(R.id.undo_eraser).performClick();
            assertEquals(255, alpha(view.sourceBitmap, w / 2, h / 2));
        }
    }

    @Test
    public void zoomToolScalesTheCanvasInsteadOfErasing() throws Exception {
        EraserActivity eraser = Flow.eraser();
        EraserView view = eraser.eraserView;
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        eraser.findViewById(R.id.zoom_btn_lay).performClick();
        // Zoom hides the bar container, and a pinch-out about the view's centre scales mainLayout
        // to 2.0.
        assertEquals(View.GONE, eraser.seekContainer.getVisibility());
        Flow.pinchOut(eraser.mainLayout, view.getLeft() + view.width / 2f, view.getTop() + view.height / 2f);
        assertEquals(2.0f, eraser.mainLayout.getScaleX(), 0.01f);
        Flow.drag(view, 5, 5, view.width - 5, 5);
        // A drag in zoom mode erases nothing and adds no history.
        assertEquals(-1, view.historyIndex);
        assertEquals(255, alpha(view.sourceBitmap, view.width / 2, 5));
    }

    @Test
    public void backgroundButtonCyclesTheCheckerBackgrounds() throws Exception {
        EraserActivity eraser = Flow.eraser();
        assertEquals(2, EraserActivity.bgIndex);
        Object first = eraser.backgroundImage.getDrawable();
        for (int step = 3; step <= 8; step++) {
            eraser.findViewById(R.id.btn_bg).performClick();
            // The static index starts at 2 and steps by one, wrapping after 6 to 1: steps 3 to 8
            // give 3, 4, 5, 6, 1 and 2.
            assertEquals(step > 6 ? step - 6 : step, EraserActivity.bgIndex);
        }
        assertNotSame(first, eraser.backgroundImage.getDrawable());
    }

    @Test
    public void thresholdBarRefillsTheLastAutoFillKeepingTheHistoryListsInStep() throws Exception {
        EraserActivity eraser = Flow.cutOut();
        EraserView view = eraser.eraserView;
        // Dragging the threshold thumb to the left edge lowers its progress below 30, and the
        // view's tolerance follows it.
        Flow.drag(eraser.thresholdSeekBar, 2, 5, 1, 5);
        assertTrue(eraser.thresholdSeekBar.getProgress() < 30);
        assertEquals(eraser.thresholdSeekBar.getProgress(), view.tolerance);
        for (java.util.List list : new java.util.List[]{view.paths, view.sizes, view.pointLists, view.flags}) {
            // The refill replaces the last fill instead of adding one, so every history list stays
            // as long as modes and the index stays 0.
            assertEquals(view.modes.size(), list.size());
        }
        assertEquals(0, view.historyIndex);
        assertEquals(0, alpha(view.sourceBitmap, view.width - 1, view.height - 1));
    }

    @Test
    public void autoFillAndItsRefillClearNoPixelOfAnotherColour() throws Exception {
        EraserActivity eraser = Flow.cutOut();
        EraserView view = eraser.eraserView;
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) {
                Flow.drag(eraser.thresholdSeekBar, 2, 5, 1, 5);
            }
            // workBitmap holds the image as it was before the fill.
            int[] before = pixels(view.workBitmap);
            int[] after = pixels(view.sourceBitmap);
            for (int i = 0; i < before.length; i++) {
                int c = before[i];
                // far is 255 minus the darkest channel, so white gives 0 and pure red gives 255; a
                // pixel must be cleared to 0 exactly when far is within the tolerance, and any
                // other pixel must be left unchanged.
                int far = 255 - Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c)));
                assertEquals("pixel " + i, far <= view.tolerance ? 0 : c, after[i]);
            }
        }
    }

    @Test
    public void backFromAnOpenToolReturnsToZoomAndOnlyThenAsksToExit() throws Exception {
        EraserActivity eraser = Flow.eraser();
        // Old dialogs are forgotten so the null check below sees only dialogs from this test.
        ShadowDialog.reset();
        eraser.findViewById(R.id.auto_btn_lay).performClick();
        // The first back closes the open tool: the bars hide, MODE returns to 0 and no dialog
        // appears; only the second back shows the exit dialog.
        eraser.onBackPressed();
        assertEquals(View.GONE, eraser.seekContainer.getVisibility());
        assertEquals(0, eraser.eraserView.MODE);
        assertNull(ShadowDialog.getLatestDialog());
        eraser.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
