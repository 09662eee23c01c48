/*
 * Lets the user place one photo inside a square frame and restyle the background behind it, then
 * capture the frame as a single bitmap. onCreate takes the photo from the static BitmapHolder,
 * scales it down to screen width, shows it in the foreground view and fills the background view
 * with a blurred copy. The background can then be tinted with a palette colour, tiled with a
 * pattern or filled with a two-colour gradient; the foreground's own background colour is picked
 * from the same palette. Tool panels are switched through showOptionLayout, and each selection
 * callback updates the views and then scrolls its list with the one shared smooth scroller.
 */
package photo.editor.oldify.SquareShapeImageEditing;

import callback.StatusPickerCallback;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.listeners.SlowSmoothScroller;

import options.OptionClickListener;
import options.OptionSeekBarListener;
import options.OptionSelectionListener;

import photo.effects.color.ColorBlendAdapter;
import photo.effects.color.ColorFilterAdapter;
import photo.effects.color.EffectAdapterBase;
import photo.effects.color.PatternAdapter;

import java.util.Random;

import app.core.CallbackAdapter;

import base.BaseActivity;

import app.gallery.DialogClickListener;

import app.flow.PhotoUtils;

import holder.BitmapHolder;

import touch.SquareTouchListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Implements OptionSelectionListener so the colour, border-colour and pattern adapters can report
 * the tapped index back here.
 */
public class SqurepicActivity extends BaseActivity implements OptionSelectionListener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView back, done;
    public TextView save;
    public FrameLayout squarePicLayout;
    public ImageView bgImageView, squareImageView;
    public SeekBar blurseekbar, padding_seekbar;
    public LinearLayout blurbg_LL, color_LL, border_color_LL, gradient_LL, pattern_LL, cutebg_LL;
    public RecyclerView colorHV, border_colorHV, patternHV;
    public LinearLayout OP_enhance, OP_blur, OP_color, OP_gradient, OP_bgs, OP_patturn, progreebarLL;
    public LinearLayout addbg;
    public ImageView original_img_icon;
    public LinearLayout main_optionLL;
    public ImageView closeadjust;
    public RelativeLayout optionLayout;
    public Animation slideUpAnimation;
    public ActivityResultLauncher photoPickLauncher;
    public ActivityResultLauncher cropLauncher;
    public LinearLayoutCompat newGradient, randomGradient;
    public TextView dialogText;
    /**
     * Palette read from a resource array in onCreate; both colour lists are built on it, and their
     * callbacks index into it, so the positions they report must fall inside this array.
     */
    public int[] colors;
    /**
     * Holds 81 tile drawables, ptn0 to ptn80; onPatternSelected uses the index the pattern list
     * reports to pick one.
     */
    public final int[] patterns = {R.drawable.ptn0,
            R.drawable.ptn1,
            R.drawable.ptn2,
            R.drawable.ptn3,
            R.drawable.ptn4,
            R.drawable.ptn5,
            R.drawable.ptn6,
            R.drawable.ptn7,
            R.drawable.ptn8,
            R.drawable.ptn9,
            R.drawable.ptn10,
            R.drawable.ptn11,
            R.drawable.ptn12,
            R.drawable.ptn13,
            R.drawable.ptn14,
            R.drawable.ptn15,
            R.drawable.ptn16,
            R.drawable.ptn17,
            R.drawable.ptn18,
            R.drawable.ptn19,
            R.drawable.ptn20,
            R.drawable.ptn21,
            R.drawable.ptn22,
            R.drawable.ptn23,
            R.drawable.ptn24,
            R.drawable.ptn25,
            R.drawable.ptn26,
            R.drawable.ptn27,
            R.drawable.ptn28,
            R.drawable.ptn29,
            R.drawable.ptn30,
            R.drawable.ptn31,
            R.drawable.ptn32,
            R.drawable.ptn33,
            R.drawable.ptn34,
            R.drawable.ptn35,
            R.drawable.ptn36,
            R.drawable.ptn37,
            R.drawable.ptn38,
            R.drawable.ptn39,
            R.drawable.ptn40,
            R.drawable.ptn41,
            R.drawable.ptn42,
            R.drawable.ptn43,
            R.drawable.ptn44,
            R.drawable.ptn45,
            R.drawable.ptn46,
            R.drawable.ptn47,
            R.drawable.ptn48,
            R.drawable.ptn49,
            R.drawable.ptn50,
            R.drawable.ptn51,
            R.drawable.ptn52,
            R.drawable.ptn53,
            R.drawable.ptn54,
            R.drawable.ptn55,
            R.drawable.ptn56,
            R.drawable.ptn57,
            R.drawable.ptn58,
            R.drawable.ptn59,
            R.drawable.ptn60,
            R.drawable.ptn61,
            R.drawable.ptn62,
            R.drawable.ptn63,
            R.drawable.ptn64,
            R.drawable.ptn65,
            R.drawable.ptn66,
            R.drawable.ptn67,
            R.drawable.ptn68,
            R.drawable.ptn69,
            R.drawable.ptn70,
            R.drawable.ptn71,
            R.drawable.ptn72,
            R.drawable.ptn73,
            R.drawable.ptn74,
            R.drawable.ptn75,
            R.drawable.ptn76,
            R.drawable.ptn77,
            R.drawable.ptn78,
            R.drawable.ptn79,
            R.drawable.ptn80};
    public Bitmap originalBitmap, workingBitmap;
    public int screenWidth, screenHeight;
    public ColorFilterAdapter colorAdapter;
    public PatternAdapter patternAdapter;
    /**
     * Selects the gradient direction in applyGradient; only 1 to 8 are mapped, and the default of
     * 1 is top to bottom.
     */
    public int gradientOrientation = 1;
    /**
     * Start and end colours of the gradient; both entries are 0 until something writes them.
     */
    public final int[] gradientColors = new int[2];
    public GradientDrawable gradientDrawable;
    public LinearLayoutManager colorLayoutManager;
    public LinearLayoutManager border_color_linearLayoutManager;
    public LinearLayoutManager patternLayoutManager;
    /**
     * One scroller is reused for the colour, border-colour and pattern lists; each
     * scrollToSelected call retargets it before starting the scroll.
     */
    public SlowSmoothScroller smoothScroller;
    /**
     * Lets onResume skip the progress-overlay hide on the first resume after creation.
     */
    public boolean firstResume = true;

    /**
     * Snapshots the frame by drawing its views into a new ARGB_8888 bitmap sized from the layout
     * params, not the measured size; this needs the explicit positive width and height set in
     * onCreate, since a MATCH_PARENT param of -1 would make createBitmap throw. Re-running layout
     * with the current bounds before drawing makes sure the children are positioned.
     */
    public static Bitmap layoutToBitmap(FrameLayout layout) {
        Bitmap finalbitmap = Bitmap.createBitmap(layout.getLayoutParams().width, layout.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalbitmap);
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        layout.draw(canvas);
        return finalbitmap;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        // A value of 4 is View.INVISIBLE, which showOptionLayout sets on the main bar while a tool
        // panel is open; back then only closes the panel and returns to the main bar instead of
        // asking to leave.
        if (this.main_optionLL.getVisibility() == 4) {
            showOptionLayout(null);
            return;
        }
        // With no panel open, back asks for confirmation, because leaving discards the edit.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 8));
        builder.setNegativeButton("No", new DialogClickListener(7));
        builder.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squrepic);

        // Both result launchers are registered here during creation, before any click listener
        // that could start a pick or crop is attached.
        this.photoPickLauncher = registerForResult(new StatusPickerCallback(this, 9), new ActivityResultContracts.StartActivityForResult());
        this.cropLauncher = registerForResult(new CallbackAdapter(this, 10), new ActivityResultContracts.StartActivityForResult());
        this.newGradient = (LinearLayoutCompat) findViewById(R.id.newgradient);
        this.randomGradient = (LinearLayoutCompat) findViewById(R.id.randomgradient);
        this.dialogText = (TextView) findViewById(R.id.dialogText);
        this.progreebarLL = (LinearLayout) findViewById(R.id.progreebarLL);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // Each clickable view gets its own OptionClickListener index, from 0 to 13; the listener
        // dispatches on that number, so indices must stay unique.
        this.newGradient.setOnClickListener(new OptionClickListener(this, 0));
        this.randomGradient.setOnClickListener(new OptionClickListener(this, 1));
        this.closeadjust = (ImageView) findViewById(R.id.closesickeradjust);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.blurbg_LL = (LinearLayout) findViewById(R.id.blurbg_LL);
        this.color_LL = (LinearLayout) findViewById(R.id.color_LL);
        this.gradient_LL = (LinearLayout) findViewById(R.id.gradient_LL);
        this.pattern_LL = (LinearLayout) findViewById(R.id.pattern_LL);
        this.cutebg_LL = (LinearLayout) findViewById(R.id.cutebg_LL);
        this.border_color_LL = (LinearLayout) findViewById(R.id.border_color_LL);
        this.padding_seekbar = (SeekBar) findViewById(R.id.padding_seekbar);
        this.blurseekbar = (SeekBar) findViewById(R.id.blurseekbar);
        this.optionLayout = (RelativeLayout) findViewById(R.id.optionLL);
        this.main_optionLL = (LinearLayout) findViewById(R.id.main_optionLL);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.addbg);
        this.addbg = linearLayout;
        // Clipping to the outline lets the view's background shape, such as rounded corners, also
        // trim its children.
        linearLayout.setClipToOutline(true);
        this.addbg.setOnClickListener(new OptionClickListener(this, 2));
        ImageView imageView = (ImageView) findViewById(R.id.original_img_icon);
        this.original_img_icon = imageView;
        imageView.setClipToOutline(true);
        this.original_img_icon.setOnClickListener(new OptionClickListener(this, 3));
        this.OP_enhance = (LinearLayout) findViewById(R.id.OP_enhance);
        this.OP_blur = (LinearLayout) findViewById(R.id.OP_blur);
        this.OP_color = (LinearLayout) findViewById(R.id.OP_color);
        this.OP_gradient = (LinearLayout) findViewById(R.id.OP_gradient);
        this.OP_bgs = (LinearLayout) findViewById(R.id.OP_bgs);
        this.OP_patturn = (LinearLayout) findViewById(R.id.OP_patturn);
        this.back = (ImageView) findViewById(R.id.back);
        this.done = (ImageView) findViewById(R.id.done);
        this.save = (TextView) findViewById(R.id.save);
        this.colorHV = (RecyclerView) findViewById(R.id.colorHV);
        this.border_colorHV = (RecyclerView) findViewById(R.id.border_colorHV);
        this.patternHV = (RecyclerView) findViewById(R.id.patternHV);
        RecyclerView cutebgHV = (RecyclerView) findViewById(R.id.cutebgHV);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.squrepicRL);
        this.squarePicLayout = frameLayout;
        // The frame is square, using the display width for both sides, and layoutToBitmap relies
        // on these explicit params.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, Gravity.CENTER));
        this.bgImageView = (ImageView) findViewById(R.id.bgsqureimgview);
        ImageView imageView2 = (ImageView) findViewById(R.id.squreimgview);
        this.squareImageView = imageView2;
        imageView2.setOnTouchListener(new SquareTouchListener());
        // The photo arrives through a static holder, not through the intent; an OutOfMemoryError
        // here ends the screen with a toast.
        try {
            this.originalBitmap = BitmapHolder.bitmap;
        } catch (OutOfMemoryError unused) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A null holder means there is nothing to edit, so the activity closes at once.
        if (this.originalBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.screenWidth = PhotoUtils.getScreenWidth(this);
        this.screenHeight = PhotoUtils.getScreenHeight(this);
        Bitmap bitmap = this.originalBitmap;
        // Only images wider than the screen are scaled, and the height keeps the aspect ratio:
        // 2160x2880 with a screen width of 1080 becomes 1080x1440, while narrower images stay as
        // they are.
        if (bitmap.getWidth() > this.screenWidth) {
            int i = this.screenWidth;
            this.originalBitmap = PhotoUtils.resizeBitmap(bitmap, i, (bitmap.getHeight() * i) / bitmap.getWidth());
        }
        // Both fields point to the same bitmap at this stage.
        this.workingBitmap = this.originalBitmap;
        this.squareImageView.setImageBitmap(this.workingBitmap);
        // Clearing the static reference means the bitmap is now reachable only through this
        // activity, so it can be collected when the activity goes.
        BitmapHolder.bitmap = null;
        System.gc();
        this.save.setOnClickListener(new OptionClickListener(this, 4));
        this.closeadjust.setOnClickListener(new OptionClickListener(this, 5));
        this.back.setOnClickListener(new OptionClickListener(this, 6));
        this.done.setOnClickListener(new OptionClickListener(this, 7));
        this.OP_enhance.setOnClickListener(new OptionClickListener(this, 8));
        this.OP_blur.setOnClickListener(new OptionClickListener(this, 9));
        this.OP_color.setOnClickListener(new OptionClickListener(this, 10));
        this.OP_gradient.setOnClickListener(new OptionClickListener(this, 11));
        this.OP_patturn.setOnClickListener(new OptionClickListener(this, 12));
        this.OP_bgs.setOnClickListener(new OptionClickListener(this, 13));
        try {
            // Copies each palette entry into a plain int array, using 0 for any entry that is not
            // a colour, then recycles the TypedArray as the framework requires.
            TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int i2 = 0;
            int[] iArr = new int[typedArray.length()];
            while (i2 < typedArray.length()) {
                iArr[i2] = typedArray.getColor(i2, 0);
                i2++;
            }
            typedArray.recycle();
            this.colors = iArr;
        } catch (Exception ignored) {
        }
        // All three lists scroll horizontally, and their layout managers are kept in fields
        // because scrollToSelected reads the visible positions from them.
        this.colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.colorHV.setHasFixedSize(true);
        this.colorHV.setLayoutManager(this.colorLayoutManager);
        this.colorAdapter = new ColorFilterAdapter(this, this.colors);
        this.colorHV.setAdapter(this.colorAdapter);
        this.padding_seekbar.setOnSeekBarChangeListener(new OptionSeekBarListener(this, 0));
        this.border_color_linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.border_colorHV.setHasFixedSize(true);
        this.border_colorHV.setLayoutManager(this.border_color_linearLayoutManager);
        // The border list shares the palette with the tint list but uses a blend adapter, whose
        // taps end in onBorderColorSelected.
        this.border_colorHV.setAdapter(new ColorBlendAdapter(this, this.colors));
        this.patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.patternHV.setHasFixedSize(true);
        this.patternHV.setLayoutManager(this.patternLayoutManager);
        this.patternAdapter = new PatternAdapter(this, this.patterns);
        this.patternHV.setAdapter(this.patternAdapter);
        this.blurseekbar.setOnSeekBarChangeListener(new OptionSeekBarListener(this, 1));
        Bitmap blurBitmap;
        try {
            // 25 is the largest radius the RenderScript blur intrinsic accepts; if blurring
            // throws, the screen closes with a low-memory toast.
            blurBitmap = blurBitmap(this.originalBitmap, 25);
        } catch (Exception unused2) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The same blurred bitmap becomes the frame background and the thumbnail on the
        // original-background option.
        Glide.with(this).load(blurBitmap).transition(DrawableTransitionOptions.withCrossFade()).into(this.bgImageView);
        Glide.with(this).load(blurBitmap).into(this.original_img_icon);
        System.gc();

        // A colour of 0 is a fully transparent tint, so the blurred background starts uncoloured.
        this.bgImageView.setColorFilter(0);
        // Passing null opens the screen on the main option bar with every tool panel hidden.
        showOptionLayout(null);
        this.smoothScroller = new SlowSmoothScroller(this, 3);
    }

    @Override
    public final void onDestroy() {
        // The pattern selection is static and so outlives this activity; resetting it means the
        // next editor starts with no pattern highlighted.
        PatternAdapter.selectedPosition = -1;

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Written on every resume, so this screen's value is restored after another screen has
        // changed it.
        BitmapHolder.mode = 3;
        // The progress overlay is hidden only when the activity comes back to the foreground, for
        // example on return from a launched screen, not on the first resume after onCreate.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (this.progreebarLL != null) {
            this.progreebarLL.setVisibility(View.GONE);
        }
    }

    // Chooses the scroll target from where the tapped item sits among the visible ones.
    public final void scrollToSelected(int i, LinearLayoutManager linearLayoutManager) {
        try {
            // Branches on where the tapped item sits. Near the left edge, the target moves one or
            // two positions left, clamped at 0: first visible 5 and tap 5 gives 4, tap 6 gives 4.
            // Near the right edge, it moves past the tap: last visible 9 and tap 10 gives 11.
            // Left-edge checks come first, so an item matching both sides scrolls left. If no
            // branch matches, no new target is set before the scroll starts.
            if (linearLayoutManager.findFirstVisibleItemPosition() == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.smoothScroller.setTargetPosition(i - 1);
                } else {
                    this.smoothScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.smoothScroller.setTargetPosition(i - 1);
                } else {
                    this.smoothScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == i) {
                this.smoothScroller.setTargetPosition(i + 2);
            } else if (linearLayoutManager.findLastVisibleItemPosition() == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            }
        } catch (NumberFormatException unused) {
            return;
        }
        // Any exception from starting the scroll is swallowed, so a failed scroll leaves the
        // selection already applied.
        try {
            linearLayoutManager.startSmoothScroll(this.smoothScroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onColorSelected(int i) {
        // A colour tint and a pattern are mutually exclusive on the background, so the pattern
        // highlight is cleared and its list redrawn; the effect selection is reset the same way.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            this.patternAdapter.notifyDataSetChanged();
        }
        if (EffectAdapterBase.selectedPosition != -1) {
            EffectAdapterBase.selectedPosition = -1;
        }
        // ImageView.setColorFilter(int) applies the colour in SRC_ATOP mode, tinting whatever
        // background image is currently shown.
        this.bgImageView.setColorFilter(this.colors[i]);
        scrollToSelected(i, this.colorLayoutManager);
    }

    @Override
    public final void onBorderColorSelected(int i) {
        // Changes only the foreground view's background colour; the photo bitmap and the
        // background layer are not touched.
        this.squareImageView.setBackgroundColor(this.colors[i]);
        scrollToSelected(i, this.border_color_linearLayoutManager);
    }

    @Override
    public final void onPatternSelected(int i) {
        // Mirror of onColorSelected: the colour highlight is cleared and the tint removed so the
        // tiles show in their own colours.
        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1;
            this.colorAdapter.notifyDataSetChanged();
        }
        if (EffectAdapterBase.selectedPosition != -1) {
            EffectAdapterBase.selectedPosition = -1;
        }
        this.bgImageView.setColorFilter(0);
        try {
            // The tile bitmap is sized to the background view's current size; if that view has not
            // been laid out, its width or height is 0, createBitmap throws
            // IllegalArgumentException, and this catch shows the toast and finishes. An
            // OutOfMemoryError while decoding the tile is caught here too.
            Glide.with(this).load(createPatternBitmap(this.patterns[i], this.bgImageView.getWidth(), this.bgImageView.getHeight())).transition(DrawableTransitionOptions.withCrossFade()).into(this.bgImageView);
        } catch (Exception | OutOfMemoryError unused) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs even after the catch branch has called finish.
        scrollToSelected(i, this.patternLayoutManager);
    }

    /**
     * Hides all six tool panels first so at most one is visible. With null, the main bar returns
     * and the panel container is removed. Otherwise the main bar turns INVISIBLE, keeping its
     * space, which onBackPressed checks; the given panel shows and the container slides up.
     */
    public final void showOptionLayout(LinearLayout linearLayout) {
        this.color_LL.setVisibility(View.GONE);
        this.border_color_LL.setVisibility(View.GONE);
        this.gradient_LL.setVisibility(View.GONE);
        this.blurbg_LL.setVisibility(View.GONE);
        this.pattern_LL.setVisibility(View.GONE);
        this.cutebg_LL.setVisibility(View.GONE);
        if (linearLayout == null) {
            this.main_optionLL.setVisibility(View.VISIBLE);
            this.optionLayout.setVisibility(View.GONE);
            return;
        }
        this.main_optionLL.setVisibility(View.INVISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        this.optionLayout.setVisibility(View.VISIBLE);
        this.optionLayout.startAnimation(this.slideUpAnimation);
    }

    /**
     * A null class closes this screen; otherwise an explicit intent for that class goes to the
     * base activity's launcher with code 0.
     */
    public final void navigateTo(Class activityClass) {
        if (activityClass == null) {
            finish();
        } else launchActivity(0, this, new Intent(this, activityClass));
    }

    /**
     * Maps gradientOrientation 1 to 8 onto directions that turn 45 degrees clockwise per step: 1
     * top to bottom, 3 right to left, 5 bottom to top, 7 left to right, with the diagonals
     * between. Any other value builds no new drawable, so the previous gradient is shown again.
     */
    public final void applyGradient() {
        int i = gradientOrientation;
        if (i == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        } else if (i == 2) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors);
        } else if (i == 3) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors);
        } else if (i == 4) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors);
        } else if (i == 5) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        } else if (i == 6) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        } else if (i == 7) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        } else if (i == 8) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
        }
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setCornerRadius(0.0f);
        // Glide cross-fades the new gradient over the current background, so repeated taps animate
        // rather than snap.
        Glide.with(this).load(gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(this.bgImageView);
    }

    /**
     * Blurs a 40% copy rather than the full image, which is cheaper and spreads the same radius
     * over more of the picture: 1080x1440 becomes 432x576 before blurring. Nearest-neighbour
     * scaling is enough because the blur smooths it out. Radius i must lie in the intrinsic's
     * range of above 0 up to 25.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int i) {
        Bitmap copy = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f), Math.round(bitmap.getHeight() * 0.4f), false);
        // A second bitmap of the same size receives the blur result, so the input allocation and
        // the output allocation stay separate.
        Bitmap output = Bitmap.createBitmap(copy);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, copy);
        Allocation tmpOut = Allocation.createFromBitmap(rs, output);
        theIntrinsic.setRadius(i);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(output);
        // Each RenderScript object is destroyed once the result is copied back into output,
        // freeing native memory on every call.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return output;
    }

    public final int randomColor() {
        Random random = new Random();
        // Alpha is fixed at 255 so the colour is opaque; each RGB channel is drawn from 0 to 255,
        // and every call seeds a new Random.
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Fills an i2 by i3 bitmap with resource i repeated in both directions through a REPEAT bitmap
     * shader, so the tiles stay at their decoded size however large the target is.
     */
    public final Bitmap createPatternBitmap(int i, int i2, int i3) {
        Rect rect = new Rect(0, 0, i2, i3);
        Paint paint = new Paint();
        // Decoding the tile happens outside the try below, so a failure here goes to the caller
        // instead of this catch.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(this.getResources(), i, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmapbk = null;
        try {
            bitmapbk = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapbk);
            canvas.drawRect(rect, paint);
            return bitmapbk;
        } catch (OutOfMemoryError unused) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return bitmapbk;
        }
    }

}
