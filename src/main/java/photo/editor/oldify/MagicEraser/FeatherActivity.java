/*
 * Lets the user soften the edges of an erased cutout, preview it over a cycling set of backdrop
 * images, and export it as JPEG or PNG. onCreate takes the cut bitmap from PhotoUtils.cachedBitmap
 * and a copy of the source photo from PhotoUtils.cachedUri. originalBitmap keeps the unfeathered
 * cut, while currentBitmap holds what is shown and saved. applyFeather blurs the cut's alpha with
 * createFeatheredBitmap and uses it to mask the photo held in featherMask. The save buttons set
 * format flags and open showSaveDialog, whose size options go through ResolutionClickListener;
 * saveJpg and savePng take a file and a target size, write the output, then rebuild currentBitmap
 * from originalBitmap and the slider value.
 */
package photo.editor.oldify.MagicEraser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import controls.SeekBarListener;

import eraser.ActionClickListener;
import eraser.BackgroundTask;
import eraser.LayoutSetupRunnable;
import eraser.ResolutionClickListener;

import app.flow.PhotoUtils;

import app.gallery.DialogClickListener;

import config.AdConfig;

import utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.activities.SaveActivity;

import holder.BitmapHolder;

import touch.DragTouchListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class FeatherActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE;
    /**
     * Bitmap shown and exported; the save methods replace it with a full-size merge and then
     * rebuild it from originalBitmap.
     */
    public Bitmap currentBitmap = null;
    /**
     * Copy of the source photo loaded from PhotoUtils.cachedUri; applyFeather rescales it to the
     * size of the bitmap being feathered and stores the rescaled copy back here for the next call.
     */
    public Bitmap featherMask;
    public int screenWidth;
    public int displayWidth;
    /**
     * Screen height less 105 dp, set in onCreate and used with screenWidth as the size of each
     * backdrop image.
     */
    public int canvasHeight;
    /**
     * Unfeathered cutout, kept so feathering can be redone from scratch at any radius instead of
     * blurring an already blurred bitmap.
     */
    public Bitmap originalBitmap = null;
    /**
     * Position 1 to 6 in the backdrop cycle; cycleBackground shows the image for this position and
     * then advances it.
     */
    public int bgIndex = 1;
    public final int defaultBgResId;
    public SharedPreferences prefs;
    public ImageView mainImageView;
    public ImageView bgImageView;
    public RelativeLayout mainLayout;
    public LinearLayout progressLayout;
    public LinearLayout logoLayout;
    public SeekBar featherControl;
    public String outputPath;
    public TextView titleText;
    public ImageView cancelButton;
    public ImageView saveButton;
    public ImageView bgTransparentButton;
    public LinearLayout mainOptionsLayout;
    public LinearLayout optionsLayout;
    /**
     * True while the secondary options panel is shown; onBackPressed then closes that panel
     * instead of asking to exit.
     */
    public boolean inOptionsMode;
    public TextView saveJpgButton;
    public TextView savePngButton;
    public TextView addBgButton;
    /**
     * Output format picked by the last save button: true for PNG, false for JPEG.
     */
    public boolean isPngMode;
    public TextView dialogText;
    /**
     * Snapshot of logoLayout taken when JPEG save is chosen; saveJpg recycles it after writing, so
     * each JPEG save needs a fresh capture.
     */
    public Bitmap watermarkBitmap;
    /**
     * Flags for the three size options of showSaveDialog; an option gets a click listener only
     * while its flag is true, and allowNormalRes also gates the smaller-size retries in the save
     * methods.
     */
    public boolean allowAddBg;
    public boolean allowHighRes;
    public boolean allowNormalRes;
    /**
     * Set once a file has been written; the save methods retry at a smaller size only while it is
     * false.
     */
    public boolean saved;
    /**
     * Lets onResume skip its first call, which follows onCreate.
     */
    public boolean firstResume;

    static {
        DEFAULT_MODE = 0;
    }

    public FeatherActivity() {
        defaultBgResId = R.drawable.tbg1;
        isPngMode = true;
        inOptionsMode = false;
        watermarkBitmap = null;
        saved = false;
        firstResume = true;
    }

    /**
     * Builds a soft alpha mask of the bitmap's shape, pulled inward so the blur stays inside the
     * original bounds. The alpha channel is drawn blurred by radius pixels, then scaled down by 2
     * × radius in each dimension and drawn at (radius, radius). For a 500 × 400 bitmap and radius
     * 10, the blurred shape becomes 480 × 380 at offset (10, 10), leaving a 10-pixel margin. Width
     * and height must exceed 2 × radius, or the scaled size is not positive and createScaledBitmap
     * throws.
     */
    public static Bitmap createFeatheredBitmap(Bitmap bitmap, int radius) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha yields an alpha-only bitmap, so the paint's colour is drawn through it and
        // only its coverage matters.
        Bitmap extractAlpha = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(createBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float f = radius;
        paint.setMaskFilter(new BlurMaskFilter(f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(extractAlpha, 0.0f, 0.0f, paint);
        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), createBitmap.getConfig());
        // Shrinking by radius on each side keeps the outward spread of the blur inside the frame.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, createBitmap.getWidth() - (radius * 2), createBitmap.getHeight() - (radius * 2), true);
        Canvas canvas2 = new Canvas();
        canvas2.setBitmap(createBitmap2);
        canvas2.drawBitmap(createScaledBitmap, f, f, (Paint) null);
        return createBitmap2;
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels.
    public static Bitmap trimTransparentBorders(Bitmap bitmap) {
        // width and height start at full size and become the exclusive right and bottom edges. If
        // no content is found they stay full, so a fully transparent bitmap comes back uncropped.
        // A pixel counts as content when its whole ARGB value is non-zero, so a transparent pixel
        // with leftover colour bits still counts.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // One bulk read into a row-major array, indexed as y × width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Scans columns from the left; if no column has content, left falls back to 0.
        int left = 0;
        findLeft:
        while (true) {
            if (left >= bitmap.getWidth()) {
                left = 0;
                break;
            }
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (pixels[(bitmap.getWidth() * y) + left] != 0) {
                    break findLeft;
                }
            }
            left++;
        }
        int top = 0;
        findTop:
        while (true) {
            if (top >= bitmap.getHeight()) {
                top = 0;
                break;
            }
            // Rows are checked only from column left on, since the columns before it are already
            // known to be empty.
            for (int x = left; x < bitmap.getWidth(); x++) {
                if (pixels[(bitmap.getWidth() * top) + x] != 0) {
                    break findTop;
                }
            }
            top++;
        }
        findRight:
        for (int x = bitmap.getWidth() - 1; x >= left; x--) {
            for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    width = x + 1;
                    break findRight;
                }
            }
        }
        findBottom:
        for (int y = bitmap.getHeight() - 1; y >= top; y--) {
            for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    height = y + 1;
                    break findBottom;
                }
            }
        }
        // Example: content spanning columns 10–89 and rows 5–44 gives an 80 × 40 crop taken at
        // (10, 5).
        return Bitmap.createBitmap(bitmap, left, top, width - left, height - top);
    }

    /**
     * Routes to the next screen: null finishes this activity, BlenderActivity receives the cached
     * image uri as intent data, and any other class opens SaveActivity with outputPath handed over
     * through BitmapHolder.
     */
    public final void openNextScreen(Class cls) {
        if (cls == null) {
            finish();
        } else if (cls == BlenderActivity.class) {
            Intent intent = new Intent(this, BlenderActivity.class);
            intent.setData(PhotoUtils.cachedUri);
            launchActivity(0, this, intent);
        } else {
            Intent intent = new Intent(this, SaveActivity.class);
            BitmapHolder.imagePath = this.outputPath;
            launchActivity(0, this, intent);
        }
    }

    /**
     * Advances bgIndex through 1 to 6 and back to 1. Each branch loads the backdrop for the
     * current position and sets the button to preview the next one: at 1 it shows tbg1 and the
     * button shows tbg2, and at 6 it shows tbg and the button shows tbg1. Values outside 1 to 6
     * change nothing.
     */
    public final void cycleBackground() {
        int i = this.bgIndex;
        if (i == 1) {
            this.bgIndex = 2;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg2);
        } else if (i == 2) {
            this.bgIndex = 3;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg2, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg3);
        } else if (i == 3) {
            this.bgIndex = 4;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg3, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg4);
        } else if (i == 4) {
            this.bgIndex = 5;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg4, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg5);
        } else if (i == 5) {
            this.bgIndex = 6;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg5, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg);
        } else if (i == 6) {
            this.bgIndex = 1;
            this.bgImageView.setImageBitmap((Bitmap) null);
            this.bgImageView.setImageBitmap(ImageUtils.loadBackgroundBitmap(this, R.drawable.tbg, this.screenWidth, this.canvasHeight));
            this.bgTransparentButton.setImageResource(R.drawable.tbg1);
        }
    }

    /**
     * Feathers the cutout. It draws the cutout's blurred inward alpha mask, then draws featherMask
     * with SRC_IN, so the photo is kept only where the mask has coverage and its alpha is scaled
     * by the mask. The result is the photo's own pixels with softened cutout edges. Any exception
     * is swallowed, and the blank transparent bitmap of the same size is returned.
     */
    public final Bitmap applyFeather(Bitmap bitmap, int radius) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        try {
            // The rescaled copy replaces the field, so the next call starts from this size.
            this.featherMask = Bitmap.createScaledBitmap(this.featherMask, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap mergedBitmap = createFeatheredBitmap(bitmap, radius);
            Canvas canvas = new Canvas();
            canvas.setBitmap(createBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(mergedBitmap, 0.0f, 0.0f, paint);
            // SRC_IN keeps source pixels only where the destination, the blurred mask, is
            // non-transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(this.featherMask, 0.0f, 0.0f, paint);
            mergedBitmap.recycle();
        } catch (Exception unused) {
        }
        return createBitmap;
    }

    /**
     * Opens a dialog offering three output sizes based on the cached image's pixel size: full, 60%
     * and 40%. For a 4000 × 3000 source these are 4000 × 3000, 2400 × 1800 and 1600 × 1200; the
     * 40% option's label shows no dimensions. Each option passes its index 0, 1 or 2 to
     * ResolutionClickListener.
     */
    public final void showSaveDialog() {
        String filePath = ImageUtils.getPathFromUri(this, PhotoUtils.cachedUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int highWidth = (int) (outWidth * 0.6f);
        int highHeight = (int) (outHeight * 0.6f);
        int normalWidth = (int) (outWidth * 0.4f);
        int normalHeight = (int) (outHeight * 0.4f);
        Dialog dialog = new Dialog(this);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(R.layout.layout_save);
        TextView textView = (TextView) dialog.findViewById(R.id.btn_add_bg);
        textView.setText(getResources().getString(R.string.max_resol) + "\n\n" + outWidth + " x " + outHeight);
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setTextSize(16.0f);
        // Without its flag, an option stays visible but has no click listener; -1 is opaque white.
        if (this.allowAddBg) {
            textView.setOnClickListener(new ResolutionClickListener(this, dialog, outWidth, outHeight, 0));
            textView.setTextColor(-1);
        } else {
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
        TextView textView2 = (TextView) dialog.findViewById(R.id.btn_save_png);
        textView2.setText(getResources().getString(R.string.high_resol) + "\n\n" + highWidth + " x " + highHeight);
        textView2.setGravity(17);
        textView2.setTextSize(16.0f);
        if (this.allowHighRes) {
            textView2.setOnClickListener(new ResolutionClickListener(this, dialog, highWidth, highHeight, 1));
            textView2.setTextColor(-1);
        } else {
            textView2.setTextColor(Color.parseColor("#ffffff"));
        }
        TextView textView3 = (TextView) dialog.findViewById(R.id.btn_save_jpg);
        textView3.setText("\n" + getResources().getString(R.string.normal_resol) + "\n");
        textView3.setGravity(17);
        textView3.setTextSize(16.0f);
        if (this.allowNormalRes) {
            textView3.setOnClickListener(new ResolutionClickListener(this, dialog, normalWidth, normalHeight, 2));
            textView3.setTextColor(-1);
        } else {
            textView3.setTextColor(Color.parseColor("#ffffff"));
        }
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the options panel and restores the main title and save button; only a
        // second back asks about exiting.
        if (this.inOptionsMode) {
            this.mainOptionsLayout.setVisibility(View.VISIBLE);
            this.optionsLayout.setVisibility(View.GONE);
            this.titleText.setText("Image Enhancement");
            this.inOptionsMode = false;
            this.saveButton.setVisibility(View.VISIBLE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 6));
        builder.setNegativeButton("No", new DialogClickListener(5));
        // show can throw BadTokenException once the window is no longer valid; it is ignored so a
        // back press does not crash.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Turns on all three size options, marks add-background as selected and starts
            // BackgroundTask.
            case R.id.imgaddBG:
                this.allowAddBg = true;
                this.allowHighRes = true;
                this.allowNormalRes = true;
                this.saveJpgButton.setSelected(false);
                this.savePngButton.setSelected(false);
                this.addBgButton.setSelected(true);
                new BackgroundTask(this, 0, 0).execute(new String[0]);
                return;
            case R.id.imgbgtransparent:
                cycleBackground();
                return;
            // For JPEG, the logo layout is made visible just long enough to capture its drawing
            // cache as the watermark; createBitmap copies it because disabling the cache releases
            // it.
            case R.id.imgsaveJpg:
                this.allowAddBg = true;
                this.allowHighRes = true;
                this.allowNormalRes = true;
                this.saveJpgButton.setSelected(true);
                this.savePngButton.setSelected(false);
                this.addBgButton.setSelected(false);
                this.logoLayout.setVisibility(View.VISIBLE);
                this.logoLayout.setDrawingCacheEnabled(true);
                Bitmap createBitmap = Bitmap.createBitmap(this.logoLayout.getDrawingCache());
                this.watermarkBitmap = createBitmap;
                this.logoLayout.setDrawingCacheEnabled(false);
                this.logoLayout.setVisibility(View.INVISIBLE);
                showSaveDialog();
                // The dialog does not block, so isPngMode is already set by the time the user
                // picks a size.
                this.isPngMode = false;
                return;
            case R.id.imgsavePng:
                this.allowAddBg = true;
                this.allowHighRes = true;
                this.allowNormalRes = true;
                this.saveJpgButton.setSelected(false);
                this.savePngButton.setSelected(true);
                this.addBgButton.setSelected(false);
                showSaveDialog();
                this.isPngMode = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_feather);
        this.dialogText = (TextView) findViewById(R.id.dialogText);
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.bgImageView = (ImageView) findViewById(R.id.tbg_img);
        this.mainImageView = (ImageView) findViewById(R.id.main_img);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.featherControl = (SeekBar) findViewById(R.id.seekbar);
        TextView textView = (TextView) findViewById(R.id.txt_bgColor);
        TextView textView2 = (TextView) findViewById(R.id.txtsmooth);
        this.bgTransparentButton = (ImageView) findViewById(R.id.imgbgtransparent);
        this.bgTransparentButton.setClipToOutline(true);
        this.saveJpgButton = (TextView) findViewById(R.id.imgsaveJpg);
        this.addBgButton = (TextView) findViewById(R.id.imgaddBG);
        this.savePngButton = (TextView) findViewById(R.id.imgsavePng);
        this.mainOptionsLayout = (LinearLayout) findViewById(R.id.rlmain);
        this.optionsLayout = (LinearLayout) findViewById(R.id.rloption);
        this.cancelButton = (ImageView) findViewById(R.id.main_cancel);
        this.saveButton = (ImageView) findViewById(R.id.main_save);
        this.titleText = (TextView) findViewById(R.id.maintextview);
        try {
            // finish does not end this method; if cachedBitmap is missing, its dereference below
            // throws and is caught, so the bitmap fields stay null.
            if (PhotoUtils.cachedUri == null) {
                Toast.makeText(this, "Something Want wrong !!", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (PhotoUtils.cachedBitmap == null) {
                Toast.makeText(this, "Something Want wrong !!", Toast.LENGTH_SHORT).show();
                finish();
            }
            // The photo copy is loaded at the cut bitmap's width so it roughly matches before
            // applyFeather rescales it exactly.
            this.featherMask = ImageUtils.loadScaledBitmapFromUri(PhotoUtils.cachedUri, this, PhotoUtils.cachedBitmap.getWidth());
            this.currentBitmap = PhotoUtils.cachedBitmap;
            this.originalBitmap = this.currentBitmap;
            // Clearing the static hands the bitmap over to this activity so it is not referenced
            // from two places.
            PhotoUtils.cachedBitmap = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.canvasHeight = heightPixels - ImageUtils.dpToPx(this, 105);
        this.displayWidth = this.screenWidth;
        // Posting runs the setup after the first layout pass, when view sizes are known.
        this.mainLayout.post(new LayoutSetupRunnable(this, 0));
        this.featherControl.setProgress(0);
        // cachedUri is replaced with this launch's intent data only after the mask was loaded from
        // the previous value; the dialog and the saves read the new one.
        PhotoUtils.cachedUri = getIntent().getData();
        this.cancelButton.setOnClickListener(new ActionClickListener(this, 0));
        this.saveButton.setOnClickListener(new ActionClickListener(this, 1));
        this.bgTransparentButton.setOnClickListener(this);
        DragTouchListener dragTouchListener = new DragTouchListener(2);
        dragTouchListener.dragEnabled = true;
        this.mainImageView.setOnTouchListener(dragTouchListener);
        this.featherControl.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        this.saveJpgButton.setOnClickListener(this);
        this.savePngButton.setOnClickListener(this);
        this.addBgButton.setOnClickListener(this);
        // With bgIndex starting at 1, this shows tbg1 and moves the index to 2.
        cycleBackground();
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Later resumes, such as returning from a launched screen, hide the progress overlay.
        if (this.firstResume) {
            this.firstResume = false;
            return;
        }
        LinearLayout linearLayout = this.progressLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a JPEG at the requested size. It loads the source at that size, scales currentBitmap
     * to match and merges the two with ImageUtils.mergeBitmaps. It fills the background white,
     * since JPEG has no alpha, and adds the watermark bottom-right unless AdConfig.isPurchased.
     * Whether it succeeds or fails, currentBitmap is then rebuilt from originalBitmap at the
     * slider radius. Failures can retry at 90% of the size (2000, 1800, 1620, …) while
     * allowNormalRes and saved are both false.
     */
    public final void saveJpg(File file, int size) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.loadScaledBitmapFromUri(PhotoUtils.cachedUri, this, size);
            float width = (float) bitmap.getWidth();
            float height = (float) bitmap.getHeight();
            float watermarkWidth = (float) this.watermarkBitmap.getWidth();
            float watermarkHeight = (float) this.watermarkBitmap.getHeight();
            // Aspect ratios of the watermark, used to keep its shape when it must be shrunk.
            float aspect = watermarkWidth / watermarkHeight;
            float inverseAspect = watermarkHeight / watermarkWidth;
            this.currentBitmap = Bitmap.createScaledBitmap(this.currentBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            this.currentBitmap = ImageUtils.mergeBitmaps(bitmap, this.currentBitmap);
            bitmap.recycle();
            // A watermark larger than the output is fitted to the output's width, or else to its
            // height; e.g. 600 × 150 on a 400 × 800 image becomes 400 × 100.
            if (watermarkWidth > width) {
                this.watermarkBitmap = Bitmap.createScaledBitmap(this.watermarkBitmap, (int) width, (int) (width * inverseAspect), false);
            } else if (watermarkHeight > height) {
                this.watermarkBitmap = Bitmap.createScaledBitmap(this.watermarkBitmap, (int) (height * aspect), (int) height, false);
            }
            Bitmap createBitmap = Bitmap.createBitmap(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), this.currentBitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            // -1 paints opaque white under the cutout.
            canvas.drawColor(-1);
            canvas.drawBitmap(this.currentBitmap, 0.0f, 0.0f, (Paint) null);
            if (!AdConfig.isPurchased) {
                Bitmap watermark = this.watermarkBitmap;
                // Offsetting by the output size minus the watermark size puts it flush in the
                // bottom-right corner.
                canvas.drawBitmap(watermark, width - ((float) watermark.getWidth()), height - ((float) this.watermarkBitmap.getHeight()), (Paint) null);
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // A failed write, such as on a full disk, shows only in compress's result.
                if (!createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("Could not write " + file.getPath());
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            createBitmap.recycle();
            this.watermarkBitmap.recycle();
            this.saved = true;
            // Asks the media scanner to index the file at outputPath.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.outputPath))));
            try {
                bitmap.recycle();
                // Radius 0 reuses the unfeathered original directly, since the blur filter needs a
                // positive radius.
                if (this.featherControl.getProgress() == 0) {
                    this.currentBitmap = this.originalBitmap;
                } else {
                    this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
                }
                if (!this.allowNormalRes) {
                    if (!this.saved) {
                        saveJpg(file, (int) (((float) size) * 0.9f));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            e2.getMessage();
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (this.featherControl.getProgress() == 0) {
                this.currentBitmap = this.originalBitmap;
            } else {
                this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
            }
            // Retry at a smaller size
            if (!this.allowNormalRes) {
                if (!this.saved) {
                    saveJpg(file, (int) (((float) size) * 0.9f));
                }
            }
        } catch (Throwable th) {
            // Any other failure, such as a false compress result or a file error, gets the same
            // cleanup, restore and retry rule.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (this.featherControl.getProgress() == 0) {
                this.currentBitmap = this.originalBitmap;
            } else {
                this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
            }
            if (!this.allowNormalRes && !this.saved) {
                saveJpg(file, (int) (((float) size) * 0.9f));
            }
        }
    }

    /**
     * PNG counterpart of saveJpg. It uses the same load, scale and merge at the given size, but
     * has no white fill and no watermark, so transparency is kept in the file. The restore of
     * currentBitmap and the 90% retry rule work the same way.
     */
    public final void savePng(File file, int size) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.loadScaledBitmapFromUri(PhotoUtils.cachedUri, this, size);
            Bitmap scaledSource = this.currentBitmap;
            this.currentBitmap = Bitmap.createScaledBitmap(scaledSource, bitmap.getWidth(), bitmap.getHeight(), true);
            this.currentBitmap = ImageUtils.mergeBitmaps(bitmap, this.currentBitmap);
            bitmap.recycle();
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // A failed write, such as on a full disk, shows only in compress's result.
                if (!this.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    throw new IOException("Could not write " + file.getPath());
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            this.saved = true;
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.outputPath))));
            try {
                bitmap.recycle();
                // currentBitmap now holds the merged output, so the preview is rebuilt from
                // originalBitmap.
                if (this.featherControl.getProgress() == 0) {
                    this.currentBitmap = this.originalBitmap;
                } else {
                    this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
                }
                if (!this.allowNormalRes) {
                    if (!this.saved) {
                        savePng(file, (int) (((float) size) * 0.9f));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            e2.getMessage();
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (this.featherControl.getProgress() == 0) {
                this.currentBitmap = this.originalBitmap;
            } else {
                this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
            }
            // Retry at a smaller size
            if (!this.allowNormalRes) {
                if (!this.saved) {
                    savePng(file, (int) (((float) size) * 0.9f));
                }
            }
        } catch (Throwable th) {
            // Failures other than out-of-memory, including a false compress result, are handled
            // the same way as out-of-memory.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (this.featherControl.getProgress() == 0) {
                this.currentBitmap = this.originalBitmap;
            } else {
                this.currentBitmap = applyFeather(this.originalBitmap, this.featherControl.getProgress());
            }
            if (!this.allowNormalRes && !this.saved) {
                savePng(file, (int) (((float) size) * 0.9f));
            }
        }
    }
}
