/*
 * Runs a collage editor: a PuzzleView is filled using a layout that onCreate builds from the
 * static layoutType and puzzleType, with panels for background color, pattern and gradient, and
 * tools to flip, rotate, replace, border and round a selected piece. onCreate finds the views,
 * reads the color array, builds the color, pattern and layout lists and registers the click and
 * seek-bar listeners. Taps then come back through onClick and the selection callbacks, which paint
 * puzzleView's background through Glide. The static adapter positions make the pattern and color
 * choices exclude each other. Replacing a photo goes out to a picker and returns through
 * onActivityResult, which loads the chosen path into a thumbnail target. The static imagePaths,
 * puzzleType and layoutType are shared with whoever starts the activity, and onDestroy clears the
 * list and resets the view.
 */
package photo.editor.oldify.CollageMaker;

import callback.StatusPickerCallback;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import base.BaseActivity;

import slant.SlantTemplate;

import app.flow.PhotoUtils;

import app.gallery.DialogClickListener;

import app.collage.puzzle.ActionClickListener;
import app.collage.puzzle.ActivityRunnable;
import app.collage.puzzle.ImageThumbnailTarget;
import app.collage.puzzle.LayoutListHost;
import app.collage.puzzle.PathThumbnailTarget;
import app.collage.puzzle.PuzzleAdapter;
import app.collage.puzzle.ResourceThumbnailTarget;
import app.collage.puzzle.SeekBarListener;

import photo.effects.color.ColorFilterAdapter;
import photo.effects.color.EffectAdapterBase;
import photo.effects.color.PatternAdapter;

import com.bumptech.glide.RequestBuilder;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.listeners.SlowSmoothScroller;

import listener.SelectionListener;

import picker.ImagePickerBuilder;

import templates.PuzzleGridTemplate;
import templates.PuzzleTemplate;

import puzzle.PuzzleLayout;
import puzzle.PuzzlePiece;
import puzzle.PuzzleUtils;
import puzzle.PuzzleView;

import utils.ImageUtils;

import holder.BitmapHolder;

import puzzle.PuzzleLayoutFactory;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

/**
 * onPatternSelected, onColorSelected and onGradientSelected implement SelectionListener, and
 * onClick serves every option and tool button that onCreate registers with this activity.
 */
public class CollageMakerActivity extends BaseActivity implements View.OnClickListener,
        SelectionListener {

    public LinearLayout progressBarLayout;
    public TextView loaderText;
    public PuzzleLayout puzzleLayout;
    public PuzzleView puzzleView;
    public RecyclerView patternRecycler;
    public PatternAdapter patternAdapter;
    public RecyclerView colorRecycler;
    public ColorFilterAdapter colorAdapter;
    public LinearLayoutCompat newGradientButton;
    public LinearLayoutCompat randomGradientButton;
    public LinearLayoutManager puzzleListManager;
    public LinearLayoutManager patternLayoutManager;
    public LinearLayoutManager colorLayoutManager;
    public SeekBar degreeSeekBar;
    public SeekBar paddingSeekBar;
    public LinearLayout mainFooter;
    public RelativeLayout optionPanel;
    public LinearLayout blurPanel;
    public LinearLayout colorPanel;
    public LinearLayout gradientPanel;
    public LinearLayout patternPanel;
    public LinearLayout borderPanel;
    public LinearLayout layoutPanel;
    /**
     * Read once in onCreate to build puzzleLayout and the layout list, so both must be set before
     * the activity starts.
     */
    public static int puzzleType;
    public static int layoutType;
    /**
     * Raw list of String paths read by loadThumbnails; onDestroy empties it but leaves it
     * non-null, so a later loadThumbnails takes the path branch and requests nothing.
     */
    public static ArrayList imagePaths = null;

    /**
     * Lets onResume tell the first resume after onCreate apart from later ones.
     */
    public boolean firstResume = true;

    /**
     * Starts one Glide bitmap load per collage piece, using launcher icons when imagePaths is null
     * and the given paths otherwise. The count is capped by the layout's piece count: 4 pieces
     * with 6 paths loads only the first 4. Every target gets the same result list and the expected
     * total, sized screenWidth by screenWidth.
     */
    public static void loadThumbnails(CollageMakerActivity collageMakerActivity) {
        ArrayList arrayList;
        if (imagePaths == null) {
            arrayList = new ArrayList();

            int[] iArr = {
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher
            };
            // Nine icons at most, fewer if the layout has fewer pieces.
            int length = Math.min(iArr.length, collageMakerActivity.puzzleLayout.getCount());
            for (int i = 0; i < length; i++) {
                RequestBuilder requestBuilder = Glide.with(collageMakerActivity).asBitmap();
                // The builders are raw types, so each chained call is cast back to RequestBuilder;
                // fitCenter keeps the aspect ratio and dontAnimate skips Glide's transition.
                RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) requestBuilder.load(iArr[i])
                        .fitCenter()).dontAnimate();
                thumbnailRequest.into(new ResourceThumbnailTarget(collageMakerActivity,
                        collageMakerActivity.screenWidth, collageMakerActivity.screenWidth,
                        arrayList, length, iArr));
            }
            // Returns so the path branch below does not also run with a null list.
            return;
        }
        arrayList = new ArrayList();
        int length2 = Math.min(imagePaths.size(), collageMakerActivity.puzzleLayout.getCount());
        for (int i2 = 0; i2 < length2; i2++) {
            RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) Glide.with(collageMakerActivity)
                    .asBitmap()
                    .load((String) imagePaths.get(i2))
                    .fitCenter()).dontAnimate();
            thumbnailRequest.into(new ImageThumbnailTarget(collageMakerActivity,
                    collageMakerActivity.screenWidth, collageMakerActivity.screenWidth,
                    arrayList, length2));
        }
    }

    /**
     * Width in pixels taken from the display metrics in onCreate, used as both sides of every
     * thumbnail target, so each load is square; it is 0 until onCreate runs.
     */
    public int screenWidth = 0;

    /**
     * Fills puzzleView with the chosen pattern tiled to the view's current size, after dropping
     * any color or effect choice. Any Exception or OutOfMemoryError while building or loading the
     * bitmap shows a toast and closes the activity. A width or height of 0 makes
     * Bitmap.createBitmap throw, which ends up in the same branch.
     */
    @Override
    public final void onPatternSelected(int position) {

        // Clears the color list's static highlight and redraws that list so only the pattern stays
        // marked.
        if (ColorFilterAdapter.selectedPosition != -1) {
            ColorFilterAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }

        // EffectAdapterBase has no list in this activity to redraw, so only its static position is
        // reset.
        if (EffectAdapterBase.selectedPosition != -1)
            EffectAdapterBase.selectedPosition = -1;


        // A white background and no color filter, so a tint left by onColorSelected does not color
        // the pattern.
        puzzleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        puzzleView.setColorFilter(0);


        try {
            // patternDrawables is indexed by the adapter position, so position must be between 0
            // and 80.
            Bitmap bitmap = createPatternBitmap(patternDrawables[position], puzzleView.getWidth(), puzzleView.getHeight());

            Glide.with(this).load(bitmap).transition(DrawableTransitionOptions.withCrossFade()).into(puzzleView);
        } catch (Exception e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs after the load has been requested, and also after a failure, where finish has
        // already been called.
        scrollToItem(position, patternLayoutManager);

    }

    /**
     * Colors the whole puzzle view with one entry of colorValues, as both its background and its
     * color filter, after dropping any pattern or effect choice.
     */
    @Override
    public final void onColorSelected(int position) {

        // Mirrors onPatternSelected: the pattern list loses its highlight and is redrawn.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }

        if (EffectAdapterBase.selectedPosition != -1)
            EffectAdapterBase.selectedPosition = -1;

        // colorValues comes from the color array read in onCreate; it stays null if reading that
        // array threw.
        puzzleView.setBackgroundColor(colorValues[position]);
        puzzleView.setColorFilter(colorValues[position]);
        scrollToItem(position, colorLayoutManager);
    }

    /**
     * Does nothing; the gradient option in onClick builds and applies a gradient directly through
     * applyGradient.
     */
    @Override
    public final void onGradientSelected(int position) {
    }

    /**
     * 1 after the border button, 2 after the corner button, starting at 2; the corner button reads
     * it to tell whether the seek bar already shows the corner radius.
     */
    public int editingMode = 2;
    public int selectedIndex = -1;
    public LinearLayout optionBlur;
    public LinearLayout optionColor;
    public LinearLayout optionGradient;
    public LinearLayout optionPatturn;
    public LinearLayout optionLayout;
    public LinearLayout optionBorder;
    public LinearLayout editingoptionLL;

    /**
     * 81 pattern resources, ptn0 to ptn80; the position PatternAdapter reports is an index into
     * this array.
     */
    public final int[] patternDrawables = {
            R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6,
            R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13,
            R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20,
            R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30,
            R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39, R.drawable.ptn40,
            R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50,
            R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60,
            R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70,
            R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80
    };
    /**
     * One scroller shared by the pattern and color lists; scrollToItem sets its target before each
     * scroll, and onCreate creates it last, so selection callbacks need onCreate to have finished.
     */
    public SlowSmoothScroller snapScroller;
    /**
     * Picks one of eight directions in applyGradient, 1 being top to bottom; a value outside 1 to
     * 8 keeps whatever drawable was built before.
     */
    public int gradientOrientation = 1;
    /**
     * Start and end colors, filled with random opaque colors each time the gradient option is
     * tapped.
     */
    public final int[] gradientColors = new int[2];
    public GradientDrawable gradientDrawable;
    public int[] colorValues;
    public ActivityResultLauncher imagePickerLauncher;

    /**
     * Builds a linear gradient from gradientColors in the direction given by gradientOrientation,
     * then loads it into puzzleView with a cross-fade. For example, orientation 3 runs from right
     * to left and 8 from top-left to bottom-right.
     */
    public final void applyGradient() {

        if (this.gradientOrientation == 1)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors);

        else if (this.gradientOrientation == 2)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, this.gradientColors);

        else if (this.gradientOrientation == 3)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, this.gradientColors);

        else if (this.gradientOrientation == 4)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, this.gradientColors);

        else if (this.gradientOrientation == 5)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, this.gradientColors);

        else if (this.gradientOrientation == 6)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors);

        else if (this.gradientOrientation == 7)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors);

        else if (this.gradientOrientation == 8)
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, this.gradientColors);

        // Type 0 is GradientDrawable.LINEAR_GRADIENT, so the colors blend along the chosen
        // direction with square corners.
        this.gradientDrawable.setGradientType(0);
        this.gradientDrawable.setGradientRadius(300.0f);
        this.gradientDrawable.setCornerRadius(0.0f);
        // Same reset as for patterns, so an earlier color choice does not tint the gradient.
        puzzleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        puzzleView.setColorFilter(0);
        Glide.with(this).load(this.gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(puzzleView);
    }

    /**
     * Dispatches on the id of the tapped view; ids with no case, such as btn_padding, which
     * onCreate registers, fall through to default and do nothing here.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The six option buttons only switch panels; showOptionPanel hides every other panel
            // first.
            case R.id.OP_blur:
                showOptionPanel(blurPanel);
                break;
            case R.id.OP_color:
                showOptionPanel(colorPanel);
                break;
            case R.id.OP_gradient:
                // Each tap draws two new random colors, so tapping the gradient option again gives
                // a different gradient.
                this.gradientColors[0] = randomColor();
                this.gradientColors[1] = randomColor();
                applyGradient();
                showOptionPanel(gradientPanel);
                break;
            case R.id.OP_patturn:
                showOptionPanel(patternPanel);
                break;
            case R.id.Op_border:
                showOptionPanel(borderPanel);
                break;
            case R.id.Op_layout:
                showOptionPanel(layoutPanel);
                break;
            case R.id.btn_border:
                // Toggles divider lines; when they turn on, the seek bar shows the line size on a
                // 0 to 30 range, and when they turn off it hides. setProgress runs before setMax,
                // so a line size above 30 is accepted under the old maximum and then clamped by
                // setMax.
                editingMode = 1;
                this.puzzleView.setNeedDrawLine(!this.puzzleView.needDrawLine);
                if (this.puzzleView.needDrawLine) {
                    this.degreeSeekBar.setVisibility(View.VISIBLE);
                    this.degreeSeekBar.setProgress(this.puzzleView.getLineSize());
                    this.degreeSeekBar.setMax(30);
                    return;
                }
                this.degreeSeekBar.setVisibility(View.INVISIBLE);
                return;
            case R.id.btn_corner:
                // A bar that is hidden or left in border mode switches to showing the radius,
                // while a second tap in corner mode hides it. After a border tap, editingMode is
                // 1, so the next corner tap always shows the radius.
                if (this.editingMode != 2 || this.degreeSeekBar.getVisibility() != View.VISIBLE) {
                    // The range widens before the mode changes and the radius is set after it, so
                    // the radius is neither clamped to 30 nor applied as the line size.
                    this.degreeSeekBar.setMax(100);
                    this.editingMode = 2;
                    // The cast truncates the radius, so 12.7 shows as 12.
                    this.degreeSeekBar.setProgress((int) this.puzzleView.getPieceRadian());
                    this.degreeSeekBar.setVisibility(View.VISIBLE);
                    return;
                }
                this.degreeSeekBar.setVisibility(View.INVISIBLE);
                return;
            // Mirrors the selected piece left to right about the center of its area; with no piece
            // selected nothing happens. postScale applies the flip after the piece's existing
            // scale, rotation and offset.
            case R.id.btn_flip_horizontal: {
                PuzzlePiece piece = this.puzzleView.handlingPiece;
                if (piece == null) {
                    return;
                }
                float centerX = piece.area.centerX();
                float centerY = piece.area.centerY();
                piece.matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                this.puzzleView.handlingPiece.recordState();
                this.puzzleView.invalidate();
                return;
            }
            // Same as the horizontal flip with the vertical axis negated, so the piece mirrors top
            // to bottom about its area center.
            case R.id.btn_flip_vertical: {
                PuzzlePiece piece = this.puzzleView.handlingPiece;
                if (piece == null) {
                    return;
                }
                float centerX = piece.area.centerX();
                float centerY = piece.area.centerY();
                piece.matrix.postScale(1.0f, -1.0f, centerX, centerY);
                this.puzzleView.handlingPiece.recordState();
                this.puzzleView.invalidate();
                return;
            }
            case R.id.btn_replace:
                // Android 13+ uses the system photo picker, older versions the image picker library
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The result of this launcher goes to the StatusPickerCallback that onCreate
                    // registered with it.
                    Intent open = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    open.setType("image/*");
                    imagePickerLauncher.launch(open);
                } else {
                    // The older picker returns through onActivityResult, which reads the first
                    // entry of the "ImagePickerImages" extra.
                    ArrayList images = new ArrayList<>();
                    ImagePickerBuilder builder = new ImagePickerBuilder(CollageMakerActivity.this);
                    Config config = builder.config;
                    config.s = true;
                    config.q = false;
                    config.v = false;
                    config.B = "Album";
                    builder.config.r = true;
                    builder.config.J = images;
                    builder.config.x = 1;
                    builder.config.o = "#212121";
                    builder.config.I = true;
                    builder.config.K = 100;
                    builder.start();
                }
                return;
            case R.id.btn_rotate: {
                // Rotate the selected piece, then rescale and shift it so it still covers its area
                PuzzlePiece piece = this.puzzleView.handlingPiece;
                if (piece == null) {
                    return;
                }
                float centerX = piece.area.centerX();
                float centerY = piece.area.centerY();
                Matrix matrix = piece.matrix;
                // Turns the piece a quarter turn about its area center, so four taps bring it back
                // to its starting angle.
                matrix.postRotate(90.0f, centerX, centerY);
                float minScale = PuzzleUtils.getMinScale(piece);
                // If the turn left the piece scaled below PuzzleUtils.getMinScale, it is scaled up
                // by minimum over current about its mapped center: a minimum of 1.5 against a
                // current 1.2 gives a factor of 1.25.
                if (PuzzleUtils.getMatrixScale(matrix) < minScale) {
                    PointF center = new PointF();
                    // mapBounds runs first so mappedBounds reflects the rotated matrix before its
                    // center is read.
                    piece.mapBounds();
                    PointF centerPoint = piece.centerPoint;
                    RectF mappedBounds = piece.mappedBounds;
                    centerPoint.x = mappedBounds.centerX();
                    centerPoint.y = mappedBounds.centerY();
                    center.set(centerPoint);
                    matrix.postScale(minScale / PuzzleUtils.getMatrixScale(matrix),
                            minScale / PuzzleUtils.getMatrixScale(matrix), center.x, center.y);
                }
                // Both the piece corners and the area corners are turned back by the piece's
                // rotation, so the two RectFs from PuzzleUtils.trapToRect are compared in the
                // piece's own frame.
                float rotation = piece.getRotation();
                Matrix tempMatrix = PuzzleUtils.tempMatrix;
                tempMatrix.reset();
                tempMatrix.setRotate(-rotation);
                float[] unrotatedPieceCorners = new float[8];
                float[] unrotatedAreaCorners = new float[8];
                float[] srcPoints = piece.srcPoints;
                float[] mappedPoints = piece.mappedPoints;
                // Maps the piece's source corners through its current matrix into mappedPoints
                // before they are turned back.
                matrix.mapPoints(mappedPoints, srcPoints);
                tempMatrix.mapPoints(unrotatedPieceCorners, mappedPoints);
                tempMatrix.mapPoints(unrotatedAreaCorners, PuzzleUtils.getCornerPoints(piece.area.getBounds()));
                // A piece rect that fails to contain the area rect leaves part of the area
                // uncovered, so the piece is shifted toward the gap.
                if (!PuzzleUtils.trapToRect(unrotatedPieceCorners).contains(PuzzleUtils.trapToRect(unrotatedAreaCorners))) {
                    tempMatrix.reset();
                    tempMatrix.setRotate(-piece.getRotation());
                    matrix.mapPoints(mappedPoints, piece.srcPoints);
                    float[] pieceCorners = Arrays.copyOf(mappedPoints, mappedPoints.length);
                    float[] areaCorners = PuzzleUtils.getCornerPoints(piece.area.getBounds());
                    tempMatrix.mapPoints(pieceCorners);
                    tempMatrix.mapPoints(areaCorners);
                    RectF pieceRect = PuzzleUtils.trapToRect(pieceCorners);
                    RectF areaRect = PuzzleUtils.trapToRect(areaCorners);
                    // Only edges that leave a gap are kept: a positive left or top delta, or a
                    // negative right or bottom one. For a piece left at 10 against an area left at
                    // 0, deltaLeft is 10 and the piece moves 10 left; a piece right at 90 against
                    // 100 moves 10 right.
                    float deltaLeft = pieceRect.left - areaRect.left;
                    float deltaTop = pieceRect.top - areaRect.top;
                    float deltaRight = pieceRect.right - areaRect.right;
                    float deltaBottom = pieceRect.bottom - areaRect.bottom;
                    float[] offsets = {deltaLeft > 0.0f ? deltaLeft : 0.0f, deltaTop > 0.0f ? deltaTop : 0.0f,
                            deltaRight < 0.0f ? deltaRight : 0.0f, deltaBottom < 0.0f ? deltaBottom : 0.0f};
                    // The offsets were found in the unrotated frame, so they are turned forward by
                    // the piece's rotation, as two points, before the translate is applied on
                    // screen.
                    tempMatrix.reset();
                    tempMatrix.setRotate(piece.getRotation());
                    tempMatrix.mapPoints(offsets);
                    piece.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                }
                // Runs after every rotate, whether or not the piece had to be scaled or shifted,
                // and is followed by a redraw.
                this.puzzleView.handlingPiece.recordState();
                this.puzzleView.invalidate();
                return;
            }
            // btn_padding and any unlisted id end here.
            default:
                return;
        }
    }

    /**
     * Wires the whole screen in order: result launcher, layout, loader, panels, color and pattern
     * lists, puzzle view and tool buttons, seek bars and finally the layout picker list.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_process);

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.imagePickerLauncher = registerForResult(new StatusPickerCallback(this, 4), contract);

        // Set before any thumbnail load can use it as a target size.
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        // The layout comes from the static layoutType and puzzleType, so both must be set before
        // launch.
        this.puzzleLayout = PuzzleLayoutFactory.getPuzzleLayout(layoutType, puzzleType, 0);
        Objects.toString(imagePaths);

        PhotoUtils.getScreenWidth(CollageMakerActivity.this);
        PhotoUtils.getScreenHeight(CollageMakerActivity.this);

        // The loader shows at once; onResume leaves it up on the first resume and hides it on
        // later ones.
        progressBarLayout = findViewById(R.id.progreebarLL);
        loaderText = findViewById(R.id.loadertext);
        loaderText.setText("Loading...");
        progressBarLayout.setVisibility(View.VISIBLE);


        // Runs ActivityRunnable(this, 1) one second later on the thread that created the Handler.
        new Handler().postDelayed(new ActivityRunnable(this, 1), 1000);

        this.optionBlur = findViewById(R.id.OP_blur);
        this.optionColor = findViewById(R.id.OP_color);
        this.optionGradient = findViewById(R.id.OP_gradient);
        this.optionPatturn = findViewById(R.id.OP_patturn);
        this.optionLayout = findViewById(R.id.Op_layout);
        this.optionBorder = findViewById(R.id.Op_border);
        // Every panel must be found here before showOptionPanel or onBackPressed touches it; the
        // options container starts hidden and the footer visible.
        this.blurPanel = findViewById(R.id.blurbg_LL);
        this.colorPanel = findViewById(R.id.color_LL);
        this.gradientPanel = findViewById(R.id.gradient_LL);
        this.patternPanel = findViewById(R.id.pattern_LL);
        this.optionPanel = findViewById(R.id.optionLL);
        this.optionPanel.setVisibility(View.GONE);
        this.mainFooter = findViewById(R.id.mainfooter);
        this.mainFooter.setVisibility(View.VISIBLE);
        this.borderPanel = findViewById(R.id.border_LL);
        this.layoutPanel = findViewById(R.id.layout_LL);
        this.editingoptionLL = findViewById(R.id.editingoptionLL);


        ((ImageView) findViewById(R.id.closesickeradjust)).setOnClickListener((new ActionClickListener(this, 0)));
        this.optionBlur.setOnClickListener(this);
        this.optionColor.setOnClickListener(this);
        this.optionGradient.setOnClickListener(this);
        this.optionPatturn.setOnClickListener(this);
        this.optionLayout.setOnClickListener(this);
        this.optionBorder.setOnClickListener(this);
        this.colorRecycler = findViewById(R.id.colorHV);
        this.patternRecycler = findViewById(R.id.patternHV);
        RecyclerView cutebgHV = findViewById(R.id.cutebgHV);

        // Reads each entry of the androidcolors array as a color, with 0 for an entry that is not
        // one; if anything throws, colorValues stays null and the color adapter gets null.
        try {
            TypedArray obtainTypedArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] iArr = new int[obtainTypedArray.length()];
            for (int i = 0; i < obtainTypedArray.length(); i++) {
                iArr[i] = obtainTypedArray.getColor(i, 0);
            }
            obtainTypedArray.recycle();
            this.colorValues = iArr;
        } catch (Exception e) {
        }

        // Both lists scroll horizontally, and scrollToItem scrolls them through these managers.
        colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(colorLayoutManager);
        colorAdapter = new ColorFilterAdapter(this, colorValues);
        colorRecycler.setAdapter(colorAdapter);

        patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        patternRecycler.setHasFixedSize(true);
        patternRecycler.setLayoutManager(patternLayoutManager);
        patternAdapter = new PatternAdapter(this, patternDrawables);
        patternRecycler.setAdapter(patternAdapter);


        this.newGradientButton = findViewById(R.id.newgradient);
        this.randomGradientButton = findViewById(R.id.randomgradient);
        newGradientButton.setOnClickListener(new ActionClickListener(this, 1));
        randomGradientButton.setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 3));
        this.puzzleView = findViewById(R.id.puzzle_view);
        this.degreeSeekBar = findViewById(R.id.degree_seek_bar);
        this.paddingSeekBar = findViewById(R.id.seekbarpadding);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);
        this.puzzleView.setTouchEnable(true);
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        // Line size 10 is also the first progress value of degreeSeekBar.
        this.puzzleView.setLineSize(10);
        this.puzzleView.setLineColor(Color.GREEN);
        this.puzzleView.setSelectedLineColor(getResources().getColor(R.color.colorAccent));
        this.puzzleView.setHandleBarColor(getResources().getColor(R.color.colorAccent));
        this.puzzleView.setAnimateDuration(300);
        this.puzzleView.setOnPieceSelectedListener(new androidx.core.view.inputmethod.b_2(this, 22));
        this.puzzleView.setPiecePadding(10.0f);

        LinearLayout btnReplace = findViewById(R.id.btn_replace);
        LinearLayout btnRotate = findViewById(R.id.btn_rotate);
        LinearLayout btnFlipHorizontal = findViewById(R.id.btn_flip_horizontal);
        LinearLayout btnFlipVertical = findViewById(R.id.btn_flip_vertical);
        ImageView btnBorder = findViewById(R.id.btn_border);
        ImageView btnCorner = findViewById(R.id.btn_corner);
        ImageView btnPadding = findViewById(R.id.btn_padding);

        btnReplace.setOnClickListener(this);
        btnRotate.setOnClickListener(this);
        btnFlipHorizontal.setOnClickListener(this);
        btnFlipVertical.setOnClickListener(this);
        btnBorder.setOnClickListener(this);
        btnCorner.setOnClickListener(this);
        btnPadding.setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(new ActionClickListener(this, 4));
        ((TextView) findViewById(R.id.save)).setOnClickListener(new ActionClickListener(this, 5));
        this.paddingSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        // The bar starts at the line size on a 0 to 100 range, the same maximum the corner button
        // uses.
        this.degreeSeekBar.setProgress(this.puzzleView.getLineSize());
        this.degreeSeekBar.setMax(100);
        this.degreeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));


        // Queued on puzzleView, so ActivityRunnable(this, 0) runs only after onCreate returns.
        this.puzzleView.post(new ActivityRunnable(this, 0));

        RecyclerView puzzleList = findViewById(R.id.puzzle_list);
        this.puzzleListManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        puzzleList.setLayoutManager(this.puzzleListManager);
        puzzleList.setHasFixedSize(true);
        // Starts with empty lists so the RecyclerView has data before the real layouts are
        // assigned below.
        PuzzleAdapter puzzleAdapter = new PuzzleAdapter();
        puzzleAdapter.layouts = new ArrayList();
        puzzleAdapter.bitmaps = new ArrayList();
        puzzleList.setAdapter(puzzleAdapter);

        // Entry counts by puzzleType: 1 gives 4 slant and 6 straight layouts (10), 2 gives 2 and 6
        // (8), 3 gives 6 and 6 (12). Types 4 to 9 give 8, 17, 12, 9, 11 and 8 straight ones only. Any
        // other type leaves the list empty.
        int intValue = puzzleType;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (intValue == 1) {
            for (int i = 0; i < 4; i++) {
                arrayList2.add(new SlantTemplate(i, 0));
            }
        } else if (intValue == 2) {
            for (int i = 0; i < 2; i++) {
                arrayList2.add(new SlantTemplate(i, 2));
            }
        } else if (intValue == 3) {
            for (int i = 0; i < 6; i++) {
                arrayList2.add(new SlantTemplate(i, 1));
            }
        }
        // Slant entries go first, so for type 1 positions 0 to 3 are slant layouts and 4 to 9
        // straight ones.
        arrayList.addAll(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        if (intValue == 1) {
            for (int i = 0; i < 6; i++) {
                arrayList3.add(new PuzzleTemplate(i, 4));
            }
        } else if (intValue == 2) {
            for (int i = 0; i < 6; i++) {
                arrayList3.add(new PuzzleGridTemplate(i));
            }
        } else if (intValue == 3) {
            for (int i = 0; i < 6; i++) {
                arrayList3.add(new PuzzleTemplate(i, 7));
            }
        } else if (intValue == 4) {
            for (int i = 0; i < 8; i++) {
                arrayList3.add(new PuzzleTemplate(i, 2));
            }
        } else if (intValue == 5) {
            for (int i = 0; i < 17; i++) {
                arrayList3.add(new PuzzleTemplate(i, 1));
            }
        } else if (intValue == 6) {
            for (int i = 0; i < 12; i++) {
                arrayList3.add(new PuzzleTemplate(i, 6));
            }
        } else if (intValue == 7) {
            for (int i = 0; i < 9; i++) {
                arrayList3.add(new PuzzleTemplate(i, 5));
            }
        } else if (intValue == 8) {
            for (int i = 0; i < 11; i++) {
                arrayList3.add(new PuzzleTemplate(i, 0));
            }
        } else if (intValue == 9) {
            for (int i = 0; i < 8; i++) {
                arrayList3.add(new PuzzleTemplate(i, 3));
            }
        }
        arrayList.addAll(arrayList3);

        puzzleAdapter.layouts = arrayList;
        puzzleAdapter.bitmaps = null;
        puzzleAdapter.notifyDataSetChanged();
        // The host is attached after the list is filled and the adapter notified.
        puzzleAdapter.host = new LayoutListHost(this, 14, puzzleAdapter);

        this.snapScroller = new SlowSmoothScroller(this, 1);
    }

    /**
     * Smooth-scrolls a horizontal list so the tapped item at position i is moved away from the
     * list's edges. Near the left edge it targets one or two items before it: with first visible
     * at 5, tapping 5 or 6 targets 4, and items 0 and 1 always target 0. Near the right edge it
     * targets one or two items after it. If no branch matches, the scroller keeps its earlier
     * target and still starts.
     */
    public final void scrollToItem(int i, LinearLayoutManager linearLayoutManager) {
        try {
            if (linearLayoutManager.findFirstVisibleItemPosition() == i) {
                if (i == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 1) {
                    snapScroller.setTargetPosition(0);
                } else {
                    snapScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 1) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 2) {
                    snapScroller.setTargetPosition(i - 1);
                } else {
                    snapScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == i) {
                if (i == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 1) {
                    snapScroller.setTargetPosition(0);
                } else {
                    snapScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 1) {
                    snapScroller.setTargetPosition(0);
                } else if (i == 2) {
                    snapScroller.setTargetPosition(i - 1);
                } else {
                    snapScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                snapScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == i) {
                snapScroller.setTargetPosition(i + 2);
            } else if (linearLayoutManager.findLastVisibleItemPosition() == i) {
                snapScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == i) {
                snapScroller.setTargetPosition(i + 1);
            }
        } catch (NumberFormatException e) {
            return;
        }
        // Any exception from starting the scroll is swallowed, leaving the list where it is.
        try {
            linearLayoutManager.startSmoothScroll(snapScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Finishes the activity when given no class and otherwise hands a new Intent for that class to
     * launchActivity with code 0.
     */
    public final void openActivity(Class cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Hides all seven sub-panels and the footer, shows the options container, then reveals the
     * given panel and resets the puzzle view. A null argument shows the piece editing row instead
     * and leaves the puzzle view alone. The footer goes INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    public final void showOptionPanel(LinearLayout linearLayout) {
        this.borderPanel.setVisibility(View.GONE);
        this.layoutPanel.setVisibility(View.GONE);
        this.editingoptionLL.setVisibility(View.GONE);
        this.patternPanel.setVisibility(View.GONE);
        this.gradientPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.blurPanel.setVisibility(View.GONE);
        this.optionPanel.setVisibility(View.VISIBLE);
        this.mainFooter.setVisibility(View.INVISIBLE);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
            this.puzzleView.reset();
            return;
        }
        this.editingoptionLL.setVisibility(View.VISIBLE);
    }

    /**
     * Fully opaque color with each channel drawn from 0 to 255, using a new Random on every call.
     */
    public final int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Returns a width by height bitmap covered by the resource tiled in both directions: a 64
     * pixel tile over 1080 pixels repeats about 16.9 times each way. The resource is decoded
     * outside the try, so an OutOfMemoryError there reaches the caller; one in createBitmap shows
     * a toast, finishes the activity and returns null.
     */
    public final Bitmap createPatternBitmap(int drawableId, int width, int height) {

        Bitmap bmp = null;
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), drawableId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        try {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return bmp;
    }

    /**
     * Looks up the file path for a content URI through its DATA column, using
     * ImageUtils.getPathFromUri when the query returns no cursor. An empty cursor makes getString
     * throw after moveToFirst fails; the cursor is still closed, and onActivityResult catches the
     * throw and uses ImageUtils instead.
     */
    public final String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String path;
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        } else {
            path = ImageUtils.getPathFromUri(this, uri);
        }
        return path;
    }

    /**
     * On request code 100 or 2222 with a non-null intent, finds the chosen image's path and loads
     * it as a square bitmap into a PathThumbnailTarget; any other code, or a null intent, is
     * ignored.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);


        if ((i == 100 || i == 2222) && intent != null) {

            String path;
            // Android 13 and up return a single URI, older versions a list from the image picker
            // library.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Uri selectedImageUri = intent.getData();

                try {
                    path = getPathFromUri(selectedImageUri);
                } catch (Exception e) {
                    path = ImageUtils.getPathFromUri(CollageMakerActivity.this, selectedImageUri);
                }
            } else {
                ArrayList images = intent.getParcelableArrayListExtra("ImagePickerImages");
                try {
                    // The first image is taken; a null or empty list throws here, which shows a
                    // toast and stops before any load.
                    path = ((Image) images.get(0)).d;
                } catch (Exception e) {
                    Toast.makeText(this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            RequestBuilder thumbnailRequest = (RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap().load(path)
                    .fitCenter()).dontAnimate();
            thumbnailRequest.into(new PathThumbnailTarget(CollageMakerActivity.this, this.screenWidth, this.screenWidth, path, 0));
        }


    }

    @Override
    public final void onBackPressed() {
        // 0 is View.VISIBLE: the first back press closes the options container and brings the
        // footer back, and only a back press with it closed asks whether to leave.
        if (this.optionPanel.getVisibility() == 0) {
            this.optionPanel.setVisibility(View.GONE);
            this.mainFooter.setVisibility(View.VISIBLE);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setCancelable(true);
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 4));
        builder.setNegativeButton("No", new DialogClickListener(3));
        try {
            // BadTokenException, thrown when the window can no longer show a dialog, is ignored,
            // so the press then does nothing.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    public final void onDestroy() {
        // The static pattern highlight and imagePaths outlive this instance, so they are reset
        // here for the next collage.
        PatternAdapter.selectedPosition = -1;
        if (imagePaths != null) {
            imagePaths.clear();
        }
        // Resets the view, drops its pieces and redraws before the layout itself is reset.
        if (this.puzzleView != null) {
            this.puzzleView.reset();
            this.puzzleView.pieces.clear();
            this.puzzleView.invalidate();
        }
        if (this.puzzleLayout != null) {
            this.puzzleLayout.reset();
        }
        // Removes these extras from the launching intent before the superclass finishes destroying
        // the activity.
        getIntent().removeExtra("type");
        getIntent().removeExtra("piece_size");
        getIntent().removeExtra("theme_id");
        getIntent().removeExtra("photo_path");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the shared BitmapHolder.mode to 3 on every resume, the first one included.
        BitmapHolder.mode = 3;
        // The loader stays up on the first resume and is hidden on later ones
        if (!this.firstResume) {
            if (this.progressBarLayout != null) {
                this.progressBarLayout.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
    }
}
