/*
 * An Android editing screen lets the user erase, restore, auto-erase and lasso-cut parts of a
 * photo drawn by an EraserView over a background that can be switched. onCreate binds the views,
 * sizes the canvas from the display metrics, starts an ImageLoadTask and wires the toolbar
 * buttons, tool buttons and seek bars to listeners. Each tool button sets an EraserView mode (auto
 * 2, erase 1, lasso 3, restore 4), turns touch on, removes the layout's drag listener and shows
 * one control panel. Zoom mode sets mode 0 instead and gives touches to a DragTouchListener. The
 * visibility of seekContainer records whether a tool is open, and onBackPressed reads it.
 */
package photo.editor.oldify.MagicEraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import eraser.EraseSeekBarListener;
import eraser.EraserView;
import eraser.ImageLoadTask;
import eraser.ToolbarClickListener;
import app.flow.PhotoUtils;
import app.gallery.DialogClickListener;
import holder.BitmapHolder;
import utils.ImageUtils;
import touch.DragTouchListener;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class EraserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so its value is shared by every instance. It starts at 6 and onCreate sets it to 1
     * before the first cycleBackground call. Only the values 1 to 6 select a branch in
     * cycleBackground.
     */
    public static int bgIndex = 6;
    public ImageView autoButton;

    public LinearLayout autoButtonLayout;
    public ImageView backgroundButton;
    public ImageView backgroundImage;
    public ImageView cancelButton;
    public ImageView closeOptionsButton;
    public RelativeLayout mainLayout;
    public ImageView saveButton;
    public TextView autoText, eraseText, lassoText, restoreText, zoomText;

    /**
     * Display height in pixels less 120 dp, set in onCreate. cycleBackground passes it as the
     * target height for each background bitmap.
     */
    public int canvasHeight;

    public TextView insideCutText,outsideCutText;
    public ImageView eraseButton;

    public LinearLayout eraseButtonLayout;


    public EraserView eraserView;


    public ImageView lassoButton;
    public LinearLayout lassoButtonLayout;
    public LinearLayout lassoCutLayout;
    /**
     * onCreate clears this just before it starts the ImageLoadTask.
     */
    public boolean loaded = false;
    public TextView dialogText;
    public LinearLayout progressBarLayout;

    public ImageView restoreButton;

    public LinearLayout restoreButtonLayout;
    public ImageView restoreIcon;
    public Bitmap sourceBitmap = null;

    public ImageView undoButton;
    public SeekBar radiusSeekBar;
    public RelativeLayout seekContainer;
    /**
     * Display width in pixels, set in onCreate and passed as the target width for each background
     * bitmap.
     */
    public int screenWidth;

    /**
     * Erase and restore both use this bar and the same offset panel.
     */
    public SeekBar offsetSeekBar;
    /**
     * Auto mode uses offsetSeekBar1 and lasso mode uses offsetSeekBar2. All three offset bars
     * report to one shared EraseSeekBarListener.
     */
    public SeekBar offsetSeekBar1,offsetSeekBar2;

    public SeekBar thresholdSeekBar;
    public LinearLayout thresholdSeekLayout;
    public LinearLayout offsetSeekLayout;
    public LinearLayout zoomButtonLayout;
    public ImageView zoomButton;
    public ImageView redoButton;
    /**
     * Stays true until the first onResume, so the progress overlay shown in onCreate is not hidden
     * on that first resume.
     */
    public boolean firstResume = true;



    /**
     * onBackPressed and the zoom and close buttons all call this. It disables touch on eraserView
     * so strokes stop, sets mode 0, and hides the seek container and all three option panels.
     * Because the container is hidden, the next back press opens the exit dialog.
     */
    public final void enterZoomMode() {
        this.highlightTool(zoomButton, zoomText);
        eraserView.setTouchEnabled(false);
        restoreIcon.setVisibility(View.GONE);
        // A new listener is attached on each call. Each tool button sets the layout listener to
        // null again, so touches reach eraserView only while a tool is open.
        mainLayout.setOnTouchListener(new DragTouchListener(2));
        eraserView.setMODE(0);
        eraserView.invalidate();
        seekContainer.setVisibility(View.GONE);
        offsetSeekLayout.setVisibility(View.GONE);
        thresholdSeekLayout.setVisibility(View.GONE);
        lassoCutLayout.setVisibility(View.GONE);
    }

    /**
     * A null class closes this screen. FeatherActivity receives PhotoUtils.cachedUri as its intent
     * data. Any other class gets an intent with no data.
     */
    public final void openActivity(Class cls) {
        if (cls == null) {
            finish();
        } else if (cls == FeatherActivity.class) {
            Intent intent = new Intent(EraserActivity.this, FeatherActivity.class);
            // onCreate copies BitmapHolder.imageUri into cachedUri. Whatever the field holds when
            // this runs is what gets passed.
            intent.setData(PhotoUtils.cachedUri);
            launchActivity(0, EraserActivity.this, intent);
        } else {
            launchActivity(0, EraserActivity.this, new Intent(EraserActivity.this, cls));
        }
    }

    // Shows the current background and previews the next one on the button
    public final void cycleBackground() {
        // The static bgIndex holds the background state across instances. After each call bgIndex
        // is one step ahead of the image shown: bgIndex 2 shows tbg1 and previews tbg2, and bgIndex
        // 1 shows tbg and previews tbg1. A value outside 1 to 6 matches no branch and changes
        // nothing.
        if (bgIndex == 1) {
            bgIndex = 2;
            // The view drops its reference to the old bitmap before the new one is loaded on the
            // next line.
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg1, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg2);
        } else if (bgIndex == 2) {
            bgIndex = 3;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg2, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg3);
        } else if (bgIndex == 3) {
            bgIndex = 4;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg3, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg4);
        } else if (bgIndex == 4) {
            bgIndex = 5;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg4, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg5);
        } else if (bgIndex == 5) {
            bgIndex = 6;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg5, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg);
        } else if (bgIndex == 6) {
            bgIndex = 1;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg, screenWidth, canvasHeight));
            backgroundButton.setImageResource(R.drawable.tbg1);
        }
    }

    /**
     * All five icons and labels are first reset to textColorOnPdarkBg, and then the given pair is
     * tinted with colorAccent. The reset has to come first, or it would overwrite the highlight. A
     * pair that is not one of the five still gets tinted, and the five stay plain.
     */
    public final void highlightTool(ImageView imageView, TextView textView) {
        autoButton.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        eraseButton.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        restoreButton.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        lassoButton.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomButton.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        lassoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        restoreText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        eraseText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(EraserActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onBackPressed() {
        // The tool buttons set the container to VISIBLE, so back from an open tool returns to zoom
        // mode. enterZoomMode sets it to GONE, and back from there falls through to the exit dialog.
        if (seekContainer.getVisibility() == View.VISIBLE) {
            enterZoomMode();
            return;
        }
        // Reached only when no tool panel is open. The exit is confirmed through
        // ExitConfirmListener, and "No" goes to a DialogClickListener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EraserActivity.this);
        alertDialog.setTitle("HoldUp! Are You Sure ?");
                   alertDialog.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
                   alertDialog.setPositiveButton("Yes", new listeners.ExitConfirmListener(EraserActivity.this, 5));
                   alertDialog.setNegativeButton("No", new DialogClickListener(4));
                   // show() throws BadTokenException when the activity's window token is no longer
                   // valid. Catching it means the back press then does nothing instead of
                   // crashing.
                   try {
                        alertDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                         return;
                    }
    }

    @Override
    public void onClick(View view) {
        // Every tool case makes seekContainer VISIBLE, which is what onBackPressed checks. It then
        // calls invalidate after setMODE so the view redraws in the new mode.
        switch (view.getId()) {
            case R.id.auto_btn_lay:
                seekContainer.setVisibility(View.VISIBLE);
                this.highlightTool(autoButton, autoText);
                eraserView.setTouchEnabled(true);
                restoreIcon.setVisibility(View.GONE);
                mainLayout.setOnTouchListener(null);
                // The bar shows the view's offset shifted by 150. For example, an offset of -30
                // gives progress 120, and an offset of 0 gives 150.
                offsetSeekBar1.setProgress(eraserView.getOffset() + 150);
                offsetSeekLayout.setVisibility(View.GONE);
                // Auto mode shows the threshold panel rather than the offset panel.
                thresholdSeekLayout.setVisibility(View.VISIBLE);
                lassoCutLayout.setVisibility(View.GONE);
                eraserView.setMODE(2);
                eraserView.invalidate();
                return;
            case R.id.btn_bg:
                cycleBackground();
                return;
            case R.id.closeeraseoptions:
            // Close and zoom share one path, so both return to zoom mode.
            case R.id.zoom_btn_lay:
                enterZoomMode();
                return;
            case R.id.erase_btn_rel:
                this.seekContainer.setVisibility(View.VISIBLE);
                this.highlightTool(this.eraseButton, this.eraseText);
                this.eraserView.setTouchEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.restoreIcon.setVisibility(View.GONE);

                this.eraserView.setMODE(1);
                this.eraserView.invalidate();
                // The offset is read after the mode change, so the bar shows the value the view
                // reports in mode 1.
                offsetSeekBar.setProgress(eraserView.getOffset() + 150);
                offsetSeekLayout.setVisibility(View.VISIBLE);
                thresholdSeekLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.GONE);

                return;
            case R.id.inside_cut_lay:
                // Sets the lasso cut side. clearAnimation stops any running animation on both
                // labels, since these ids are the TextViews bound as insideCutText and
                // outsideCutText.
                eraserView.setCutInside(true);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                return;
            case R.id.lasso_btn_lay:
                this.seekContainer.setVisibility(View.VISIBLE);
                this.highlightTool(this.lassoButton, this.lassoText);
                this.restoreIcon.setVisibility(View.GONE);
                this.eraserView.setTouchEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(3);
                this.eraserView.invalidate();
                // Lasso syncs its own bar, offsetSeekBar2, and shows only the lasso cut panel.
                offsetSeekBar2.setProgress(eraserView.getOffset() + 150);
                offsetSeekLayout.setVisibility(View.GONE);
                thresholdSeekLayout.setVisibility(View.GONE);
                lassoCutLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.outside_cut_lay:
                eraserView.setCutInside(false);
                insideCutText.clearAnimation();
                outsideCutText.clearAnimation();
                return;
            case R.id.restore_btn_lay:
                this.seekContainer.setVisibility(View.VISIBLE);
                this.highlightTool(this.restoreButton, this.restoreText);
                this.eraserView.setTouchEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMODE(4);
                this.eraserView.invalidate();
                // Restore is the only tool that shows restoreIcon. Every other tool and zoom mode
                // hide it.
                this.restoreIcon.setVisibility(View.VISIBLE);
                // Restore shares offsetSeekBar with erase, so switching between them keeps one
                // offset panel.
                offsetSeekBar.setProgress(eraserView.getOffset() + 150);
                this.offsetSeekLayout.setVisibility(View.VISIBLE);
                this.lassoCutLayout.setVisibility(View.GONE);
                this.thresholdSeekLayout.setVisibility(View.GONE);
                return;
            // Ids not listed here are ignored.
            default:
                return;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_eraser);

        dialogText = findViewById(R.id.dialogText);
        autoButtonLayout = findViewById(R.id.auto_btn_lay);
        eraseButtonLayout = findViewById(R.id.erase_btn_rel);
        restoreButtonLayout = findViewById(R.id.restore_btn_lay);
        lassoButtonLayout = findViewById(R.id.lasso_btn_lay);
        zoomButtonLayout = findViewById(R.id.zoom_btn_lay);
        progressBarLayout = findViewById(R.id.progreebarLL);
        closeOptionsButton = findViewById(R.id.closeeraseoptions);
        seekContainer = findViewById(R.id.rel_seek_container);
        mainLayout = findViewById(R.id.main_rel);
        thresholdSeekLayout = findViewById(R.id.lay_threshold_seek);
        offsetSeekLayout = findViewById(R.id.lay_offset_seek);
        lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        insideCutText = findViewById(R.id.inside_cut_lay);
        outsideCutText = findViewById(R.id.outside_cut_lay);
        autoButton = findViewById(R.id.auto_btn);
        eraseButton = findViewById(R.id.erase_btn);
        restoreButton = findViewById(R.id.restore_btn);
        lassoButton = findViewById(R.id.lasso_btn);
        zoomButton = findViewById(R.id.zoom_btn);
        backgroundButton = findViewById(R.id.btn_bg);
        // Clips the button's drawing to its outline, so the background preview takes the button's
        // shape.
        backgroundButton.setClipToOutline(true);
        backgroundImage = findViewById(R.id.tbg_img);
        offsetSeekBar = findViewById(R.id.offset_seekbar);
        offsetSeekBar1 = findViewById(R.id.offset_seekbar1);
        offsetSeekBar2 = findViewById(R.id.offset_seekbar2);
        radiusSeekBar = findViewById(R.id.radius_seekbar);
        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        autoText = findViewById(R.id.txt_auto);
        eraseText = findViewById(R.id.txt_erase);
        restoreText = findViewById(R.id.txt_restore);
        lassoText = findViewById(R.id.txt_lasso);
        zoomText = findViewById(R.id.txt_zoom);
        cancelButton = findViewById(R.id.main_cancel);
        undoButton = findViewById(R.id.undo_eraser);
        redoButton = findViewById(R.id.redo_eraser);
        saveButton = findViewById(R.id.main_save);


        // The overlay shows while the image loads. onResume hides it only on resumes after the
        // first.
        progressBarLayout.setVisibility(View.VISIBLE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        this.screenWidth = width;
        // For example, a display 1920 px tall where 120 dp comes to 360 px gives a canvasHeight of
        // 1560.
        this.canvasHeight = height - ImageUtils.dpToPx(this, 120);
        // Resetting to 1 before cycling means every new screen starts on tbg1 with bgIndex 2,
        // whatever an earlier instance left in the static field.
        bgIndex = 1;
        cycleBackground();
        // Shows tbg1 again, matching what cycleBackground just set. bgIndex stays 2, so the next
        // press on the background button shows tbg2.
        this.backgroundImage.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));
        // openActivity later reads this value as the data for FeatherActivity.
        PhotoUtils.cachedUri = BitmapHolder.imageUri;
        this.loaded = false;

        // Started after the canvas size is known and before the listeners are attached.
        new ImageLoadTask(EraserActivity.this, 0, 0).execute(new String[0]);
        // One listener class serves all four toolbar buttons, and a different int tells it which
        // button was pressed.
        this.cancelButton.setOnClickListener(new ToolbarClickListener(EraserActivity.this, 0));
        this.undoButton.setOnClickListener(new ToolbarClickListener(EraserActivity.this, 1));
        this.redoButton.setOnClickListener(new ToolbarClickListener(EraserActivity.this, 2));
        this.saveButton.setOnClickListener(new ToolbarClickListener(EraserActivity.this, 3));
        // The tool layouts, background button, close button and cut labels all route to onClick,
        // which switches on the view id.
        this.autoButtonLayout.setOnClickListener(this);
        this.eraseButtonLayout.setOnClickListener(this);
        this.restoreButtonLayout.setOnClickListener(this);
        this.lassoButtonLayout.setOnClickListener(this);
        this.zoomButtonLayout.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.closeOptionsButton.setOnClickListener(this);
        this.insideCutText.setOnClickListener(this);
        this.outsideCutText.setOnClickListener(this);

        // A single listener handles all three offset bars. Radius and threshold each get their own
        // listener, with a different int.
        EraseSeekBarListener seekBarListener = new EraseSeekBarListener(this, 0);
        offsetSeekBar.setOnSeekBarChangeListener(seekBarListener);
        offsetSeekBar1.setOnSeekBarChangeListener(seekBarListener);
        offsetSeekBar2.setOnSeekBarChangeListener(seekBarListener);
        radiusSeekBar.setOnSeekBarChangeListener(new EraseSeekBarListener(this, 1));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseSeekBarListener(this, 2));
    }



    @Override
    public final void onDestroy() {
        // Only delegates to the superclass; no extra cleanup happens here.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On later resumes the overlay is hidden. The null check covers the case where the layout
        // field was never bound.
        if (!this.firstResume) {
            LinearLayout linearLayout = this.progressBarLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
    }
}
