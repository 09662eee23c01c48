/*
 * Repeats the tolerance-based clearing of the connected area around the view's start point on a
 * background thread, always taking pixels from workBitmap. Cleared points go into the view's five
 * parallel history lists: normally a new entry is inserted after historyIndex and trimHistory
 * drops the entries after it, but when the current entry is already a fill at the end of the
 * history its points are replaced instead. onPreExecute shows a non-cancellable loading dialog
 * that onPostExecute dismisses before redrawing and releasing the view's busy flag.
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

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Background task that clears the region matching fillColor around the view's start point. It reads
 * workBitmap, writes the result into sourceBitmap, and records the cleared points as a history
 * entry of mode 2.
 */
public final class FloodFillTask extends AsyncTask<Void, Void, Bitmap> {

    public final int fillColor;
    /**
     * Points cleared by the latest run; each stored entry gets its own copy through new Vector, so
     * later runs do not change stored entries.
     */
    public Vector points;
    public final EraserView view;

    public FloodFillTask(EraserView view, int fillColor) {
        this.view = view;
        this.fillColor = fillColor;
    }

    // Drops every history entry after the current index.
    public final void trimHistory() {
        EraserView v = view;
        int i = v.historyIndex;
        int first = i + 1;
        // The five lists are parallel, so each pass removes the same index from all of them;
        // removing at first shifts the tail down. Example: historyIndex 1 with 4 entries takes two
        // passes and leaves 2.
        while (v.paths.size() > first) {
            v.paths.remove(first);
            v.sizes.remove(first);
            v.modes.remove(first);
            v.pointLists.remove(first);
            v.flags.remove(first);
        }
    }

    /**
     * Returns false if either colour is 0, true if they are equal, otherwise true only when each
     * RGB channel differs by at most view.tolerance, with alpha ignored. Since 0 also marks a
     * cleared pixel, cleared pixels end each scan.
     */
    public final boolean isSimilarColor(int color1, int color2) {
        if (color1 != 0 && color2 != 0) {
            if (color1 == color2) {
                return true;
            } else {
                int r1 = Color.red(color1) - Color.red(color2);
                int g1 = Color.green(color1) - Color.green(color2);
                int b1 = Color.blue(color1) - Color.blue(color2);
                r1 = Math.abs(r1);
                g1 = Math.abs(g1);
                b1 = Math.abs(b1);

                int t = view.tolerance;

                boolean condition = false;
                if (r1 <= t) {
                    if (g1 <= t) {
                        // Example with tolerance 5: channel differences of 5, 0 and 6 fail here
                        // because blue exceeds 5.
                        condition = b1 <= t;
                    }
                }

                return condition;
            }
        } else {
            return false;
        }
    }

    /**
     * A fillColor of 0 leaves everything untouched; otherwise fillColor is the colour each pixel is
     * compared against.
     */
    @Override
    public final Bitmap doInBackground(Void[] params) {
        if (this.fillColor != 0) {
            this.points = new Vector();
            int color = this.fillColor;
            EraserView v = this.view;
            Point start = v.startPoint;
            Point seed = new Point(start.x, start.y);
            if (color != 0) {
                int width = v.width;
                int height = v.height;
                int[] pixels = new int[width * height];
                // Reading workBitmap rather than sourceBitmap means the current contents of
                // sourceBitmap play no part in which pixels match.
                v.workBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                LinkedList queue = new LinkedList();
                queue.add(seed);

                // Scanline fill: clears every matching pixel and records it in points.
                while (queue.size() > 0) {
                    Point current = (Point) queue.poll();
                    // A point may have been queued twice or cleared by another span since it was
                    // queued; this check skips such entries.
                    if (!this.isSimilarColor(pixels[EraserView.getPosition(current.x, current.y, width)], color)) {
                        continue;
                    }

                    // The right walk starts one column past the popped point, which the left walk
                    // clears while moving current leftwards.
                    Point right = new Point(current.x + 1, current.y);

                    // Walks left to column 0, clearing matching pixels and queueing matching
                    // pixels directly above and below for later spans.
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

                    // Mirrors the left walk towards width - 1, completing the horizontal span.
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

                // The whole array is written back, so every pixel of sourceBitmap outside the
                // cleared area takes workBitmap's value.
                v.sourceBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }

            int index = v.historyIndex;
            ArrayList flags = v.flags;
            ArrayList sizes = v.sizes;
            ArrayList pointLists = v.pointLists;
            ArrayList paths = v.paths;
            ArrayList modes = v.modes;
            // With historyIndex -1, index becomes 0 for paths while the other lists use
            // historyIndex + 1, also 0 until the increment below, so all five insert at index 0;
            // trimHistory then drops any later entries.
            if (index < 0) {
                index++;
                paths.add(index, new Path());
                sizes.add(v.historyIndex + 1, v.brushSize);
                modes.add(v.historyIndex + 1, 2);
                pointLists.add(v.historyIndex + 1, new Vector(this.points));
                flags.add(v.historyIndex + 1, v.currentFlag);
                v.historyIndex++;
                this.trimHistory();
            } else if (((Integer) modes.get(index)).intValue() == 2 && v.historyIndex == modes.size() - 1) {
                pointLists.set(v.historyIndex, new Vector(this.points));
            } else {
                // Otherwise the entry is inserted after the current one. Example: 5 entries with
                // historyIndex 4 of a mode other than 2 gives 6 entries and historyIndex 5, and
                // trimHistory removes nothing.
                paths.add(v.historyIndex + 1, new Path());
                sizes.add(v.historyIndex + 1, v.brushSize);
                modes.add(v.historyIndex + 1, 2);
                pointLists.add(v.historyIndex + 1, new Vector(this.points));
                flags.add(v.historyIndex + 1, v.currentFlag);
                v.historyIndex++;
                this.trimHistory();
            }

            paths.size();
        }
        return null;
    }

    /**
     * Runs on the UI thread once doInBackground returns; dismisses the dialog from onPreExecute,
     * redraws and clears busy.
     */
    @Override
    public final void onPostExecute(Bitmap result) {
        this.view.progressDialog.dismiss();
        this.view.invalidate();
        this.view.busy = false;
    }

    /**
     * Runs on the UI thread before the fill; the dialog cannot be cancelled, so it stays until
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
