/*
 * Builds a framed picture editor around a bitmap that an earlier screen leaves in BitmapHolder.
 * onCreate takes that bitmap and shrinks it to screen width if needed. It then blurs it, shows it
 * as the default background behind a resizable frame, and clears the holder. The user can tint
 * that background with a solid color from one horizontal strip, replace it with a tiled pattern
 * from a second strip or a two-color gradient, change the frame's aspect ratio, and place stickers
 * inside the frame. Both strips share one smooth scroller and report taps through onColorSelected
 * and onPatternSelected, and each of these clears the other strip's static selection marker. The
 * field currentMode records which background kind was picked last, hideBgImage reads it after a
 * frame resize, and the scroller must exist before any strip tap scrolls.
 */
package photo.editor.oldify.ScrapBookCollageMaker;

import touch.StickerTouchListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.ScrapbookBinding;
import app.gallery.DialogClickListener;

import base.BaseActivity;

import sticker.ComponentInfo;
import sticker.StickerView;

import com.bumptech.glide.Glide;
import utils.ViewUtils;

import handlers.ActionResultCallback;
import handlers.ClickHandler;
import handlers.DelayedRunnable;
import handlers.PickImageCallback;
import handlers.SeekHandler;

import app.listeners.SlowSmoothScroller;

import listeners.EffectListener;

import photo.effects.color.ColorFilterAdapter;
import photo.effects.color.EffectAdapterBase;
import photo.effects.color.PatternAdapter;

import java.util.Random;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import holder.BitmapHolder;

import app.flow.PhotoUtils;

import photo.editor.oldify.activities.CropImageActivitySqurePic;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import uz.shift.colorpicker.LineColorPicker;

public class ScrapbookActivity extends BaseActivity implements EffectListener, View.OnClickListener {
    /**
     * Zero, used in two roles. Passed to setColorFilter, it gives a fully transparent tint that
     * leaves the background image's colors as they are. Passed to setCornerRadius, it gives the
     * gradient square corners.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Pattern tiles by strip position. PatternAdapter receives this array, and onPatternSelected
     * uses the tapped position as a direct index, so positions must stay within the 81 entries, 0
     * through 80. The order here decides each tile's slot in the strip and the value later stored
     * in selectedBg.
     */
    public final int[] drawableResources = new int[]{R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39, R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80};
    /**
     * androidColors comes from the androidcolors resource array and backs the color strip, where
     * onColorSelected indexes it by tapped position. rainbowColors comes from the rainbow array
     * and fills the line color picker. Both are filled in onCreate, and any entry that getColor
     * cannot resolve becomes 0 through its default argument.
     */
    public int[] androidColors, rainbowColors;
    /**
     * Selection is tracked in a static selectedPosition on the adapter class, not on this
     * instance. onPatternSelected therefore writes -1 to the class field and then calls
     * notifyDataSetChanged on this instance so the color strip redraws without a highlight.
     */
    public ColorFilterAdapter colorAdapter; //your color adapter
    /**
     * Counterpart of colorAdapter for the pattern strip. Its static selectedPosition is reset by
     * onColorSelected when a color is chosen and by onDestroy, because a static value outlives
     * this activity and would otherwise carry the last highlight into the next instance of this
     * screen.
     */
    public PatternAdapter patternAdapter;
    /**
     * Assembled by hand in onCreate from views already located in the inflated tree.
     * highlightSelectedOption reads its ratio icons, texts and layouts, and compares the tapped
     * layout against the binding's layout fields by identity.
     */
    public ScrapbookBinding binding;
    public SlowSmoothScroller snapScroller;
    /**
     * Horizontal, non-reversed managers for the color and pattern strips. updateSnapPosition
     * receives the manager of the strip that was tapped and reads its first and last visible
     * positions, so passing the other strip's manager would compare the tapped position against
     * the wrong scroll state.
     */
    public LinearLayoutManager colorLayoutManager, patternLayoutManager;
    /**
     * Gradient entries whose taps go to ClickHandler instances built with codes 1 and 2.
     */
    public LinearLayoutCompat newGradientLayout, randomGradientLayout;
    /**
     * Replaced by applyGradient on each call with a new drawable built from gradientType and
     * gradientColors, then loaded into bgImageView. Holding it in a field keeps the last gradient
     * reachable after the call.
     */
    public GradientDrawable gradientDrawable;
    /**
     * Hidden by onResume on every resume except the first, so it stays as the layout defines it
     * until the user comes back from another screen.
     */
    public LinearLayout progressLayout;
    /**
     * Loaded once in onCreate and restarted on optionLayout each time showOptionPanel opens a
     * panel. Returning to the main row does not play it.
     */
    public Animation slideUpAnim;
    /**
     * opacitySeekBar and hueSeekBar mirror the selected sticker. addSticker copies the sticker's
     * alpha and hue progress into them, and applyStickerColor puts hue back to 0. When the value
     * changes, setProgress notifies the attached SeekHandler listeners with fromUser false, so
     * these writes reach the same listeners a drag would.
     */
    public SeekBar opacitySeekBar, hueSeekBar;
    /**
     * Held as a plain View, so every use checks instanceof StickerView before casting. addSticker
     * sets it to the newest sticker, and that sticker is the one hideStickerBorder and
     * applyStickerColor act on.
     */
    public View selectedSticker;
    /**
     * The ten aspect-ratio entries. Each has this activity as its click listener, and onClick
     * tells them apart by view id. A new ratio therefore needs a registration in onCreate, a case
     * in onClick, and its icon and label in highlightSelectedOption.
     */
    public LinearLayout freeRatioLayout, ratio1x1Layout, ratio2x3Layout, ratio3x2Layout, ratio3x4Layout, ratio4x3Layout, ratio4x6Layout, ratio6x4Layout, ratio9x16Layout, ratio16x9Layout;
    /**
     * bgImageView is the background layer. onCreate loads the blurred source into it,
     * onColorSelected tints it, onPatternSelected and applyGradient load new content into it, and
     * hideBgImage and onPatternSelected switch its visibility. closeAdjustIcon and
     * clearColorFilter get ClickHandler codes 10 and 6.
     */
    public ImageView bgImageView, closeAdjustIcon, clearColorFilter;
    /**
     * The frame whose size carries the aspect ratio and whose children include the stickers.
     * onCreate starts it as a display-width square, applyAspectRatio and the free-ratio case
     * replace its layout params, and addSticker centers new stickers using its current width and
     * height.
     */
    public FrameLayout squarePicLayout;
    /**
     * The area the frame is fitted into. applyAspectRatio uses its measured height as the height
     * limit, and the free ratio copies its measured width and height. Both read 0 until it has
     * been laid out.
     */
    public FrameLayout mainLayout;
    /**
     * Copied from BitmapHolder.bitmap in onCreate and, if wider than the screen, replaced by a
     * version scaled to screen width. onCreate blurs it for the initial background.
     */
    public Bitmap sourceBitmap;
    /**
     * Strips for solid colors and pattern tiles. Each gets its own horizontal layout manager and
     * has a fixed size set, so changes in adapter content do not make the strip request a new size
     * for itself.
     */
    public RecyclerView colorRecycler, patternRecycler;
    /**
     * Top-bar controls: backIcon gets ClickHandler code 9 and doneIcon gets code 11, while
     * saveText below gets code 12.
     */
    public ImageView backIcon, doneIcon;
    public TextView saveText;
    /**
     * Entries of the main option row. Their ClickHandler codes are 13 for enhance, 14 for aspect
     * ratio, 15 for blur, 16 for color, 17 for gradient, 7 for pattern and 8 for backgrounds.
     */
    public LinearLayout enhanceOption, aspectRatioOption, blurOption, colorOption, gradientOption, patternOption, bgsOption;
    /**
     * Holds whichever tool panel is open, and is GONE while the main row shows.
     */
    public RelativeLayout optionLayout;
    /**
     * Set INVISIBLE rather than GONE while a panel is open. onBackPressed treats exactly that
     * INVISIBLE state as an open panel, so the two must stay in step.
     */
    public LinearLayout mainOptionLayout;
    /**
     * Clipped to its outline in onCreate and given ClickHandler code 3.
     */
    public LinearLayout addBgLayout;
    /**
     * Shows the blurred source as a small preview loaded with a 10 percent thumbnail request, is
     * clipped to its outline, and uses ClickHandler code 4.
     */
    public ImageView originalImageIcon;
    /**
     * The seven panels that showOptionPanel hides before showing one. A new panel must be added to
     * that hiding list, or it would stay visible when another panel opens.
     */
    public LinearLayout aspectRatioPanel, blurPanel, colorPanel, gradientPanel, patternPanel, cuteBgPanel, borderColorPanel;
    /**
     * Filled with rainbowColors in onCreate, with the first color preselected.
     */
    public LineColorPicker colorPicker;

    /**
     * Uses SeekHandler code 0, while the hue and opacity bars use codes 1 and 2.
     */
    public SeekBar blurSeekBar;
    /**
     * Selects the gradient direction in applyGradient and is valid from 1 to 8. Type 1 runs top to
     * bottom. Each step turns the start point 45 degrees clockwise, through top-right, right,
     * bottom-right, bottom, bottom-left and left, up to type 8, which runs from top-left to
     * bottom-right.
     */
    public int gradientType = 1;
    /**
     * Start and end colors of the gradient, in that order. Both begin as 0, a fully transparent
     * color.
     */
    public final int[] gradientColors = new int[2];
    /**
     * Which background kind was picked last: onColorSelected sets 0, onPatternSelected sets 2, and
     * the starting value is 3. hideBgImage does nothing in modes 3 and 0 and hides bgImageView in
     * any other mode.
     */
    public int currentMode = 3;
    /**
     * True until the first onResume, which only clears it. Later resumes hide progressLayout.
     */
    public boolean firstResume = true;
    public TextView dialogText;
    /**
     * Display size from PhotoUtils, set in onCreate. The width caps sourceBitmap, and both values
     * bound the image loaded in onActivityResult.
     */
    public int screenWidth, screenHeight;
    /**
     * The four result launchers, registered in onCreate with PickImageCallback codes 0 and 1 and
     * ActionResultCallback codes 0 and 1. onActivityResult starts the square crop screen through
     * pickImageLauncher.
     */
    public ActivityResultLauncher pickImageLauncher, bgImageLauncher, cropLauncher, stickerLauncher;
    /**
     * Last pattern position tapped, written by onPatternSelected. It is 0 before any pattern is
     * picked, which is also the position of the first tile.
     */
    public int selectedBg = 0;
    /**
     * Renders a FrameLayout into a new ARGB_8888 bitmap of the size given in its layout params.
     * Those params must hold positive pixel sizes, because MATCH_PARENT and WRAP_CONTENT are
     * negative and Bitmap.createBitmap throws IllegalArgumentException for sizes at or below zero.
     * Each place this class sets squarePicLayout's params uses pixel values: the display width,
     * applyAspectRatio's result or mainLayout's size. Each call allocates 4 bytes per pixel, about
     * 4.7 MB for 1080 by 1080.
     */
    public static Bitmap createBitmapFromLayout(FrameLayout frameLayout) {
        int width = frameLayout.getLayoutParams().width;
        int height = frameLayout.getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the frame out again at its current bounds so its children are positioned before
        // drawing. View.draw paints in the view's own coordinates, so the output covers the frame
        // itself and not its place on screen.
        frameLayout.layout(frameLayout.getLeft(), frameLayout.getTop(), frameLayout.getRight(), frameLayout.getBottom());
        // Paints the frame's background and all its children, stickers included, into the bitmap.
        frameLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Handles a tap on the pattern strip. It records the position, switches to mode 2, clears the
     * color and effect selections and removes any tint. It then loads a tiled bitmap sized to
     * bgImageView into that view with a cross-fade, and the generated bitmap is not written to
     * Glide's disk cache. Finally it scrolls the pattern strip and makes the view visible again in
     * case hideBgImage hid it.
     */
    @Override
    public final void onPatternSelected(int position) {
        this.selectedBg = position;
        this.currentMode = 2;
        // The color strip's static marker is cleared, and the strip redrawn, only when a color is
        // highlighted, so a second pattern tap in a row costs no redraw.
        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1;
            this.colorAdapter.notifyDataSetChanged();
        }
        // The effect marker is only reset. No adapter for it is held here, so nothing is notified.
        if (EffectAdapterBase.selectedPosition != -1) {
            EffectAdapterBase.selectedPosition = -1;
        }
        // A tint set by onColorSelected lives on the view and not on the loaded image, so without
        // this it would stay on top of the new pattern.
        bgImageView.setColorFilter(DEFAULT_VALUE);
        try {
            // The tile bitmap takes bgImageView's current width and height, so the view must
            // already be laid out. A zero size makes Bitmap.createBitmap throw
            // IllegalArgumentException, which lands in the catch below.
            Glide.with(this).load(createPatternBitmap(drawableResources[position], bgImageView.getWidth(), bgImageView.getHeight())).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(bgImageView);
        } catch (Exception | OutOfMemoryError e) {
            // finish does not return, so after this branch the scroll and visibility steps below
            // still run within the same call.
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Passing patternLayoutManager makes updateSnapPosition read and scroll the pattern strip,
        // not the color strip.
        updateSnapPosition(position, this.patternLayoutManager);
        // After a ratio change in pattern mode, hideBgImage leaves the view INVISIBLE, so picking
        // a pattern brings it back.
        if (bgImageView.getVisibility() != View.VISIBLE) {
            bgImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fits the chosen ratio inside a box that is the display width wide and mainLayout's height
     * tall, keeps the largest size that fits, and centers squarePicLayout in it. The ratio is
     * applied as width = w / h * height and height = width / (w / h) for a ratio w:h. With a display
     * 1080 wide and mainLayout 1500 tall, 9:16 gives 843 x 1500, 16:9 gives 1080 x 607, 1:1 gives
     * 1080 x 1080, and 3:4 gives 1080 x 1440.
     */
    public final void applyAspectRatio(AspectRatio ratio) {
        // The width limit comes from the default display's size, not from mainLayout.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // This local shadows the screenHeight field and holds mainLayout's measured height, which
        // is 0 before the first layout pass. With a 0 limit, each branch below ends with a 0 by 0
        // frame.
        int screenHeight = mainLayout.getHeight();
        int[] dimensions;
        // Taken when the height part is larger than the width part, so the shape is taller than
        // wide, and height is tried as the limit first. When they are equal the else branch handles
        // it, with width as the limit.
        if (ratio.height > ratio.width) {
            // Width that fits the full height. For 2:3 and a height of 1500 it is 2 / 3 * 1500 =
            // 1000.
            int widthForHeight = (int) ((float) ratio.width / (float) ratio.height * (float) screenHeight);
            // The shape is narrower than the display, so height is the binding limit: 2:3 gives
            // 1000 by 1500 on a 1080 wide display.
            if (widthForHeight < size.x) {
                dimensions = new int[]{widthForHeight, screenHeight};
            } else {
                // At full height the shape would be wider than the display, so width becomes the
                // limit and height follows. With mainLayout 2000 tall, 9:16 would need 1125 >
                // 1080, so the frame is 1080 wide and 1080 / 0.5625 = 1920 tall.
                dimensions = new int[]{size.x, (int) ((float) size.x / ((float) ratio.width / (float) ratio.height))};
            }
        } else {
            // Height the shape needs at full display width. For 4:3 and a width of 1080 it is 1080
            // / 1.333... = 810. A ratio of 1:1 also comes here and needs exactly the width.
            int heightForWidth = (int) ((float) size.x / ((float) ratio.width / (float) ratio.height));
            // Example: with mainLayout only 900 tall, 1:1 needs 1080 and does not fit, so height
            // becomes the limit and the frame is 900 by 900.
            if (heightForWidth > screenHeight) {
                int widthForHeight = (int) ((float) ratio.width / (float) ratio.height * (float) screenHeight);
                dimensions = new int[]{widthForHeight, screenHeight};
            } else {
                // Fits at full width: 3:2 on a 1080 wide display gives 1080 by 720.
                dimensions = new int[]{size.x, heightForWidth};
            }
        }
        // New FrameLayout.LayoutParams replace the frame's old params outright, so margins go back
        // to 0 along with the new size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensions[0], dimensions[1]);
        layoutParams.gravity = Gravity.CENTER;
        squarePicLayout.setLayoutParams(layoutParams);
    }
    /**
     * Builds a linear two-color gradient from gradientColors, start then end, in the direction
     * chosen by gradientType. It loads the gradient into bgImageView with a cross-fade. Unlike the
     * color and pattern handlers, it leaves currentMode and any tint on bgImageView as they are,
     * so a tint set earlier stays on top of the gradient. gradientType must be between 1 and 8 for
     * one of the branches to build a new drawable.
     */
    public final void applyGradient() {
        if (this.gradientType == 1) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors);
        } else if (this.gradientType == 2) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, this.gradientColors);
        } else if (this.gradientType == 3) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, this.gradientColors);
        } else if (this.gradientType == 4) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, this.gradientColors);
        } else if (this.gradientType == 5) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, this.gradientColors);
        } else if (this.gradientType == 6) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors);
        } else if (this.gradientType == 7) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors);
        } else if (this.gradientType == 8) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, this.gradientColors);
        }
        // Linear type spreads the two colors evenly along the orientation chosen above.
        this.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.gradientDrawable.setGradientRadius(300.0f);
        // A zero corner radius keeps the gradient's corners square.
        this.gradientDrawable.setCornerRadius(DEFAULT_VALUE);
        // The drawable goes through Glide like the bitmaps do, so the cross-fade replaces the
        // previous background the same way.
        Glide.with(this).load(this.gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(this.bgImageView);
    }
    /**
     * Switches the bottom area between the main option row and one tool panel. All seven panels
     * are hidden first, so at most one is shown afterwards. A null argument returns to the main
     * row. Any other panel opens with the slide-up animation, and the main row becomes INVISIBLE,
     * which is the state onBackPressed checks.
     */
    public final void showOptionPanel(LinearLayout panel) {
        this.colorPanel.setVisibility(View.GONE);
        this.borderColorPanel.setVisibility(View.GONE);
        this.blurPanel.setVisibility(View.GONE);
        this.aspectRatioPanel.setVisibility(View.GONE);
        this.gradientPanel.setVisibility(View.GONE);
        this.patternPanel.setVisibility(View.GONE);
        this.cuteBgPanel.setVisibility(View.GONE);
        // null is how onCreate and onBackPressed return to the main row. The option area is then
        // GONE and takes no space.
        if (panel == null) {
            this.mainOptionLayout.setVisibility(View.VISIBLE);
            this.optionLayout.setVisibility(View.GONE);
            return;
        }
        // INVISIBLE keeps the row's space in the layout while the panel shows.
        this.mainOptionLayout.setVisibility(View.INVISIBLE);
        panel.setVisibility(View.VISIBLE);
        this.optionLayout.setVisibility(View.VISIBLE);
        // The animation restarts on every open, even when the same panel is opened again.
        this.optionLayout.startAnimation(this.slideUpAnim);
    }
    /**
     * Starts targetActivity through the inherited launchActivity, passing 0 as its first argument.
     * When targetActivity is null, it finishes this screen instead.
     */
    public final void openActivity(Class<?> targetActivity) {
        if (targetActivity == null) {
            finish();
            return;
        }
        launchActivity(0, this, new Intent(this, targetActivity));
    }
    /**
     * Places a bitmap on the frame as a new, selected 200 dp square sticker at the frame's center
     * and opens the sticker adjustment panel. The previously selected sticker loses its border
     * first, and the new one shows its border. The opacity and hue bars are then loaded from the
     * new sticker. BitmapHolder's static bitmap is cleared at the end.
     */
    public final void addSticker(Bitmap bitmap) {
        // Must run before selectedSticker is replaced below, because it hides the border of
        // whichever sticker is still held there.
        hideStickerBorder();
        // A static value on StickerView, written before the new view is built.
        StickerView.selectionMode = 1;
        ComponentInfo myStickerSerBean = new ComponentInfo();
        // Subtracting half the sticker size centers it. A 1080 px frame at density 3 gives 540 -
        // 300 = 240, so the 600 px sticker spans 240 to 840. These read the frame's current size,
        // so the frame must already be laid out.
        myStickerSerBean.x = (this.squarePicLayout.getWidth() / 2) - dpToPx(this, 100);
        myStickerSerBean.y = (this.squarePicLayout.getHeight() / 2) - dpToPx(this, 100);
        // Both sides are 200 dp, which matches the 100 dp offsets above.
        myStickerSerBean.width = dpToPx(this, 200);
        myStickerSerBean.height = dpToPx(this, 200);
        myStickerSerBean.rotation = 0.0f;
        myStickerSerBean.bitmap = bitmap;
        myStickerSerBean.kind = "STICKER3";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(myStickerSerBean);
        // A FrameLayout draws its children in order, so the newest sticker is drawn above earlier
        // ones.
        this.squarePicLayout.addView(stickerView);
        // The touch listener gets this activity, the sticker and code 5, and is attached after the
        // view has joined the frame.
        stickerView.touchListener = new StickerTouchListener(this, stickerView, 5);
        stickerView.setBorderVisibility(true);
        this.selectedSticker = stickerView;
        // The bars now show the new sticker's values instead of the previous sticker's.
        this.opacitySeekBar.setProgress(stickerView.getAlphaProg());
        this.hueSeekBar.setProgress(((StickerView) this.selectedSticker).getHueProg());
        // Opens the border color panel, which hides every other panel and the main row.
        showOptionPanel(this.borderColorPanel);
        // The static slot is cleared, and the sticker keeps the bitmap through its ComponentInfo.
        // System.gc below is only a request.
        BitmapHolder.bitmap = null;
        System.gc();
    }
    /**
     * Sets the scroller's target from where position stands against the layout manager's first and
     * last (completely) visible positions, then starts the scroll. The branches are tested in order and the first
     * match wins. In the first four branches, positions 0 and 1 map to 0, so the value never goes
     * below 0. In the "+ 1" branches, position 2 maps to 1 and higher positions map to position -
     * 2. For example, position 5 equal to the first visible position + 1 gives 3.
     */
    public final void updateSnapPosition(int position, LinearLayoutManager layoutManager) {
        try {
            // First partially visible item. With no laid-out items this returns -1,
            // RecyclerView.NO_POSITION, so only the "+ 1" check below can match, and only for
            // position 0, which maps to 0.
            if (layoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    snapScroller.setTargetPosition(0);
                } else {
                    // Example: tapping position 7 while it is the first partly visible item sets
                    // target 6.
                    snapScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 2) {
                    snapScroller.setTargetPosition(position - 1);
                } else {
                    // Example: with first visible item 8, tapping position 9 sets target 7.
                    snapScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    snapScroller.setTargetPosition(0);
                } else {
                    snapScroller.setTargetPosition(position - 1);
                }
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    snapScroller.setTargetPosition(0);
                } else if (position == 2) {
                    snapScroller.setTargetPosition(position - 1);
                } else {
                    snapScroller.setTargetPosition(position - 2);
                }
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                // Near the right edge the target moves past the tapped item. With last visible
                // item 9, a tap reported for 10 sets target 11.
                snapScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                // Example: with last completely visible item 8, position 9 sets target 11. This
                // check runs only if the last visible check above did not match.
                snapScroller.setTargetPosition(position + 2);
            } else if (layoutManager.findLastVisibleItemPosition() == position) {
                // Example: with last visible item 9, tapping 9 sets target 10, one item past the
                // tap.
                snapScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == position) {
                snapScroller.setTargetPosition(position + 1);
            }
        } catch (NumberFormatException e) {
            return;
        }
        // This is also reached when no branch above matched. In that case the scroller keeps the target
        // value from the previous call, because onCreate makes one scroller that both the color
        // and pattern strips share. That scroller is created near the end of onCreate and has to
        // exist before this method runs.
        try {
            // Any exception thrown while starting the scroll is dropped. The strip then stays
            // where it is, while the background change made by the caller has already been
            // applied.
            layoutManager.startSmoothScroll(snapScroller);
        } catch (Exception e) {
        }
    }
    /**
     * Returns a blurred bitmap at 40 percent of the input size. It scales the input down with
     * Math.round, then runs the intrinsic blur from the scaled bitmap into an output bitmap of the
     * same size. A 1080 by 1440 input gives 432 by 576. Because of the shrinking, the same radius
     * covers 2.5 times as much of the original picture, and the blur touches about 16 percent of
     * the pixels. The RenderScript context, the script and both allocations are created and
     * destroyed on every call.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int blurRadius) {
        // false turns off bilinear filtering for the downscale, and the blur that follows smooths
        // the result.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.4f), Math.round(((float) bitmap.getHeight()) * 0.4f), false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(this);
        // The blur is created for four unsigned 8-bit channels per pixel, the layout of an
        // ARGB_8888 bitmap.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws for
        // anything outside that range. onCreate passes 25, the largest allowed.
        scriptIntrinsicBlur.setRadius((float) blurRadius);
        scriptIntrinsicBlur.setInput(inputAllocation);
        // forEach writes into the output allocation while reading the input set just before, so
        // the two must be separate buffers.
        scriptIntrinsicBlur.forEach(outputAllocation);
        // Copies the result from the allocation back into outputBitmap's pixels before anything is
        // destroyed.
        outputAllocation.copyTo(outputBitmap);
        // The allocations and the script are released before the context they were made from.
        inputAllocation.destroy();
        outputAllocation.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
    /**
     * Hides bgImageView after a fixed-ratio resize when currentMode is anything other than 3 or 0.
     * In mode 2, set by onPatternSelected, the tile bitmap was rendered at the view's earlier
     * pixel size. The view turns INVISIBLE, and a DelayedRunnable built with code 0 is posted on a
     * Handler bound to the calling thread's looper. It runs about 10 ms later. onClick calls this
     * after every fixed ratio but not for the free ratio.
     */
    public final void hideBgImage() {
        if (!(this.currentMode == 3 || this.currentMode == 0)) {
            this.bgImageView.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new DelayedRunnable(this, 0), 10);
        }
    }

    /**
     * Converts dp to pixels with the system display density, reached through the static
     * Resources.getSystem, so the context argument only serves to reach that call. The product is
     * truncated toward zero: 100 dp at density 2.625 is 262.5 and becomes 262, while at density 3
     * it is exactly 300.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) (((float) dp) * context.getResources().getSystem().getDisplayMetrics().density);
    }
    /**
     * Returns a fully opaque color with red, green and blue each drawn uniformly from 0 to 255,
     * because nextInt(256) excludes 256. A new Random is made on every call.
     */
    public final int randomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }
    /**
     * Decodes the tile resource and paints it repeated in both directions over a new width by
     * height bitmap, starting at the top-left corner. The last row and column of tiles are cut off
     * where the size is not a multiple of the tile: a 200 px tile repeats 5.4 times across 1080
     * px. With default options, decodeResource scales the tile for the density of its resource
     * folder. A width or height at or below zero makes createBitmap throw, and that exception
     * reaches the caller. An OutOfMemoryError instead shows a toast, finishes the activity and
     * returns null.
     */
    public final Bitmap createPatternBitmap(int patternResource, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        // REPEAT on both axes tiles the decoded bitmap without mirroring.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), patternResource, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The rectangle matches the bitmap exactly, so the shader fills every pixel.
            new Canvas(bitmap).drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return bitmap;
    }
    /**
     * Marks one aspect-ratio entry as chosen. All ten icons and labels are first reset to the
     * normal on-dark color. Then only the entry whose layout is the same object as tappedLayout
     * gets the accent color. The layouts onClick passes were found by id in the same tree after
     * setContentView, so they are the same objects the binding holds. A null or any other view
     * leaves all ten in the normal color.
     */
    public final void highlightSelectedOption(LinearLayout tappedLayout) {
        // SRC_IN keeps the icon's shape and alpha but paints it entirely in the given color.
        binding.ratioFreeIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratioFreeText);
        binding.ratio1x1Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio1x1Text);
        binding.ratio2x3Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio2x3Text);
        binding.ratio3x2Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio3x2Text);
        binding.ratio3x4Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio3x4Text);
        binding.ratio4x3Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio4x3Text);
        binding.ratio4x6Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio4x6Text);
        binding.ratio6x4Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio6x4Text);
        binding.ratio9x16Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio9x16Text);
        binding.ratio16x9Icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.ratio16x9Text);
        // == compares references, so only the exact view object held by the binding matches.
        if (tappedLayout == binding.ratioFreeLayout) {
            binding.ratioFreeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratioFreeText);
        } else if (tappedLayout == binding.ratio1x1Layout) {
            binding.ratio1x1Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio1x1Text);
        } else if (tappedLayout == binding.ratio2x3Layout) {
            binding.ratio2x3Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio2x3Text);
        } else if (tappedLayout == binding.ratio3x2Layout) {
            binding.ratio3x2Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio3x2Text);
        } else if (tappedLayout == binding.ratio3x4Layout) {
            binding.ratio3x4Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio3x4Text);
        } else if (tappedLayout == binding.ratio4x3Layout) {
            binding.ratio4x3Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio4x3Text);
        } else if (tappedLayout == binding.ratio4x6Layout) {
            binding.ratio4x6Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio4x6Text);
        } else if (tappedLayout == binding.ratio6x4Layout) {
            binding.ratio6x4Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio6x4Text);
        } else if (tappedLayout == binding.ratio9x16Layout) {
            binding.ratio9x16Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio9x16Text);
        } else if (tappedLayout == binding.ratio16x9Layout) {
            binding.ratio16x9Icon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, binding.ratio16x9Text);
        }
    }
    /**
     * Hides the selection border of the held sticker. instanceof is false for null, so a null
     * selectedSticker, or one that is not a StickerView, changes nothing. The field keeps its
     * value either way.
     */
    public final void hideStickerBorder() {
        if (this.selectedSticker != null && (this.selectedSticker instanceof StickerView)) {
            ((StickerView) this.selectedSticker).setBorderVisibility(false);
        }
    }
    /**
     * Tints the selected sticker with selector after first zeroing its hue on the sticker and on
     * hueSeekBar, so the bar and the sticker agree on hue 0 when the color goes on. Any exception
     * from these calls is dropped, and whatever steps already ran stay in effect.
     */
    public final void applyStickerColor(int selector) {
        try {
            if (this.selectedSticker != null && (this.selectedSticker instanceof StickerView)) {
                ((StickerView) this.selectedSticker).setHueProg(0);
                this.hueSeekBar.setProgress(0);
                ((StickerView) this.selectedSticker).setStickerColorFilter(selector);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles results delivered by request code. Code 111 with an image Uri stores the Uri and a
     * version scaled to the screen size in BitmapHolder, and marks a pick as made. Once the load
     * succeeds, it opens the square crop screen through pickImageLauncher, while a failed load
     * shows a toast and stops there. Code 555 with RESULT_OK closes this screen. Every other code
     * or result returns without action.
     */
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == 111) {
            // A cancelled pick, or one without data, returns without touching BitmapHolder.
            if (responseCode == RESULT_OK && intent != null && intent.getData() != null) {
                // The Uri and the picked flag are written before loading, so they stay set even
                // when the load below fails.
                BitmapHolder.imageUri = intent.getData();
                BitmapHolder.imagePicked = true;
                try {
                    // The load is bounded by screenWidth and screenHeight, which onCreate sets.
                    BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext(this, BitmapHolder.imageUri, this.screenWidth, this.screenHeight);
                    // A null result counts as an unreadable image, and the crop screen is not
                    // opened.
                    if (BitmapHolder.bitmap == null) {
                        Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                return;
            }
        } else if (requestCode == 555 && responseCode == RESULT_OK) {
            // A successful result under code 555 closes this screen as well.
            finish();
            return;
        } else {
            return;
        }
        // Reached only after a successful load under code 111.
        if (BitmapHolder.imageUri != null) {
            this.pickImageLauncher.launch(new Intent(this, CropImageActivitySqurePic.class));
        }
    }

    /**
     * While a tool panel is open, back closes it and shows the main row again. Otherwise a dialog
     * asks whether to leave without saving: Yes uses ExitConfirmListener with code 7, and No uses
     * DialogClickListener with code 6. super.onBackPressed is not called, so back alone does not
     * close the screen from here.
     */
    @Override
    public final void onBackPressed() {
        // The INVISIBLE state set by showOptionPanel is the only signal here that a panel is open.
        if (this.mainOptionLayout.getVisibility() == View.INVISIBLE) {
            showOptionPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // A second reference to the same builder, so the title and message set through it land
            // in the dialog shown below.
            AlertDialog.Builder alertParams = builder;
            alertParams.setTitle("HoldUp! Are You Sure ?");
            alertParams.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 7));
            builder.setNegativeButton("No", new DialogClickListener(6));
            builder.show();
        }
    }

    /**
     * Handles the ten aspect-ratio entries by view id. Each fixed ratio highlights its entry,
     * resizes the frame with applyAspectRatio, then calls hideBgImage. AspectRatio receives the
     * width part first and the height part second, so 16 and 9 make a landscape frame and 9 and 16
     * a portrait one. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lll_1_1:
                highlightSelectedOption(this.ratio1x1Layout);
                applyAspectRatio(new AspectRatio(1, 1));
                hideBgImage();
                return;
            case R.id.lll_16_9:
                highlightSelectedOption(this.ratio16x9Layout);
                applyAspectRatio(new AspectRatio(16, 9));
                hideBgImage();
                return;
            case R.id.lll_2_3:
                highlightSelectedOption(this.ratio2x3Layout);
                applyAspectRatio(new AspectRatio(2, 3));
                hideBgImage();
                return;
            case R.id.lll_3_2:
                highlightSelectedOption(this.ratio3x2Layout);
                applyAspectRatio(new AspectRatio(3, 2));
                hideBgImage();
                return;
            case R.id.lll_3_4:
                highlightSelectedOption(this.ratio3x4Layout);
                applyAspectRatio(new AspectRatio(3, 4));
                hideBgImage();
                return;
            case R.id.lll_4_3:
                highlightSelectedOption(this.ratio4x3Layout);
                applyAspectRatio(new AspectRatio(4, 3));
                hideBgImage();
                return;
            case R.id.lll_4_6:
                highlightSelectedOption(this.ratio4x6Layout);
                // 4:6 reduces to the same float ratio as 2:3, so both entries produce identical
                // frames.
                applyAspectRatio(new AspectRatio(4, 6));
                hideBgImage();
                return;
            case R.id.lll_6_4:
                highlightSelectedOption(this.ratio6x4Layout);
                // 6:4 reduces to the same float ratio as 3:2 and gives the same frame.
                applyAspectRatio(new AspectRatio(6, 4));
                hideBgImage();
                return;
            case R.id.lll_9_16:
                highlightSelectedOption(this.ratio9x16Layout);
                applyAspectRatio(new AspectRatio(9, 16));
                hideBgImage();
                return;
            case R.id.lll_free:
                highlightSelectedOption(this.freeRatioLayout);
                // The frame takes mainLayout's full size in pixels. hideBgImage is not called
                // here, so a pattern background stays visible as it was rendered.
                this.squarePicLayout.setLayoutParams(new FrameLayout.LayoutParams(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Gravity.CENTER));
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the layout and checks that every view the binding needs exists. It then builds the
     * binding, sets the content view, registers the launchers, and looks up and wires the views.
     * Next it loads the source bitmap and color arrays, sets up both strips, shows the blurred
     * background and creates the shared scroller. If any lookup fails, the nested checks fall
     * through to a NullPointerException naming the missing id. A missing source bitmap or a failed
     * blur shows a toast and finishes early, and the later steps then do not run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. The root must be a RelativeLayout, because the
        // binding constructor below casts it to one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_scapbook, null, false);
        // id holds the id of the lookup about to run, so after a failed check the exception at the
        // end names exactly that view.
        int id = R.id.OP_aspectration;
        // findChildViewById searches rootView's subtree for the id and returns null when it is
        // absent.
        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.OP_aspectration);
        if (linearLayout1 != null) {
            id = R.id.OP_bgs;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.OP_bgs);
            if (linearLayout2 != null) {
                id = R.id.OP_blur;
                LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.OP_blur);
                if (linearLayout3 != null) {
                    id = R.id.OP_color;
                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.OP_color);
                    if (linearLayout4 != null) {
                        id = R.id.OP_enhance;
                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.OP_enhance);
                        if (linearLayout5 != null) {
                            id = R.id.OP_gradient;
                            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.OP_gradient);
                            if (linearLayout6 != null) {
                                id = R.id.OP_patturn;
                                LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, R.id.OP_patturn);
                                if (linearLayout7 != null) {
                                    id = R.id.addImage;
                                    LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, R.id.addImage);
                                    if (linearLayout8 != null) {
                                        id = R.id.addbg;
                                        LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, R.id.addbg);
                                        if (linearLayout9 != null) {
                                            id = R.id.aspect_ratio_LL;
                                            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, R.id.aspect_ratio_LL);
                                            if (linearLayout10 != null) {
                                                id = R.id.back;
                                                ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.back);
                                                if (imageView != null) {
                                                    id = R.id.bgsqureimgview;
                                                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.bgsqureimgview);
                                                    if (imageView2 != null) {
                                                        id = R.id.blurbg_LL;
                                                        LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, R.id.blurbg_LL);
                                                        if (linearLayout11 != null) {
                                                            id = R.id.blurseekbar;
                                                            SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.blurseekbar);
                                                            if (seekBar != null) {
                                                                id = R.id.border_color_LL;
                                                                LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, R.id.border_color_LL);
                                                                if (linearLayout12 != null) {
                                                                    id = R.id.clearColorFilter;
                                                                    ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.clearColorFilter);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.closesickeradjust;
                                                                        ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.closesickeradjust);
                                                                        if (imageView4 != null) {
                                                                            id = R.id.colorHV;
                                                                            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.colorHV);
                                                                            if (recyclerView != null) {
                                                                                id = R.id.color_LL;
                                                                                LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, R.id.color_LL);
                                                                                if (linearLayout13 != null) {
                                                                                    id = R.id.cutebgHV;
                                                                                    RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, R.id.cutebgHV);
                                                                                    if (recyclerView2 != null) {
                                                                                        id = R.id.cutebg_LL;
                                                                                        LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, R.id.cutebg_LL);
                                                                                        if (linearLayout14 != null) {
                                                                                            id = R.id.dialogText;
                                                                                            TextView textView = ViewBindings.findChildViewById(rootView, R.id.dialogText);
                                                                                            if (textView != null) {
                                                                                                id = R.id.done;
                                                                                                ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.done);
                                                                                                if (imageView5 != null) {
                                                                                                    id = R.id.gradient_LL;
                                                                                                    LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, R.id.gradient_LL);
                                                                                                    if (linearLayout15 != null) {
                                                                                                        id = R.id.horizontalPicker2;
                                                                                                        LineColorPicker lineColorPicker = ViewBindings.findChildViewById(rootView, R.id.horizontalPicker2);
                                                                                                        if (lineColorPicker != null) {
                                                                                                            id = R.id.hue_seekbar;
                                                                                                            SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, R.id.hue_seekbar);
                                                                                                            if (seekBar2 != null) {
                                                                                                                id = R.id.ll_1_1;
                                                                                                                // Each ratio has three views, an ll_ icon, an lll_
                                                                                                                // layout and a tv_ label, and the binding receives
                                                                                                                // all three.
                                                                                                                ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.ll_1_1);
                                                                                                                if (imageView6 != null) {
                                                                                                                    id = R.id.ll_16_9;
                                                                                                                    ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.ll_16_9);
                                                                                                                    if (imageView7 != null) {
                                                                                                                        id = R.id.ll_2_3;
                                                                                                                        ImageView imageView8 = ViewBindings.findChildViewById(rootView, R.id.ll_2_3);
                                                                                                                        if (imageView8 != null) {
                                                                                                                            id = R.id.ll_3_2;
                                                                                                                            ImageView imageView9 = ViewBindings.findChildViewById(rootView, R.id.ll_3_2);
                                                                                                                            if (imageView9 != null) {
                                                                                                                                id = R.id.ll_3_4;
                                                                                                                                ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.ll_3_4);
                                                                                                                                if (imageView10 != null) {
                                                                                                                                    id = R.id.ll_4_3;
                                                                                                                                    ImageView imageView11 = ViewBindings.findChildViewById(rootView, R.id.ll_4_3);
                                                                                                                                    if (imageView11 != null) {
                                                                                                                                        id = R.id.ll_4_6;
                                                                                                                                        ImageView imageView12 = ViewBindings.findChildViewById(rootView, R.id.ll_4_6);
                                                                                                                                        if (imageView12 != null) {
                                                                                                                                            id = R.id.ll_6_4;
                                                                                                                                            ImageView imageView13 = ViewBindings.findChildViewById(rootView, R.id.ll_6_4);
                                                                                                                                            if (imageView13 != null) {
                                                                                                                                                id = R.id.ll_9_16;
                                                                                                                                                ImageView imageView14 = ViewBindings.findChildViewById(rootView, R.id.ll_9_16);
                                                                                                                                                if (imageView14 != null) {
                                                                                                                                                    id = R.id.ll_free;
                                                                                                                                                    ImageView imageView15 = ViewBindings.findChildViewById(rootView, R.id.ll_free);
                                                                                                                                                    if (imageView15 != null) {
                                                                                                                                                        id = R.id.lll_1_1;
                                                                                                                                                        LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, R.id.lll_1_1);
                                                                                                                                                        if (linearLayout16 != null) {
                                                                                                                                                            id = R.id.lll_16_9;
                                                                                                                                                            LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, R.id.lll_16_9);
                                                                                                                                                            if (linearLayout17 != null) {
                                                                                                                                                                id = R.id.lll_2_3;
                                                                                                                                                                LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, R.id.lll_2_3);
                                                                                                                                                                if (linearLayout18 != null) {
                                                                                                                                                                    id = R.id.lll_3_2;
                                                                                                                                                                    LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, R.id.lll_3_2);
                                                                                                                                                                    if (linearLayout19 != null) {
                                                                                                                                                                        id = R.id.lll_3_4;
                                                                                                                                                                        LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, R.id.lll_3_4);
                                                                                                                                                                        if (linearLayout20 != null) {
                                                                                                                                                                            id = R.id.lll_4_3;
                                                                                                                                                                            LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, R.id.lll_4_3);
                                                                                                                                                                            if (linearLayout21 != null) {
                                                                                                                                                                                id = R.id.lll_4_6;
                                                                                                                                                                                LinearLayout linearLayout22 = ViewBindings.findChildViewById(rootView, R.id.lll_4_6);
                                                                                                                                                                                if (linearLayout22 != null) {
                                                                                                                                                                                    id = R.id.lll_6_4;
                                                                                                                                                                                    LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, R.id.lll_6_4);
                                                                                                                                                                                    if (linearLayout23 != null) {
                                                                                                                                                                                        id = R.id.lll_9_16;
                                                                                                                                                                                        LinearLayout linearLayout24 = ViewBindings.findChildViewById(rootView, R.id.lll_9_16);
                                                                                                                                                                                        if (linearLayout24 != null) {
                                                                                                                                                                                            id = R.id.lll_free;
                                                                                                                                                                                            LinearLayout linearLayout25 = ViewBindings.findChildViewById(rootView, R.id.lll_free);
                                                                                                                                                                                            if (linearLayout25 != null) {
                                                                                                                                                                                                id = R.id.mainLL;
                                                                                                                                                                                                // mainLL and squrepicRL are looked up as
                                                                                                                                                                                                // FrameLayouts, and they become mainLayout and
                                                                                                                                                                                                // squarePicLayout further down.
                                                                                                                                                                                                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.mainLL);
                                                                                                                                                                                                if (frameLayout != null) {
                                                                                                                                                                                                    id = R.id.main_optionLL;
                                                                                                                                                                                                    LinearLayout linearLayout26 = ViewBindings.findChildViewById(rootView, R.id.main_optionLL);
                                                                                                                                                                                                    if (linearLayout26 != null) {
                                                                                                                                                                                                        id = R.id.newgradient;
                                                                                                                                                                                                        LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, R.id.newgradient);
                                                                                                                                                                                                        if (linearLayoutCompat != null) {
                                                                                                                                                                                                            id = R.id.opacity_seekbar;
                                                                                                                                                                                                            SeekBar seekBar3 = ViewBindings.findChildViewById(rootView, R.id.opacity_seekbar);
                                                                                                                                                                                                            if (seekBar3 != null) {
                                                                                                                                                                                                                id = R.id.optionLL;
                                                                                                                                                                                                                RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.optionLL);
                                                                                                                                                                                                                if (relativeLayout != null) {
                                                                                                                                                                                                                    id = R.id.original_img_icon;
                                                                                                                                                                                                                    ImageView imageView16 = ViewBindings.findChildViewById(rootView, R.id.original_img_icon);
                                                                                                                                                                                                                    if (imageView16 != null) {
                                                                                                                                                                                                                        id = R.id.patternHV;
                                                                                                                                                                                                                        RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, R.id.patternHV);
                                                                                                                                                                                                                        if (recyclerView3 != null) {
                                                                                                                                                                                                                            id = R.id.pattern_LL;
                                                                                                                                                                                                                            LinearLayout linearLayout27 = ViewBindings.findChildViewById(rootView, R.id.pattern_LL);
                                                                                                                                                                                                                            if (linearLayout27 != null) {
                                                                                                                                                                                                                                id = R.id.progreebarLL;
                                                                                                                                                                                                                                LinearLayout linearLayout28 = ViewBindings.findChildViewById(rootView, R.id.progreebarLL);
                                                                                                                                                                                                                                if (linearLayout28 != null) {
                                                                                                                                                                                                                                    id = R.id.progress_bar;
                                                                                                                                                                                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                                                                                                                                                                                    if (progressBar != null) {
                                                                                                                                                                                                                                        id = R.id.randomgradient;
                                                                                                                                                                                                                                        LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, R.id.randomgradient);
                                                                                                                                                                                                                                        if (linearLayoutCompat2 != null) {
                                                                                                                                                                                                                                            id = R.id.save;
                                                                                                                                                                                                                                            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.save);
                                                                                                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                                                                                                id = R.id.squrepicRL;
                                                                                                                                                                                                                                                FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, R.id.squrepicRL);
                                                                                                                                                                                                                                                if (frameLayout2 != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_1_1;
                                                                                                                                                                                                                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.tv_1_1);
                                                                                                                                                                                                                                                    if (textView3 != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_16_9;
                                                                                                                                                                                                                                                        TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.tv_16_9);
                                                                                                                                                                                                                                                        if (textView4 != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_2_3;
                                                                                                                                                                                                                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.tv_2_3);
                                                                                                                                                                                                                                                            if (textView5 != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_3_2;
                                                                                                                                                                                                                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.tv_3_2);
                                                                                                                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_3_4;
                                                                                                                                                                                                                                                                    TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.tv_3_4);
                                                                                                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_4_3;
                                                                                                                                                                                                                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.tv_4_3);
                                                                                                                                                                                                                                                                        if (textView8 != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_4_6;
                                                                                                                                                                                                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.tv_4_6);
                                                                                                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_6_4;
                                                                                                                                                                                                                                                                                TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.tv_6_4);
                                                                                                                                                                                                                                                                                if (textView10 != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_9_16;
                                                                                                                                                                                                                                                                                    TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.tv_9_16);
                                                                                                                                                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_free;
                                                                                                                                                                                                                                                                                        TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.tv_free);
                                                                                                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                                                                                                            // The binding receives 33 views: the root, the ten
                                                                                                                                                                                                                                                                                            // ratio icons, the ten ratio layouts, mainLL,
                                                                                                                                                                                                                                                                                            // squrepicRL and the ten ratio labels. The other
                                                                                                                                                                                                                                                                                            // views checked above only have their existence
                                                                                                                                                                                                                                                                                            // confirmed here, and they are fetched again with
                                                                                                                                                                                                                                                                                            // findViewById below.
                                                                                                                                                                                                                                                                                            binding = new ScrapbookBinding((RelativeLayout) rootView, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, linearLayout16, linearLayout17, linearLayout18, linearLayout19, linearLayout20, linearLayout21, linearLayout22, linearLayout23, linearLayout24, linearLayout25, frameLayout, frameLayout2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
                                                                                                                                                                                                                                                                                            // After this, findViewById on the activity searches
                                                                                                                                                                                                                                                                                            // rootView, so it returns the same objects the
                                                                                                                                                                                                                                                                                            // checks found.
                                                                                                                                                                                                                                                                                            setContentView(rootView);
                                                                                                                                                                                                                                                                                            // The launchers are registered here, before any
                                                                                                                                                                                                                                                                                            // listener that could launch them is attached.
                                                                                                                                                                                                                                                                                            this.pickImageLauncher = registerForResult(new PickImageCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
                                                                                                                                                                                                                                                                                            this.cropLauncher = registerForResult(new ActionResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
                                                                                                                                                                                                                                                                                            this.bgImageLauncher = registerForResult(new PickImageCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
                                                                                                                                                                                                                                                                                            this.stickerLauncher = registerForResult(new ActionResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
                                                                                                                                                                                                                                                                                            // Fetched again by id, and the checks above have
                                                                                                                                                                                                                                                                                            // already shown that it exists.
                                                                                                                                                                                                                                                                                            this.dialogText = (TextView) findViewById(R.id.dialogText);
                                                                                                                                                                                                                                                                                            ((LinearLayout) findViewById(R.id.addImage)).setOnClickListener(new ClickHandler(this, 0));
                                                                                                                                                                                                                                                                                            this.newGradientLayout = (LinearLayoutCompat) findViewById(R.id.newgradient);
                                                                                                                                                                                                                                                                                            this.randomGradientLayout = (LinearLayoutCompat) findViewById(R.id.randomgradient);
                                                                                                                                                                                                                                                                                            this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
                                                                                                                                                                                                                                                                                            // The slide-up animation is loaded once here and
                                                                                                                                                                                                                                                                                            // reused for every panel opening.
                                                                                                                                                                                                                                                                                            this.slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                                                                                                                                                                                                                                                                                            this.newGradientLayout.setOnClickListener(new ClickHandler(this, 1));
                                                                                                                                                                                                                                                                                            this.randomGradientLayout.setOnClickListener(new ClickHandler(this, 2));
                                                                                                                                                                                                                                                                                            this.opacitySeekBar = (SeekBar) findViewById(R.id.opacity_seekbar);
                                                                                                                                                                                                                                                                                            this.hueSeekBar = (SeekBar) findViewById(R.id.hue_seekbar);
                                                                                                                                                                                                                                                                                            // Hue uses SeekHandler code 1 and opacity code 2,
                                                                                                                                                                                                                                                                                            // and the blur bar gets code 0 further down.
                                                                                                                                                                                                                                                                                            this.hueSeekBar.setOnSeekBarChangeListener(new SeekHandler(this, 1));
                                                                                                                                                                                                                                                                                            this.opacitySeekBar.setOnSeekBarChangeListener(new SeekHandler(this, 2));
                                                                                                                                                                                                                                                                                            // progressBar is reassigned to the same view and is
                                                                                                                                                                                                                                                                                            // not kept in a field.
                                                                                                                                                                                                                                                                                            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                                                                                                                                                                                                                                                                                            this.aspectRatioPanel = (LinearLayout) findViewById(R.id.aspect_ratio_LL);
                                                                                                                                                                                                                                                                                            this.blurPanel = (LinearLayout) findViewById(R.id.blurbg_LL);
                                                                                                                                                                                                                                                                                            this.colorPanel = (LinearLayout) findViewById(R.id.color_LL);
                                                                                                                                                                                                                                                                                            this.gradientPanel = (LinearLayout) findViewById(R.id.gradient_LL);
                                                                                                                                                                                                                                                                                            this.patternPanel = (LinearLayout) findViewById(R.id.pattern_LL);
                                                                                                                                                                                                                                                                                            this.cuteBgPanel = (LinearLayout) findViewById(R.id.cutebg_LL);
                                                                                                                                                                                                                                                                                            this.borderColorPanel = (LinearLayout) findViewById(R.id.border_color_LL);
                                                                                                                                                                                                                                                                                            this.blurSeekBar = (SeekBar) findViewById(R.id.blurseekbar);
                                                                                                                                                                                                                                                                                            this.optionLayout = (RelativeLayout) findViewById(R.id.optionLL);
                                                                                                                                                                                                                                                                                            this.mainOptionLayout = (LinearLayout) findViewById(R.id.main_optionLL);
                                                                                                                                                                                                                                                                                            this.addBgLayout = (LinearLayout) findViewById(R.id.addbg);
                                                                                                                                                                                                                                                                                            // setClipToOutline clips drawing to the view's
                                                                                                                                                                                                                                                                                            // outline, which by default follows its background
                                                                                                                                                                                                                                                                                            // drawable's shape.
                                                                                                                                                                                                                                                                                            this.addBgLayout.setClipToOutline(true);
                                                                                                                                                                                                                                                                                            this.addBgLayout.setOnClickListener(new ClickHandler(this, 3));
                                                                                                                                                                                                                                                                                            this.originalImageIcon = (ImageView) findViewById(R.id.original_img_icon);
                                                                                                                                                                                                                                                                                            this.originalImageIcon.setClipToOutline(true);
                                                                                                                                                                                                                                                                                            this.originalImageIcon.setOnClickListener(new ClickHandler(this, 4));
                                                                                                                                                                                                                                                                                            this.enhanceOption = (LinearLayout) findViewById(R.id.OP_enhance);
                                                                                                                                                                                                                                                                                            this.aspectRatioOption = (LinearLayout) findViewById(R.id.OP_aspectration);
                                                                                                                                                                                                                                                                                            this.blurOption = (LinearLayout) findViewById(R.id.OP_blur);
                                                                                                                                                                                                                                                                                            this.colorOption = (LinearLayout) findViewById(R.id.OP_color);
                                                                                                                                                                                                                                                                                            this.gradientOption = (LinearLayout) findViewById(R.id.OP_gradient);
                                                                                                                                                                                                                                                                                            this.patternOption = (LinearLayout) findViewById(R.id.OP_patturn);
                                                                                                                                                                                                                                                                                            this.bgsOption = (LinearLayout) findViewById(R.id.OP_bgs);
                                                                                                                                                                                                                                                                                            this.backIcon = (ImageView) findViewById(R.id.back);
                                                                                                                                                                                                                                                                                            this.doneIcon = (ImageView) findViewById(R.id.done);
                                                                                                                                                                                                                                                                                            this.saveText = (TextView) findViewById(R.id.save);
                                                                                                                                                                                                                                                                                            this.colorRecycler = (RecyclerView) findViewById(R.id.colorHV);
                                                                                                                                                                                                                                                                                            this.patternRecycler = (RecyclerView) findViewById(R.id.patternHV);
                                                                                                                                                                                                                                                                                            androidx.recyclerview.widget.RecyclerView cuteBgRecycler = (RecyclerView) findViewById(R.id.cutebgHV);
                                                                                                                                                                                                                                                                                            this.mainLayout = (FrameLayout) findViewById(R.id.mainLL);
                                                                                                                                                                                                                                                                                            this.squarePicLayout = (FrameLayout) findViewById(R.id.squrepicRL);
                                                                                                                                                                                                                                                                                            this.closeAdjustIcon = (ImageView) findViewById(R.id.closesickeradjust);
                                                                                                                                                                                                                                                                                            this.clearColorFilter = (ImageView) findViewById(R.id.clearColorFilter);
                                                                                                                                                                                                                                                                                            // The TypedArray is recycled once its colors are
                                                                                                                                                                                                                                                                                            // copied out, and it is not used afterwards.
                                                                                                                                                                                                                                                                                            TypedArray rainbow = getApplication().getResources().obtainTypedArray(R.array.rainbow);
                                                                                                                                                                                                                                                                                            rainbowColors = new int[rainbow.length()];
                                                                                                                                                                                                                                                                                            for (int i = 0; i < rainbow.length(); i++) {
                                                                                                                                                                                                                                                                                                // An entry that does not resolve to a color is
                                                                                                                                                                                                                                                                                                // stored as 0.
                                                                                                                                                                                                                                                                                                int color = rainbow.getColor(i, 0);
                                                                                                                                                                                                                                                                                                rainbowColors[i] = color;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            rainbow.recycle();
                                                                                                                                                                                                                                                                                            this.colorPicker = (LineColorPicker) findViewById(R.id.horizontalPicker2);
                                                                                                                                                                                                                                                                                            this.colorPicker.setColors(rainbowColors);
                                                                                                                                                                                                                                                                                            // The first entry is preselected, so the rainbow
                                                                                                                                                                                                                                                                                            // array must hold at least one color, or index 0
                                                                                                                                                                                                                                                                                            // throws ArrayIndexOutOfBoundsException.
                                                                                                                                                                                                                                                                                            this.colorPicker.setSelectedColor(rainbowColors[0]);
                                                                                                                                                                                                                                                                                            this.colorPicker.setOnColorChangedListener(new androidx.core.view.inputmethod.b_2(this, 23));
                                                                                                                                                                                                                                                                                            // The display width in pixels is used for both
                                                                                                                                                                                                                                                                                            // sides, so the frame starts square, which matches
                                                                                                                                                                                                                                                                                            // the 1:1 entry highlighted at the end of onCreate.
                                                                                                                                                                                                                                                                                            int widthPixels = getResources().getDisplayMetrics().widthPixels;
                                                                                                                                                                                                                                                                                            this.squarePicLayout.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels, Gravity.CENTER));
                                                                                                                                                                                                                                                                                            // The local is reassigned to the same view that the
                                                                                                                                                                                                                                                                                            // check above found.
                                                                                                                                                                                                                                                                                            imageView2 = (ImageView) findViewById(R.id.bgsqureimgview);
                                                                                                                                                                                                                                                                                            this.bgImageView = imageView2;
                                                                                                                                                                                                                                                                                            this.bgImageView.setOnClickListener(new ClickHandler(this, 5));
                                                                                                                                                                                                                                                                                            // The ratio layouts are fetched again and registered
                                                                                                                                                                                                                                                                                            // with this activity as click listener. onClick then
                                                                                                                                                                                                                                                                                            // tells them apart by id.
                                                                                                                                                                                                                                                                                            linearLayout25 = (LinearLayout) findViewById(R.id.lll_free);
                                                                                                                                                                                                                                                                                            this.freeRatioLayout = linearLayout25;
                                                                                                                                                                                                                                                                                            this.freeRatioLayout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout16 = (LinearLayout) findViewById(R.id.lll_1_1);
                                                                                                                                                                                                                                                                                            this.ratio1x1Layout = linearLayout16;
                                                                                                                                                                                                                                                                                            this.ratio1x1Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout20 = (LinearLayout) findViewById(R.id.lll_3_4);
                                                                                                                                                                                                                                                                                            this.ratio3x4Layout = linearLayout20;
                                                                                                                                                                                                                                                                                            this.ratio3x4Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout18 = (LinearLayout) findViewById(R.id.lll_2_3);
                                                                                                                                                                                                                                                                                            this.ratio2x3Layout = linearLayout18;
                                                                                                                                                                                                                                                                                            this.ratio2x3Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout19 = (LinearLayout) findViewById(R.id.lll_3_2);
                                                                                                                                                                                                                                                                                            this.ratio3x2Layout = linearLayout19;
                                                                                                                                                                                                                                                                                            this.ratio3x2Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout21 = (LinearLayout) findViewById(R.id.lll_4_3);
                                                                                                                                                                                                                                                                                            this.ratio4x3Layout = linearLayout21;
                                                                                                                                                                                                                                                                                            this.ratio4x3Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout22 = (LinearLayout) findViewById(R.id.lll_4_6);
                                                                                                                                                                                                                                                                                            this.ratio4x6Layout = linearLayout22;
                                                                                                                                                                                                                                                                                            this.ratio4x6Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout23 = (LinearLayout) findViewById(R.id.lll_6_4);
                                                                                                                                                                                                                                                                                            this.ratio6x4Layout = linearLayout23;
                                                                                                                                                                                                                                                                                            this.ratio6x4Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout24 = (LinearLayout) findViewById(R.id.lll_9_16);
                                                                                                                                                                                                                                                                                            this.ratio9x16Layout = linearLayout24;
                                                                                                                                                                                                                                                                                            this.ratio9x16Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            linearLayout17 = (LinearLayout) findViewById(R.id.lll_16_9);
                                                                                                                                                                                                                                                                                            this.ratio16x9Layout = linearLayout17;
                                                                                                                                                                                                                                                                                            this.ratio16x9Layout.setOnClickListener(this);
                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                // Reads the static holder. After the holder has been
                                                                                                                                                                                                                                                                                                // cleared, a new instance would read null here and
                                                                                                                                                                                                                                                                                                // take the finish path below.
                                                                                                                                                                                                                                                                                                this.sourceBitmap = BitmapHolder.bitmap;
                                                                                                                                                                                                                                                                                            } catch (OutOfMemoryError e) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // Without a source bitmap the screen shows a toast
                                                                                                                                                                                                                                                                                            // and finishes, and the return skips the blur, the
                                                                                                                                                                                                                                                                                            // strips and the scroller.
                                                                                                                                                                                                                                                                                            if (this.sourceBitmap == null) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // Display size in pixels from PhotoUtils, used to
                                                                                                                                                                                                                                                                                            // cap sourceBitmap below and to bound later image
                                                                                                                                                                                                                                                                                            // loads.
                                                                                                                                                                                                                                                                                            this.screenWidth = PhotoUtils.getScreenWidth(this);
                                                                                                                                                                                                                                                                                            this.screenHeight = PhotoUtils.getScreenHeight(this);
                                                                                                                                                                                                                                                                                            // Scales to screen width while keeping the aspect
                                                                                                                                                                                                                                                                                            // ratio. A 4000 by 3000 image on a 1080 wide screen
                                                                                                                                                                                                                                                                                            // becomes 1080 by 1080 * 3000 / 4000 = 810.
                                                                                                                                                                                                                                                                                            // Multiplying before dividing keeps integer
                                                                                                                                                                                                                                                                                            // precision. An image no wider than the screen is
                                                                                                                                                                                                                                                                                            // kept as it is, even if it is taller than the
                                                                                                                                                                                                                                                                                            // screen.
                                                                                                                                                                                                                                                                                            if (this.sourceBitmap.getWidth() > this.screenWidth) {
                                                                                                                                                                                                                                                                                                this.sourceBitmap = PhotoUtils.resizeBitmap(this.sourceBitmap, this.screenWidth, (this.screenWidth * this.sourceBitmap.getHeight()) / this.sourceBitmap.getWidth());
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // The holder's reference is dropped once
                                                                                                                                                                                                                                                                                            // sourceBitmap holds the bitmap.
                                                                                                                                                                                                                                                                                            BitmapHolder.bitmap = null;
                                                                                                                                                                                                                                                                                            System.gc();
                                                                                                                                                                                                                                                                                            // Remaining click wiring. The ClickHandler codes
                                                                                                                                                                                                                                                                                            // here are 6 and 9 through 17, with 7 and 8 going to
                                                                                                                                                                                                                                                                                            // the pattern and background entries.
                                                                                                                                                                                                                                                                                            this.clearColorFilter.setOnClickListener(new ClickHandler(this, 6));
                                                                                                                                                                                                                                                                                            this.backIcon.setOnClickListener(new ClickHandler(this, 9));
                                                                                                                                                                                                                                                                                            this.closeAdjustIcon.setOnClickListener(new ClickHandler(this, 10));
                                                                                                                                                                                                                                                                                            this.doneIcon.setOnClickListener(new ClickHandler(this, 11));
                                                                                                                                                                                                                                                                                            this.saveText.setOnClickListener(new ClickHandler(this, 12));
                                                                                                                                                                                                                                                                                            this.enhanceOption.setOnClickListener(new ClickHandler(this, 13));
                                                                                                                                                                                                                                                                                            this.aspectRatioOption.setOnClickListener(new ClickHandler(this, 14));
                                                                                                                                                                                                                                                                                            this.blurOption.setOnClickListener(new ClickHandler(this, 15));
                                                                                                                                                                                                                                                                                            this.colorOption.setOnClickListener(new ClickHandler(this, 16));
                                                                                                                                                                                                                                                                                            this.gradientOption.setOnClickListener(new ClickHandler(this, 17));
                                                                                                                                                                                                                                                                                            this.patternOption.setOnClickListener(new ClickHandler(this, 7));
                                                                                                                                                                                                                                                                                            this.bgsOption.setOnClickListener(new ClickHandler(this, 8));
                                                                                                                                                                                                                                                                                            // If reading or copying this array throws, the
                                                                                                                                                                                                                                                                                            // exception is dropped and androidColors keeps its
                                                                                                                                                                                                                                                                                            // previous value.
                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                TypedArray androidTypedArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
                                                                                                                                                                                                                                                                                                int[] colors = new int[androidTypedArray.length()];
                                                                                                                                                                                                                                                                                                for (int i2 = 0; i2 < androidTypedArray.length(); i2++) {
                                                                                                                                                                                                                                                                                                    colors[i2] = androidTypedArray.getColor(i2, 0);
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                androidTypedArray.recycle();
                                                                                                                                                                                                                                                                                                this.androidColors = colors;
                                                                                                                                                                                                                                                                                            } catch (Exception e2) {
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // Both strips scroll horizontally, left to right,
                                                                                                                                                                                                                                                                                            // and each gets its own manager instance.
                                                                                                                                                                                                                                                                                            this.colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                                                                                                                                                                                                                                                                            // setHasFixedSize(true) tells the RecyclerView that
                                                                                                                                                                                                                                                                                            // adapter content changes do not alter its own size.
                                                                                                                                                                                                                                                                                            this.colorRecycler.setHasFixedSize(true);
                                                                                                                                                                                                                                                                                            this.colorRecycler.setLayoutManager(this.colorLayoutManager);
                                                                                                                                                                                                                                                                                            this.colorAdapter = new ColorFilterAdapter(this, this.androidColors);
                                                                                                                                                                                                                                                                                            this.colorRecycler.setAdapter(this.colorAdapter);
                                                                                                                                                                                                                                                                                            this.patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                                                                                                                                                                                                                                                                            this.patternRecycler.setHasFixedSize(true);
                                                                                                                                                                                                                                                                                            this.patternRecycler.setLayoutManager(this.patternLayoutManager);
                                                                                                                                                                                                                                                                                            // PatternAdapter gets the same array that
                                                                                                                                                                                                                                                                                            // onPatternSelected indexes, so strip positions and
                                                                                                                                                                                                                                                                                            // tile resources stay aligned.
                                                                                                                                                                                                                                                                                            this.patternAdapter = new PatternAdapter(this, this.drawableResources);
                                                                                                                                                                                                                                                                                            this.patternRecycler.setAdapter(this.patternAdapter);
                                                                                                                                                                                                                                                                                            this.blurSeekBar.setOnSeekBarChangeListener(new SeekHandler(this, 0));
                                                                                                                                                                                                                                                                                            Bitmap blurred;
                                                                                                                                                                                                                                                                                            // Blurs at radius 25, the largest the intrinsic blur
                                                                                                                                                                                                                                                                                            // accepts, on the 40 percent copy that blurBitmap
                                                                                                                                                                                                                                                                                            // makes.
                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                blurred = blurBitmap(this.sourceBitmap, 25);
                                                                                                                                                                                                                                                                                            } catch (Exception e4) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // The same blurred bitmap goes to the background
                                                                                                                                                                                                                                                                                            // with a cross-fade and, on the next line, to the
                                                                                                                                                                                                                                                                                            // preview icon.
                                                                                                                                                                                                                                                                                            Glide.with(this).load(blurred).transition(DrawableTransitionOptions.withCrossFade()).into(this.bgImageView);
                                                                                                                                                                                                                                                                                            // thumbnail(0.1f) first shows a 10 percent version
                                                                                                                                                                                                                                                                                            // while the full one loads.
                                                                                                                                                                                                                                                                                            Glide.with(this).load(blurred).thumbnail(0.1f).into(this.originalImageIcon);
                                                                                                                                                                                                                                                                                            System.gc();
                                                                                                                                                                                                                                                                                            // The background starts without a visible tint.
                                                                                                                                                                                                                                                                                            this.bgImageView.setColorFilter(DEFAULT_VALUE);
                                                                                                                                                                                                                                                                                            // Shows the main option row and hides the option
                                                                                                                                                                                                                                                                                            // area.
                                                                                                                                                                                                                                                                                            showOptionPanel(null);
                                                                                                                                                                                                                                                                                            // Created after both strips have their adapters.
                                                                                                                                                                                                                                                                                            // Strip taps call updateSnapPosition, which starts
                                                                                                                                                                                                                                                                                            // scrolls with this scroller.
                                                                                                                                                                                                                                                                                            this.snapScroller = new SlowSmoothScroller(this, 2);
                                                                                                                                                                                                                                                                                            // A DelayedRunnable with code 1 is posted to run
                                                                                                                                                                                                                                                                                            // about 500 ms later on the main thread.
                                                                                                                                                                                                                                                                                            new Handler().postDelayed(new DelayedRunnable(this, 1), 500);
                                                                                                                                                                                                                                                                                            // Highlights 1:1 to match the square frame set
                                                                                                                                                                                                                                                                                            // above.
                                                                                                                                                                                                                                                                                            highlightSelectedOption(this.ratio1x1Layout);
                                                                                                                                                                                                                                                                                            // Returning here skips the exception below, which is
                                                                                                                                                                                                                                                                                            // meant only for a failed lookup.
                                                                                                                                                                                                                                                                                            return;
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks found null, and id then names that view.
        String missingId2 = "Missing required view with ID: ";
        // getResourceName returns the package:type/entry form, so the message ends with the
        // package name, :id/ and the view's id name.
        throw new NullPointerException(missingId2.concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // The pattern strip's static marker is reset before the activity is torn down, so a new
        // instance starts with no pattern highlighted.
        PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    /**
     * BitmapHolder.mode is set to 4 on every resume, including returns from other
     * screens.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BitmapHolder.mode = 4;
        // The first resume follows onCreate directly and leaves progressLayout as the layout
        // defines it. Every later resume, such as a return from a launched screen, hides it.
        if (!this.firstResume) {
            View view = this.progressLayout;
            // The null check covers a resume reaching here while progressLayout was never
            // assigned.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
    }

    /**
     * Handles a tap on the color strip. It switches to mode 0, clears the pattern and effect
     * markers, tints bgImageView with the chosen color and scrolls the color strip. Only the tint
     * changes, so whatever is loaded stays underneath: the blurred photo, a pattern or a gradient.
     * setColorFilter with a plain color uses SRC_ATOP, so an opaque color paints every
     * non-transparent pixel in that flat color and gives a solid background. The position must lie
     * within androidColors.
     */
    @Override
    public final void onColorSelected(int position) {
        this.currentMode = 0;
        // The pattern marker is cleared, and the pattern strip redrawn, only when a pattern is
        // highlighted.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            this.patternAdapter.notifyDataSetChanged();
        }
        // The effect marker is reset without any notification, because no adapter for it is held
        // here.
        if (EffectAdapterBase.selectedPosition != -1) {
            EffectAdapterBase.selectedPosition = -1;
        }
        // This replaces any earlier tint, because each setColorFilter call sets a new filter on
        // the view.
        this.bgImageView.setColorFilter(this.androidColors[position]); // this is your selected color
        // Passing colorLayoutManager makes updateSnapPosition read and scroll the color strip.
        updateSnapPosition(position, this.colorLayoutManager);
    }

    /**
     * EffectListener callback with an empty body, so selections reported through it change nothing
     * on this screen.
     */
    @Override
    public final void onItemSelected(int position) {
    }
}
