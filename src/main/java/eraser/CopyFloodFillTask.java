/*
 * Clears, on a background thread, the connected area around the view's start point whose colour is
 * within the view's tolerance of fillColor, and records the cleared points as a new history entry.
 * Before filling, doInBackground copies sourceBitmap into a new mutable workBitmap, then fills
 * sourceBitmap in place. AsyncTask runs onPreExecute, then doInBackground, then onPostExecute, so
 * the loading dialog shown first stays up for the whole fill and is dismissed, with a redraw and
 * busy cleared, only afterwards. History lives in five parallel lists on the view that are grown
 * and trimmed together.
 */
package eraser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import app.core.CallbackAdapter;

import photo.editor.oldify.MagicEraser.EraserActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class CopyFloodFillTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Colour each pixel is compared against; 0 makes doInBackground skip everything and return
     * null.
     */
    public final int fillColor;
    /**
     * Points cleared by the latest run, in clearing order; a copy of it becomes the history entry.
     */
    public Vector points;
    public final EraserView view;

    public CopyFloodFillTask(EraserView view, int fillColor) {
        this.view = view;
        this.fillColor = fillColor;
    }

    /**
     * Two colours match when neither is 0 and each of red, green and blue differs by at most
     * view.tolerance; alpha is ignored. Cleared pixels are set to 0, so they never match again,
     * which keeps the fill from revisiting them. Example with tolerance 10: 0xFF102030 against
     * 0xFF1A2030 gives a red difference of 10 and 0 elsewhere, so they match; a difference of 11
     * would not.
     */
    public final boolean isSimilarColor(int color1, int color2) {
        int redDiff;
        int greenDiff;
        int blueDiff;
        if (color1 != 0 && color2 != 0) {
            if (color1 == color2) {
                return true;
            }

            redDiff = Math.abs(Color.red(color1) - Color.red(color2));
            greenDiff = Math.abs(Color.green(color1) - Color.green(color2));
            blueDiff = Math.abs(Color.blue(color1) - Color.blue(color2));
            int tolerance = view.tolerance;

            boolean similar = false;
            if (redDiff <= tolerance) {
                if (greenDiff <= tolerance) {
                    if (blueDiff <= tolerance) {
                        similar = true;
                    }
                }
            }

            return similar;
        } else {
            return false;
        }
    }

    @Override
    public final Bitmap doInBackground(Void[] params) {
        int color = this.fillColor;
        if (color != 0) {
            this.points = new Vector();
            EraserView v = this.view;
            Bitmap source = v.sourceBitmap;
            // The copy is taken before any pixel changes, so workBitmap keeps the unfilled image
            // while sourceBitmap receives the result.
            v.workBitmap = source.copy(source.getConfig(), true);
            Bitmap target = v.sourceBitmap;
            Point start = v.startPoint;
            Point seed = new Point(start.x, start.y);
            if (color != 0) {
                int width = v.width;
                int height = v.height;
                // The whole bitmap is read into one array with stride width, so the fill works on
                // the array and writes back once at the end.
                int[] pixels = new int[width * height];
                target.getPixels(pixels, 0, width, 0, 0, width, height);
                LinkedList queue = new LinkedList();
                queue.add(seed);

                // Scanline fill: clears every matching pixel and records it in points.
                while (queue.size() > 0) {
                    Point current = (Point) queue.poll();
                    // A point can be queued more than once, or cleared by another span after it
                    // was queued; re-checking here skips those stale entries.
                    if (!this.isSimilarColor(pixels[EraserView.getPosition(current.x, current.y, width)], color)) {
                        continue;
                    }

                    // The right walk starts one column past the popped point because the left walk
                    // below clears that point itself while moving current leftwards.
                    Point right = new Point(current.x + 1, current.y);

                    // Walks left down to column 0, clearing each matching pixel and queueing the
                    // pixel above and below when it still matches, so neighbouring rows are
                    // scanned later.
                    while (current.x >= 0 && this.isSimilarColor(pixels[EraserView.getPosition(current.x, current.y, width)], color)) {
                        pixels[EraserView.getPosition(current.x, current.y, width)] = 0;
                        points.add(new Point(current.x, current.y));
                        if (current.y > 0) {
                            if (this.isSimilarColor(pixels[EraserView.getPosition(current.x, current.y - 1, width)], color)) {
                                queue.add(new Point(current.x, current.y - 1));
                            }
                        }

                        if (current.y < height - 1) {
                            if (this.isSimilarColor(pixels[EraserView.getPosition(current.x, current.y + 1, width)], color)) {
                                queue.add(new Point(current.x, current.y + 1));
                            }
                        }

                        current.x--;
                    }

                    // Same as the left walk but towards width - 1; together the two walks clear
                    // the whole horizontal span containing the popped point.
                    while (right.x < width && this.isSimilarColor(pixels[EraserView.getPosition(right.x, right.y, width)], color)) {
                        pixels[EraserView.getPosition(right.x, right.y, width)] = 0;
                        points.add(new Point(right.x, right.y));
                        if (right.y > 0) {
                            if (this.isSimilarColor(pixels[EraserView.getPosition(right.x, right.y - 1, width)], color)) {
                                queue.add(new Point(right.x, right.y - 1));
                            }
                        }

                        if (right.y < height - 1) {
                            if (this.isSimilarColor(pixels[EraserView.getPosition(right.x, right.y + 1, width)], color)) {
                                queue.add(new Point(right.x, right.y + 1));
                            }
                        }

                        right.x++;
                    }
                }

                // setPixels requires sourceBitmap to be mutable, otherwise it throws
                // IllegalStateException.
                target.setPixels(pixels, 0, width, 0, 0, width, height);
            }

            ArrayList paths = v.paths;
            // The entry goes right after historyIndex, at the same index in all five lists so they
            // stay aligned; mode 2 with an empty Path marks this kind of entry.
            paths.add(v.historyIndex + 1, new Path());
            ArrayList sizes = v.sizes;
            sizes.add(v.historyIndex + 1, v.brushSize);
            ArrayList modes = v.modes;
            modes.add(v.historyIndex + 1, 2);
            ArrayList pointLists = v.pointLists;
            pointLists.add(v.historyIndex + 1, new Vector(this.points));
            ArrayList flags = v.flags;
            flags.add(v.historyIndex + 1, v.currentFlag);
            v.historyIndex++;

            // Drop every history entry after the new current index.
            int first = v.historyIndex + 1;
            // Example: with 6 entries and historyIndex 2 before the insert, the insert gives 7
            // entries and historyIndex 3, and this loop removes three entries at index 4, leaving
            // 4 with the fill last.
            while (paths.size() > first) {
                paths.remove(first);
                sizes.remove(first);
                modes.remove(first);
                pointLists.remove(first);
                flags.remove(first);
            }

            EraserListener listener = v.listener;
            // The casts require the listener to be a CallbackAdapter whose target is an
            // EraserActivity, or a ClassCastException is thrown; the runnable is posted to that
            // activity's UI thread because this method runs off it.
            if (listener != null) {
                ((EraserActivity) ((CallbackAdapter) listener).target).runOnUiThread(new FillDoneRunnable(2));
            }

            v.modified = true;
            paths.size();
        }

        return null;
    }

    /**
     * Runs on the UI thread after doInBackground; dismisses the dialog created in onPreExecute,
     * redraws the result and releases busy.
     */
    @Override
    public final void onPostExecute(Bitmap result) {
        this.view.progressDialog.dismiss();
        this.view.invalidate();
        this.view.busy = false;
    }

    /**
     * Runs on the UI thread before the fill; setCancelable(false) keeps the dialog up until
     * onPostExecute dismisses it.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        EraserView view = this.view;
        Context context = view.getContext();
        view.progressDialog = new ProgressDialog(context);
        Resources resources = this.view.activity.getResources();
        int messageId = R.string.loading;
        StringBuilder builder = new StringBuilder();
        this.view.progressDialog.setMessage(builder.append(resources.getString(messageId)).append("...").toString());
        this.view.progressDialog.setCancelable(false);
        this.view.progressDialog.show();
    }
}
