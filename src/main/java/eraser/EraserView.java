/*
 * Touches draw straight into sourceBitmap through bitmapCanvas, and onDraw shows that bitmap.
 * Brush strokes appear live while the finger moves and are added to the history when it lifts. A
 * lasso outline waits until setCutInside picks a side. Auto fills run in separate tasks, and busy
 * blocks touches, undo, redo and further fills while one runs. Undo rebuilds the image from the
 * original and the history, while redo applies one more entry on top of the current image.
 */
package eraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Vector;

import photo.editor.oldify.MagicEraser.EraserActivity;

/**
 * The eraser canvas. It shows sourceBitmap at its own size, so view and bitmap coordinates are
 * the same. MODE 0 zoom (touches go to the parent), 1 erase brush, 2 auto colour fill, 3 lasso,
 * 4 restore brush. The brush is drawn offset pixels below the finger (above for a negative
 * offset). Every edit is a history entry in the five parallel lists paths, sizes, modes,
 * pointLists and flags; undo and redo replay them over originalBitmap.
 */
public class EraserView extends View {

    public final Activity activity;
    public EraserListener listener;
    public ProgressDialog progressDialog;
    /**
     * Set while a fill task runs; touches, undo, redo, refill and lasso cuts are ignored until it
     * is cleared.
     */
    public boolean busy;
    /**
     * Set by every new edit, undo and redo; nothing in this class clears it.
     */
    public boolean modified;

    /**
     * Index of the newest applied history entry, or -1 when no edit is applied; entries after it
     * can be redone.
     */
    public int historyIndex = -1;
    /**
     * Entry i of each list describes the same edit: its path, the brush width at that time, its
     * mode (1 to 4), the points a fill made transparent (an empty Vector when added here), and the
     * lasso side.
     */
    public final ArrayList paths = new ArrayList();
    public final ArrayList sizes = new ArrayList();
    public final ArrayList modes = new ArrayList();
    public final ArrayList pointLists = new ArrayList();
    public final ArrayList flags = new ArrayList();

    public int tolerance = 30;
    public Point startPoint = new Point();
    public int width;
    public int height;
    public Bitmap originalBitmap;
    public Bitmap workBitmap;
    public Bitmap sourceBitmap;
    public int brushSize = 40;
    // The lasso side of the next cut: true clears inside the outline, false outside it.
    public boolean currentFlag = true;
    // The colour the last auto fill started from.
    public int fillColor;

    public int MODE;
    /**
     * Pixels added to every touch's y before it is used as the edit point; set from the offset
     * bars.
     */
    public int offset;
    public boolean touchEnabled;

    /**
     * Draws into sourceBitmap, so every edit changes the shown image at once.
     */
    public final Canvas bitmapCanvas;
    public final Paint erasePaint = new Paint();
    public final Paint restorePaint = new Paint();
    public final Paint lassoClearPaint = new Paint();
    public final Paint lassoPaint = new Paint();
    public final Paint pointerPaint = new Paint();
    /**
     * The brush stroke in progress; it is null between strokes.
     */
    public Path currentPath;
    /**
     * The lasso outline. lassoPending turns true once the outline is closed and waiting for
     * setCutInside to pick a side.
     */
    public Path lassoPath;
    public boolean lassoPending;
    /**
     * touching, touchX and touchY hold the raw finger position, which only onDraw reads, to draw
     * the pointer.
     */
    public boolean touching;
    public float touchX;
    public float touchY;

    /**
     * The bitmap passed in is kept as originalBitmap. Both copies are mutable ARGB_8888 so they
     * can be drawn into.
     */
    public EraserView(Activity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.originalBitmap = bitmap;
        this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.workBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapCanvas = new Canvas(this.sourceBitmap);

        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes every pixel under the stroke fully transparent.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Restoring paints the original pixels back along the stroke.
        restorePaint.setAntiAlias(true);
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeJoin(Paint.Join.ROUND);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        // The shader reads the original at the same coordinates it draws to, which works because
        // the view and the bitmap share one coordinate space.
        restorePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        lassoClearPaint.setAntiAlias(true);
        lassoClearPaint.setStyle(Paint.Style.FILL);
        // Filling a path with CLEAR is how a lasso cut removes a whole area at once.
        lassoClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        lassoPaint.setAntiAlias(true);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(3.0f);
        lassoPaint.setColor(Color.RED);
        // Dashes 12 pixels long with gaps of 8.
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{12.0f, 8.0f}, 0.0f));

        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3.0f);
        pointerPaint.setColor(Color.RED);
    }

    // Index of pixel (x, y) in a row-by-row pixel array of the given width.
    public static int getPosition(int x, int y, int width) {
        // For width 100, pixel (3, 2) is at index 203.
        return y * width + x;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.MODE = mode;
        // An outline left without a side chosen is dropped when the tool changes.
        this.lassoPath = null;
        this.lassoPending = false;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setBrushSize(int size) {
        // Clamped to at least 1, so a bar at 0 still gives a stroke width.
        this.brushSize = Math.max(1, size);
        invalidate();
    }

    /**
     * Picks the lasso side and cuts the outline drawn last, if it is still waiting for a side.
     */
    public void setCutInside(boolean inside) {
        this.currentFlag = inside;
        // With no outline waiting, this only records the side for the next cut.
        if (lassoPending && lassoPath != null && !busy) {
            cutLasso(lassoPath, inside);
            // addHistory stores currentFlag, which was just set to inside, so a replay cuts the
            // same side.
            addHistory(lassoPath, 3);
            lassoPath = null;
            lassoPending = false;
            invalidate();
        }
    }

    // The edited image, as a copy the next screen can keep.
    public Bitmap getResultBitmap() {
        return sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void undo() {
        if (busy || historyIndex < 0) {
            return;
        }
        // Rebuilds from scratch: clear, draw the original, then replay entries 0 to the new index.
        // With three edits and historyIndex 2, undo sets it to 1 and replays entries 0 and 1; undo
        // at index 0 leaves -1 and only the original.
        historyIndex--;
        // Cleared first because drawing with a null paint blends over existing pixels, so
        // transparent parts of the original would otherwise keep edited content.
        sourceBitmap.eraseColor(0);
        bitmapCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        for (int i = 0; i <= historyIndex; i++) {
            applyEntry(i);
        }
        modified = true;
        invalidate();
    }

    public void redo() {
        // Entries after historyIndex stay until a new edit is added, so redo only needs to apply
        // the next entry on top of the current image.
        if (busy || historyIndex >= paths.size() - 1) {
            return;
        }
        historyIndex++;
        applyEntry(historyIndex);
        modified = true;
        invalidate();
    }

    /**
     * Runs the last auto fill again with the current tolerance. Only when that fill is the newest
     * edit, because the fill starts again from workBitmap, the image as it was before it.
     */
    public void refill() {
        // A fillColor of 0 means no fill has started, because startFill never starts one from a
        // transparent pixel.
        if (busy || fillColor == 0 || historyIndex < 0 || historyIndex != modes.size() - 1
                || ((Integer) modes.get(historyIndex)).intValue() != 2) {
            return;
        }
        // Set before the task starts, so touches and undo are blocked while it runs.
        busy = true;
        new FloodFillTask(this, fillColor).execute();
    }

    /**
     * Replays one entry onto sourceBitmap with the width stored for it, not the current brush
     * size. It changes the stroke width of the shared paints, which drawStroke sets again before
     * each live stroke.
     */
    public void applyEntry(int index) {
        int mode = ((Integer) modes.get(index)).intValue();
        int size = ((Integer) sizes.get(index)).intValue();
        Path path = (Path) paths.get(index);
        if (mode == 1) {
            erasePaint.setStrokeWidth(size);
            bitmapCanvas.drawPath(path, erasePaint);
        } else if (mode == 4) {
            restorePaint.setStrokeWidth(size);
            bitmapCanvas.drawPath(path, restorePaint);
        } else if (mode == 3) {
            cutLasso(path, ((Boolean) flags.get(index)).booleanValue());
        } else if (mode == 2) {
            // A fill is replayed by making each recorded point transparent, not by running the
            // fill again. Points outside the bitmap are skipped, and the whole pixel array is read
            // and written once per entry.
            Vector points = (Vector) pointLists.get(index);
            int[] pixels = new int[width * height];
            sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < points.size(); i++) {
                Point p = (Point) points.get(i);
                if (p.x >= 0 && p.x < width && p.y >= 0 && p.y < height) {
                    pixels[getPosition(p.x, p.y, width)] = 0;
                }
            }
            sourceBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }

    public void cutLasso(Path path, boolean inside) {
        Path area = new Path(path);
        // The outline is copied so the stored path keeps its own fill type. WINDING fills the
        // enclosed area and INVERSE_WINDING fills everything outside it, so one outline can clear
        // either side.
        area.setFillType(inside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        bitmapCanvas.drawPath(area, lassoClearPaint);
    }

    // Appends an entry after the current one and drops the redo entries beyond it.
    public void addHistory(Path path, int mode) {
        // Example: with 5 entries and historyIndex 2 after two undos, the new entry goes in at 3.
        // The old entries 3 and 4, now shifted to 4 and 5, are removed, which leaves 4 entries.
        int index = historyIndex + 1;
        paths.add(index, path);
        sizes.add(index, brushSize);
        modes.add(index, mode);
        pointLists.add(index, new Vector());
        flags.add(index, currentFlag);
        historyIndex = index;
        while (paths.size() > index + 1) {
            paths.remove(index + 1);
            sizes.remove(index + 1);
            modes.remove(index + 1);
            pointLists.remove(index + 1);
            flags.remove(index + 1);
        }
        modified = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures to the bitmap's size, whatever the parent asks, which keeps view and
        // bitmap coordinates equal.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the parent; when busy, this also stops edits while
        // a fill task runs.
        if (!touchEnabled || busy || MODE == 0) {
            return false;
        }
        float x = event.getX();
        // The edit point is moved by offset, while touchX and touchY keep the finger position so
        // onDraw can show both.
        float y = event.getY() + offset;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (MODE == 1 || MODE == 4) {
                    currentPath = new Path();
                    currentPath.moveTo(x, y);
                    // The lineTo to the same point makes a single tap draw a dot, because a path
                    // made only of moveTo draws nothing.
                    currentPath.lineTo(x, y);
                    drawStroke();
                } else if (MODE == 3) {
                    lassoPath = new Path();
                    lassoPath.moveTo(x, y);
                    // A new outline replaces any outline still waiting for a side and stops the
                    // blinking labels.
                    lassoPending = false;
                    stopLabelAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((MODE == 1 || MODE == 4) && currentPath != null) {
                    currentPath.lineTo(x, y);
                    drawStroke();
                } else if (MODE == 3 && lassoPath != null && !lassoPending) {
                    lassoPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so an interrupted stroke is still recorded.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if ((MODE == 1 || MODE == 4) && currentPath != null) {
                    // The stroke is already on the bitmap from drawStroke, so only the history
                    // entry is added here.
                    addHistory(currentPath, MODE);
                    currentPath = null;
                } else if (MODE == 2) {
                    // A fill starts on release at the offset point, truncated to whole pixels.
                    startFill((int) x, (int) y);
                } else if (MODE == 3 && lassoPath != null && !lassoPending) {
                    lassoPath.close();
                    // The cut happens later in setCutInside, once a side is chosen.
                    lassoPending = true;
                    startLabelAnimation();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Draws the whole path so far, not just the newest segment, each time. Every mode other than 1
     * uses the restore paint, so this is meant only for modes 1 and 4.
     */
    public void drawStroke() {
        if (MODE == 1) {
            erasePaint.setStrokeWidth(brushSize);
            bitmapCanvas.drawPath(currentPath, erasePaint);
        } else {
            restorePaint.setStrokeWidth(brushSize);
            bitmapCanvas.drawPath(currentPath, restorePaint);
        }
    }

    public void startFill(int x, int y) {
        // Points outside the bitmap, which the offset can produce, start nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int color = sourceBitmap.getPixel(x, y);
        // A fully transparent pixel has no colour to fill from, so no task starts.
        if (color == 0) {
            return;
        }
        startPoint = new Point(x, y);
        fillColor = color;
        busy = true;
        new CopyFloodFillTask(this, color).execute();
    }

    // Blinks the side labels until a side is picked; the activity stops them on a tap.
    public void startLabelAnimation() {
        if (activity instanceof EraserActivity) {
            EraserActivity eraserActivity = (EraserActivity) activity;
            // Each label gets its own animation object.
            eraserActivity.insideCutText.startAnimation(newBlink());
            eraserActivity.outsideCutText.startAnimation(newBlink());
        }
    }

    public void stopLabelAnimation() {
        if (activity instanceof EraserActivity) {
            ((EraserActivity) activity).insideCutText.clearAnimation();
            ((EraserActivity) activity).outsideCutText.clearAnimation();
        }
    }

    public static Animation newBlink() {
        // Fades from full opacity to 20% over 500 ms and back, repeating until clearAnimation
        // stops it.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
        // The outline stays on screen while it waits for a side.
        if (MODE == 3 && lassoPath != null) {
            canvas.drawPath(lassoPath, lassoPaint);
        }
        // Brush modes draw a circle the size of the brush at the edit point, and fill mode draws a
        // 40-pixel cross. With a nonzero offset, a small dot marks the finger and a line joins it
        // to the edit point.
        if (touching && (MODE == 1 || MODE == 2 || MODE == 4)) {
            float y = touchY + offset;
            if (MODE == 2) {
                canvas.drawLine(touchX - 20.0f, y, touchX + 20.0f, y, pointerPaint);
                canvas.drawLine(touchX, y - 20.0f, touchX, y + 20.0f, pointerPaint);
            } else {
                canvas.drawCircle(touchX, y, brushSize / 2.0f, pointerPaint);
            }
            if (offset != 0) {
                canvas.drawCircle(touchX, touchY, 8.0f, pointerPaint);
                canvas.drawLine(touchX, touchY, touchX, y, pointerPaint);
            }
        }
    }
}
