/*
 * Lets the user brush blur onto a photo and brush it off again, on two stacked ImageViewTouch
 * views. onCreate takes the photo from BitmapHolder.bitmap, scales it down to screen width and
 * builds a blurred copy. The bottom view shows either that blurred copy or the original. The top
 * view shows editedBitmap, a layer that starts as a copy of the original; strokes drawn into it
 * through drawCanvas make pixels transparent so the bottom view shows through. updateImages
 * flattens both layers into a fresh editedBitmap before changing the bottom bitmap, so blur and
 * unblur strokes build on each other, and composeBitmap flattens the final result for sharing.
 */
package photo.editor.oldify.imageblur;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import app.gallery.DialogClickListener;

import eraser.LayoutSetupRunnable;

import holder.BitmapHolder;

import listeners.NegativeButtonListener;

import photo.editor.oldify.imageblur.blurdrawing.ImageViewTouchAndDraw;

import state.SharedAdState;

import tasks.DoneTask;
import tasks.SaveImageTask;

import touchview.DrawMode;
import touchview.ImageState;
import touchview.ImageViewTouch;

import app.flow.PhotoUtils;

public class BlurActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Fixed to 0 by the static initializer below.
     */
    public static final int INITIAL_MODE;
    /**
     * Blurred copy of originalBitmap at the current blurLevel, placed under the top layer in blur
     * mode (previousMode 1).
     */
    public Bitmap blurredBitmap = null;
    /**
     * Top drawing layer that strokes make transparent; it is recreated at imageWidth x imageHeight
     * each time the layers are merged.
     */
    public Bitmap editedBitmap = null;
    /**
     * Taken from the blur seekbar (0..70); raised to 1 on release if it is 0.
     */
    public int blurLevel = 0;
    /**
     * Stroke width in pixels, set to seekbar progress plus 20 (20..90). onCreate attaches the
     * listener before setProgress(30), so this already becomes 50 before any touch.
     */
    public int brushSize = 30;
    /**
     * Bottom layer: shows the blurred bitmap or the original, depending on the last mode passed to
     * updateImages.
     */
    public ImageViewTouch blurImage;
    /**
     * Top layer: shows editedBitmap and receives all touch input.
     */
    public ImageViewTouch blurImageOverlay;

    public Paint brushPaint;
    /**
     * Holds only the current curve piece; it is reset after every drawPath, so strokes are never
     * drawn twice.
     */
    public Path brushPath;
    public int imageHeight = 0;
    public int imageWidth = 0;
    public LinearLayout brushLayout;
    public LinearLayout blurLayout;
    public LinearLayout undoLayout;
    public LinearLayout zoomLayout;
    public LinearLayout resetLayout;
    public LinearLayout progressLayout;
    public ImageView blurIcon;
    public ImageView undoIcon;
    public ImageView zoomIcon;
    public ImageView resetIcon;
    public ImageView cancelIcon;

    /**
     * Set on the first share tap; while it stays true, later taps skip composing.
     */
    public boolean shareInProgress = false;


    /**
     * Previous touch point in view coordinates, used to build the midpoint curve in onTouch.
     */
    public float lastX;
    public float lastY;
    /**
     * Bound to editedBitmap; onTouch replaces its matrix on every event so touches map to bitmap
     * pixels.
     */
    public Canvas drawCanvas;
    public boolean firstResume = true;
    /**
     * True means touches pan and zoom both views; false means they draw.
     */
    public boolean zoomMode = false;
    /**
     * Scratch bitmap holding both layers flattened during updateImages.
     */
    public Bitmap mergedBitmap = null;
    public TextView zoomLabel;
    public TextView blurLabel;
    public TextView undoLabel;
    public TextView resetLabel;
    public LinearLayout shareLayout;
    public TextView saveLabel;
    public LinearLayout intensityOptionLayout;
    public RelativeLayout blurOptionsLayout;
    /**
     * Produces the blurred bitmaps through blurBitmap(source, level).
     */
    public SharedAdState blurProcessor;
    /**
     * Makes each hint toast appear once per activity instance.
     */
    public boolean blurHintShown;
    public boolean undoHintShown;
    public Bitmap composedBitmap = null;
    /**
     * Unblurred source photo, never wider than the screen after onCreate.
     */
    public Bitmap originalBitmap = null;
    /**
     * One-shot flag: the next updateImages call shows the stored bitmaps through ImageState
     * without merging.
     */
    public boolean pendingRestore = false;
    public TextView dialogText;

    static {
        INITIAL_MODE = 0;
    }

    /**
     * Only asks the runtime for a garbage collection, and only when the bitmap is non-null and not
     * yet recycled; the bitmap itself is not changed.
     */
    public static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            Runtime.getRuntime().gc();
        }
    }

    /**
     * A null class finishes this screen; otherwise the class is launched through
     * BaseActivity.launchActivity with request code 0.
     */
    public final void openActivity(Class<?> openClass) {


        if (openClass == null) {
            this.finish();
        } else {
            Intent intent = new Intent(this, openClass);

            launchActivity(0, this, intent);

        }
    }

    /**
     * Drops the old composedBitmap reference and creates a new ARGB bitmap the size of
     * originalBitmap. It draws the bottom view's bitmap first and editedBitmap over it, so
     * transparent stroke areas show the bottom layer, matching what is on screen.
     */
    public final Bitmap composeBitmap() {
        if (composedBitmap != null && !composedBitmap.isRecycled()) {
            composedBitmap = null;
            System.gc();
        }
        composedBitmap = Bitmap
                .createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
        // The cast needs the bottom view's drawable to be a BitmapDrawable, which setImageBitmap
        // and the restore path provide.
        Bitmap background =
                ((BitmapDrawable) (blurImage).getDrawable()).getBitmap();

        Canvas composedBitmapCanvas = new Canvas();
        composedBitmapCanvas.setBitmap(composedBitmap);
        composedBitmapCanvas.drawBitmap(background, 0, 0, null);
        composedBitmapCanvas.drawBitmap(editedBitmap, 0, 0, null);

        return composedBitmap;
    }

    /**
     * A non-zero pMode first flattens both views into a new editedBitmap. previousMode then picks
     * the bottom bitmap: 1 for blurred, 2 for original; any other value changes no view. Example:
     * a blur tap calls (1,1), merging and putting the blurred bitmap beneath, and an undo tap
     * calls (1,2), so later strokes reveal sharp pixels.
     */
    public final void updateImages(int pMode, int previousMode) {

        // After initBrush, editedBitmap is already a plain copy of the original, so this path only
        // shows the bitmaps through apply and does no merge.
        if (pendingRestore) {
            pendingRestore = false;
            switch (previousMode) {
                case 1:
                    blurImage.apply(new ImageState(blurredBitmap, 0), true, null);
                    blurImageOverlay.apply(new ImageState(editedBitmap, 0), true, null);
                    break;
                case 2:
                    blurImage.apply(new ImageState(originalBitmap, 0), true, null);
                    blurImageOverlay.apply(new ImageState(editedBitmap, 0), true, null);
                    break;
            }
        } else {

            // For a non-zero mode, merge the current layers before updating them.
            if (pMode != 0) {

                //take snapshots of the current stage
                Bitmap screenShot1 =
                        ((BitmapDrawable) (blurImage).getDrawable()).getBitmap();

                // Both drawables are read before any bitmap is replaced, so the merge captures
                // exactly what is shown now.
                Bitmap screenShot2 =
                        ((BitmapDrawable) (blurImageOverlay).getDrawable()).getBitmap();

                // Drops the previous scratch bitmap before allocating one at the image size.
                if (mergedBitmap != null) {
                    mergedBitmap = null;
                    System.gc();
                }
                mergedBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

                //overlay all the screen shots to get a merged one
                Canvas overlayCanvas = new Canvas();
                overlayCanvas.setBitmap(mergedBitmap);
                // Bottom first, then top, so the result matches what is on screen, with earlier
                // strokes baked in.
                overlayCanvas.drawBitmap(screenShot1, 0, 0, null);
                overlayCanvas.drawBitmap(screenShot2, 0, 0, null);

                // Now use this merged bitmap as the overlay for further augmentation.
                if (editedBitmap != null) {
                    // A new editedBitmap takes the merged picture, so existing strokes become
                    // solid pixels and new strokes clear through to whatever bitmap is placed
                    // beneath next.
                    editedBitmap = null;
                    System.gc();
                    editedBitmap = Bitmap
                            .createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                }
                // onTouch draws through drawCanvas, so it must be rebound to the new editedBitmap;
                // otherwise strokes would go to the dropped bitmap.
                drawCanvas = new Canvas();
                drawCanvas.setBitmap(editedBitmap);
                drawCanvas.drawBitmap(mergedBitmap, 0, 0, null);

            }

            // Bitmaps are set directly here; the top view needs its touch listener again so
            // drawing continues.
            switch (previousMode) {
                case 1:
                    blurImage.setImageBitmap(blurredBitmap);
                    blurImageOverlay.setImageBitmap(editedBitmap);
                    blurImageOverlay.setOnTouchListener(this);
                    break;
                case 2:
                    blurImage.setImageBitmap(originalBitmap);
                    blurImageOverlay.setImageBitmap(editedBitmap);
                    blurImageOverlay.setOnTouchListener(this);
                    break;
            }
        }
    }

    /**
     * Builds the eraser brush. With DST_IN, the destination keeps only as much alpha as the source
     * has; alpha 0 therefore makes stroked pixels transparent, and the 15px BlurMaskFilter gives
     * the stroke soft edges. It then creates editedBitmap as a copy of originalBitmap and shows it
     * through the restore path with the blurred bitmap beneath. This needs originalBitmap, its
     * size fields and blurredBitmap to be set first.
     */
    public final void initBrush() {
        brushPaint = new Paint();
        brushPaint.setAlpha(0);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        // Only the starting width; onTouch sets brushSize again on each ACTION_DOWN.
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
        brushPaint.setFilterBitmap(false);

        brushPath = new Path();

        editedBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(editedBitmap);
        drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
        pendingRestore = true;
        updateImages(0, 1);
    }

    /**
     * Sets all four tool icons and labels to the normal color, then tints the given pair with the
     * accent color, so exactly one tool looks selected.
     */
    public final void highlightOption(ImageView toImage, TextView toText) {
        blurIcon.setColorFilter(ContextCompat.getColor(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        undoIcon.setColorFilter(ContextCompat.getColor(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomIcon.setColorFilter(ContextCompat.getColor(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        resetIcon.setColorFilter(ContextCompat.getColor(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);

        zoomLabel.setTextColor(getResources().getColor(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg));
        undoLabel.setTextColor(getResources().getColor(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg));
        blurLabel.setTextColor(getResources().getColor(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg));
        resetLabel.setTextColor(getResources().getColor(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.textColorOnPdarkBg));

        toImage.setColorFilter(ContextCompat.getColor(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        toText.setTextColor(getResources().getColor(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.color.colorAccent));
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first back press closes an open options panel. Otherwise an exit confirmation dialog is
     * shown.
     */
    @Override
    public final void onBackPressed() {

        if (blurOptionsLayout.getVisibility() == View.VISIBLE) {
            blurOptionsLayout.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 11));
        builder.setNegativeButton("No", new DialogClickListener(10));

        // Showing a dialog after the window token is gone throws BadTokenException; it is caught
        // so back press does not crash.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }

    }

    /**
     * Switches tools from the clicked view's id. Ids with no case, such as brushLayout, do nothing
     * here.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Blur tool: shows the hint once, turns drawing on, shows the intensity slider, and
            // merges with the blurred bitmap beneath.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blurLayout:
                if (!blurHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do Apply Blur.", Toast.LENGTH_LONG).show();
                    blurHintShown = true;
                }
                highlightOption(blurIcon, blurLabel);
                zoomMode = false;
                intensityOptionLayout.setVisibility(View.VISIBLE);
                blurOptionsLayout.setVisibility(View.VISIBLE);
                updateImages(1, 1);
                break;

            // Undo tool: merges with the original beneath, so strokes now restore sharp pixels.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.undoLayout:
                if (!undoHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do remove Blur.", Toast.LENGTH_LONG).show();
                    undoHintShown = true;
                }

                highlightOption(undoIcon, undoLabel);
                zoomMode = false;
                updateImages(1, 2);

                // INVISIBLE hides the intensity slider but keeps its space in the panel.
                intensityOptionLayout.setVisibility(View.INVISIBLE);
                blurOptionsLayout.setVisibility(View.VISIBLE);


                break;
            // Zoom only changes how touches are routed; the layers stay as they are.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.zoomLayout:
                highlightOption(zoomIcon, zoomLabel);
                if (!zoomMode) {
                    zoomMode = true;

                }
                break;


            // show() does not block, so updateImages(1,1) below merges and puts the blurred bitmap
            // beneath before the user answers; the dialog listeners handle the choice.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.resetLayout:
                highlightOption(resetIcon, resetLabel);

                android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
                dialog.setTitle("Reset Alert !");
                dialog.setMessage("It Will Clear Your All Editing From The Image.");
                dialog.setPositiveButton("Do It",
                        new listeners.PositiveButtonListener(this, 2, dialog));

                dialog.setNegativeButton("Cancel",
                        new NegativeButtonListener(dialog, 1));
                dialog.show();
                updateImages(1, 1);
                break;

            // composeBitmap runs at once on this thread and fills BitmapHolder.bitmap before the
            // runnable posted for one second later can run.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.shareLayout:
                if (!shareInProgress) {
                    shareInProgress = true;
                    view.postDelayed(new LayoutSetupRunnable(this, 8), 1000);
                    BitmapHolder.bitmap = composeBitmap();
                }
                break;

            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.main_cancel:
                onBackPressed();
                break;

            // Saving and finishing run as async tasks that take this activity.
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.main_save:
                new SaveImageTask(this).execute();
                break;

            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.done:
                new DoneTask(this).execute();
                break;
        }
    }

    /**
     * Setup order matters: take and scale the photo, bind views and listeners, set the seekbars,
     * build the blurred bitmap, then initBrush, which uses all of these. The screen opens in zoom
     * mode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.layout.bg_blurelayout);
        DisplayMetrics displayMetricsY = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetricsY);

        dialogText = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.dialogText);

        int screenWidth = PhotoUtils.getScreenWidth(this);

        try {
            if (BitmapHolder.bitmap != null) {
                // Wider images are scaled to screen width with the same aspect ratio; multiplying
                // before dividing keeps integer precision. Example: 2160x1440 on a 1080 screen
                // gives height 1440*1080/2160 = 720.
                if (BitmapHolder.bitmap.getWidth() > screenWidth) {
                    BitmapHolder.bitmap = PhotoUtils.resizeBitmap(BitmapHolder.bitmap,
                            screenWidth,
                            BitmapHolder.bitmap.getHeight() * screenWidth
                                    / BitmapHolder.bitmap.getWidth());
                }
                originalBitmap = BitmapHolder.bitmap;
            } else {
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected Please " + "Delete Catch Data !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Clearing the shared holder leaves originalBitmap as the only reference held here.
        BitmapHolder.bitmap = null;
        System.gc();
        AnimationUtils.loadAnimation(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.anim.slide_up);
        AnimationUtils.loadAnimation(this, trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.anim.slide_down);
        // finish() in the null branch above does not leave onCreate; this check returns before any
        // setup uses a null bitmap.
        if (originalBitmap == null) {
            Toast.makeText(this, "Image not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();
        progressLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.progreebarLL);
        ImageView closeblurOptions = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.closeblurOptions);
        closeblurOptions.setOnClickListener(new listeners.ScreenClickListener(
                this, 11));
        blurOptionsLayout = (RelativeLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_linearlayout);
        intensityOptionLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.intensity_Seekbar_Option);
        zoomLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.zoomLayout);
        blurLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blurLayout);
        undoLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.undoLayout);
        shareLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.shareLayout);
        resetLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.resetLayout);
        brushLayout = (LinearLayout) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.brushLayout);


        blurImage = (ImageViewTouch) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_image);
        blurImageOverlay = (ImageViewTouch) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_image1);

        blurImageOverlay.setOnTouchListener(this);
        zoomIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.zoomimage);
        blurIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blurimage);

        undoIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.undoimage);
        resetIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.resetimage);
        cancelIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.main_cancel);
        saveLabel = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.main_save);

        final ImageView doneIcon = (ImageView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.done);

        doneIcon.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        saveLabel.setOnClickListener(this);


        zoomLabel = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.zoomtext);
        blurLabel = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blurtext);
        undoLabel = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.undotext);
        resetLabel = (TextView) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.resettext);

        // Keeps the processor for re-blurring whenever the intensity slider is released.
        blurProcessor = new SharedAdState();

        zoomLayout.setOnClickListener(this);
        blurLayout.setOnClickListener(this);
        undoLayout.setOnClickListener(this);
        brushLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        SeekBar seekbar = (SeekBar) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.brushsize_seekbar);
        seekbar.setOnSeekBarChangeListener(this);
        // setProgress runs before setMax, against the default max of 100; 30 and 50 are both below
        // the later max of 70. The listener fires, so brushSize becomes 50 and blurLevel 50.
        int progress = 30, max = 70;
        seekbar.setProgress(progress);
        seekbar.setMax(max);

        SeekBar blurSeekbar = (SeekBar) findViewById(trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_seekbar);
        blurSeekbar.setOnSeekBarChangeListener(this);
        progress = 50;
        max = 70;
        blurSeekbar.setProgress(progress);
        blurSeekbar.setMax(max);


        // Create the initial blurred bitmap.
        blurredBitmap = blurProcessor.blurBitmap(originalBitmap, 50);


        // Must come after the blurred bitmap is built, because its restore path puts blurredBitmap
        // on the bottom view.
        initBrush();

        // Starts in zoom mode, so the first touches pan instead of drawing.
        highlightOption(zoomIcon, zoomLabel);
        if (!zoomMode) {
            zoomMode = true;
        }
    }


    /**
     * Passes each working bitmap to recycleBitmap after the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        recycleBitmap(composedBitmap);
        recycleBitmap(editedBitmap);
        recycleBitmap(mergedBitmap);
        recycleBitmap(blurredBitmap);
        recycleBitmap(originalBitmap);

    }

    /**
     * Only records values. The blur is recomputed in onStopTrackingTouch, once per drag. Brush
     * size maps progress 0..70 to 20..90 pixels.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_seekbar:
                blurLevel = progress;
                break;
            case trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.brushsize_seekbar:
                int min = 20;
                brushSize = min + progress;
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The first resume is skipped; every later return to this screen hides the progress panel.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!firstResume) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else
            firstResume = false;
    }

    /**
     * On release of the blur slider, re-blurs the original at the new level and then calls
     * updateImages(1,1). The merge bakes in areas already blurred at their old level, so only new
     * strokes show the new level, and the bottom layer switches to blurred.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        int id = seekBar.getId();
        if (id == trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R.id.blur_seekbar) {

            // In the unlikely event that the blur level
            // is 0 then set it to the minimum.
            if (blurLevel == 0) {
                blurLevel = 1;
            }
            if (originalBitmap != null) {
                // The result is copied as a mutable ARGB_8888 bitmap.
                blurredBitmap = blurProcessor.blurBitmap(originalBitmap, blurLevel).copy(Bitmap.Config.ARGB_8888, true);
                updateImages(1, 1);

            }
        }
    }


    /**
     * In draw mode, a touch on the top view is mapped into bitmap pixels and drawn into
     * editedBitmap. In zoom mode, the same event goes to both views so they move together.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        ((ImageViewTouchAndDraw) view).setScaleType(ImageView.ScaleType.MATRIX);
        // Both views use MATRIX scaling, so their image matrices describe exactly where the bitmap
        // is drawn.
        blurImage.setScaleType(ImageView.ScaleType.MATRIX);
        if (!zoomMode) {


            //Retrieve the inverted matrix
            Matrix inverse = new Matrix();
            // Only the translation and scale terms of the image matrix and its inverse are used to
            // build the mapping.
            Matrix m = new Matrix(((ImageViewTouchAndDraw) view).getImageMatrix());
            inverse.reset();
            float[] values = new float[9];
            m.getValues(values);
            m.invert(m);
            float[] invertedValues = new float[9];
            m.getValues(invertedValues);

            //Translate the canvas to correct the position since
            //touch events uses absolute positioning
            inverse.postTranslate(-values[Matrix.MTRANS_X], -values[Matrix.MTRANS_Y]);
            // Example: image drawn at scale 2 with offset (100,50); a touch at (300,250) becomes
            // (200,200) after the translate, then (100,100) after scaling by 0.5.
            inverse.postScale(invertedValues[Matrix.MSCALE_X], invertedValues[Matrix.MSCALE_Y]);

            //Apply the matrix to canvas so the drawn position corrects itself
            drawCanvas.setMatrix(inverse);

            final int action = event.getAction();
            float x, y;
            float dx, dy;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    // Reset drawing path.
                    brushPath.reset();
                    brushPath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    // Width is read at stroke start, so a slider change applies to the next stroke
                    // only.
                    brushPaint.setStrokeWidth(brushSize);
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = event.getX();
                    y = event.getY();
                    dx = Math.abs(x - lastX);
                    dy = Math.abs(y - lastY);
                    // Moves under 1px on both axes are ignored and lastX/lastY stay, so tiny
                    // jitters build up into one step.
                    if (dx >= 1 || dy >= 1) {
                        // Draws a quadratic curve to the midpoint, with the last point as control,
                        // then restarts there. Example: last (10,10), now (20,14) gives control
                        // (10,10) and end (15,12).
                        brushPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        drawCanvas.drawPath(brushPath, brushPaint);
                        brushPath.reset();
                        brushPath.moveTo((x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    brushPath.reset();
                    break;
            }
            ((ImageViewTouchAndDraw) view).setImageBitmap(editedBitmap);
            return true;

        } else {
            // Both views switch to IMAGE mode and get the same event, so pan and zoom stay in
            // step. An IllegalArgumentException is caught, and the method then returns false.
            try {
                ((ImageViewTouchAndDraw) blurImage).setDrawMode(DrawMode.IMAGE);
                ((ImageViewTouchAndDraw) blurImageOverlay).setDrawMode(DrawMode.IMAGE);
                blurImage.onTouchEvent(event);
                return ((ImageViewTouchAndDraw) view).onTouchEvent(event);
            } catch (IllegalArgumentException e) {
            }
        }

        return false;
    }


}
