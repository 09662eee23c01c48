/*
 * Runs the whole editing screen. onCreate takes the photo handed over in BitmapHolder.bitmap and
 * clears that slot, registers six result launchers, wires the tool panels, and fills the static
 * filter and leak lists once per process. The picture is layered: mainImage holds the base bitmap
 * under one colour matrix built by applyEffects from the seven stored progresses, filterOverlay
 * and effectOverlay hold the overlay bitmaps, and stickerContainer holds StickerView and
 * TextStickerView children. selectedSticker and selectedTextView track the one item with a visible
 * border. Saving draws imageLayout into a bitmap, so the PNG matches what is on screen.
 */
package photo.editor.oldify.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.gallery.FilterAdapter;
import app.gallery.LeakAdapter;
import app.gallery.MediaScanListener;
import app.gallery.OptionAdapter;
import app.gallery.StickerItemAdapter;
import app.gallery.ThumbnailAdapter;
import app.listeners.ProPhotoDownloadCallback;
import app.listeners.ProPhotoEditingCallback;
import app.listeners.ProPhotoFilterCallback;
import app.listeners.ProPhotoLayoutListener;
import app.listeners.ProPhotoSeekBarListener;
import app.listeners.ProPhotoTextResultCallback;

import base.BaseActivity;

import callbacks.SelectionListener;

import config.AdConfig;

import databinding.ProPhotoEditingBinding;

import downloader.Downloads;

import holder.BitmapHolder;

import model.FilterItem;
import model.StickerPack;

import models.LeakItem;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;

import request.DownloadTask;

import selection.ValueSelectListener;

import state.SharedAdState;

import sticker.ComponentInfo;
import sticker.StickerView;
import sticker.TouchEventListener;

import text.TextInfo;
import text.TextStickerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import utils.ImageUtils;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * The photo editor. It takes the image from BitmapHolder.bitmap and offers seven colour
 * adjustments, text boxes (edited in TextActivity), added images as stickers (picked, then cropped),
 * replacing the base image, filter and effect overlays, and saving the result.
 */
public class ProPhotoEditing extends BaseActivity implements View.OnClickListener, ValueSelectListener,
        TouchEventListener, OnColorChangedListener, SelectionListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Static and filled elsewhere; null leaves the sticker panel empty.
     */
    public static ArrayList<StickerPack> stickerPacks;
    /**
     * Static, so kept across editor instances; onCreate fills each list only while it is empty.
     */
    public static ArrayList<FilterItem> filterItems = new ArrayList<>();
    public static ArrayList<LeakItem> leakItems = new ArrayList<>();
    /** Paths of the images saved from this editor. */
    public static ArrayList<String> imageList = new ArrayList<>();
    /**
     * Positions match the panel numbers of selectTool.
     */
    public static final String[] TOOLS = {"Adjust", "Text", "Image", "Filter", "Leaks", "Stickers"};
    /**
     * Order matches adjustMode 1..7 and the progress array in selectOption.
     */
    public static final String[] ADJUSTMENTS = {"Brightness", "Contrast", "Saturation", "Hue", "Warmth", "Exposure", "Fade"};

    public ProPhotoEditingBinding binding;
    /**
     * baseBitmap sits under the colour filter; filterBitmap and effectBitmap are the overlays,
     * null when none is chosen.
     */
    public Bitmap baseBitmap, filterBitmap, effectBitmap;
    public int imageWidth, imageHeight;
    public int imageGravity = Gravity.CENTER;
    public File filtersDir, leaksDir;
    public FilterAdapter filterAdapter;
    public LeakAdapter leakAdapter;
    public ArrayList<StickerPack> usablePacks = new ArrayList<>();
    /**
     * An index into usablePacks, not stickerPacks.
     */
    public int packIndex;
    /**
     * isFilterLoading is set when a filter download starts and cleared by applyEffects.
     */
    public boolean isDownloading, isFilterLoading, filterChanged, isEditingText;
    /**
     * True: the text alpha bar edits text alpha on 0..100; false: background alpha on 0..255.
     */
    public boolean isTextAlphaMode = true;
    /**
     * The filter overlay alpha is filterIntensity / 10, so 10 is fully opaque.
     */
    public float filterIntensity = 10f;
    /**
     * 1-based: selectOption stores position + 1.
     */
    public int adjustMode = 1;
    /**
     * 100 is neutral for each adjustment, and the bar shows progress - 100, so 100 reads as 0.
     */
    public int brightnessProgress = 100, contrastProgress = 100, saturationProgress = 100,
            hueProgress = 100, warmthProgress = 100, exposureProgress = 100,
            fadeProgress = 100;
    public View selectedSticker, selectedTextView;
    public uz.shift.colorpicker.LineColorPicker stickerColorPicker, itemColorPicker;
    public ActivityResultLauncher<Intent> cropLauncher, addImageLauncher, replacePickLauncher, addPickLauncher,
            textLauncher, overlayLauncher;

    /** Draws the view as it is shown now into a new bitmap of its size. */
    public static Bitmap captureView(View view) {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProPhotoEditingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        baseBitmap = BitmapHolder.bitmap;
        // Without an image there is nothing to edit, so the screen closes before any view is
        // wired.
        if (baseBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The slot is a one-shot hand-off: taken, then cleared so no later screen picks up the
        // same image.
        BitmapHolder.bitmap = null;
        imageWidth = baseBitmap.getWidth();
        imageHeight = baseBitmap.getHeight();
        // Downloaded filters and light leaks are cached here, each file named after its item.
        filtersDir = new File(ImageUtils.getBaseDir(this), ".filters");
        leaksDir = new File(ImageUtils.getBaseDir(this), ".leaks");

        // The two gallery picks share one callback class, told apart by 0 and 1; the other
        // callbacks are likewise split by the int they are built with.
        replacePickLauncher = registerForResult(new ProPhotoDownloadCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        addPickLauncher = registerForResult(new ProPhotoDownloadCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        cropLauncher = registerForResult(new ProPhotoEditingCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        addImageLauncher = registerForResult(new ProPhotoTextResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        textLauncher = registerForResult(new ProPhotoTextResultCallback(this, 2), new ActivityResultContracts.StartActivityForResult());
        overlayLauncher = registerForResult(new ProPhotoTextResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult());

        binding.mainImage.setImageBitmap(baseBitmap);
        // Sizing the photo frame waits until its parent has a size; see onGlobalLayout.
        binding.imageHolder.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Shown only when AdConfig.isPurchased is false; a tap on it opens BuyActivity.
        binding.overlay.setVisibility(AdConfig.isPurchased ? View.GONE : View.VISIBLE);

        binding.backButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.overlay.setOnClickListener(this);
        binding.addTextButton.setOnClickListener(this);
        binding.editTextButton.setOnClickListener(this);
        binding.textModeButton.setOnClickListener(this);
        binding.addImageButton.setOnClickListener(this);
        binding.replaceImageButton.setOnClickListener(this);

        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolList.setAdapter(new OptionAdapter(TOOLS, this));
        binding.adjustList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adjustment picks go to a ProPhotoEditingCallback, not to this activity.
        binding.adjustList.setAdapter(new OptionAdapter(ADJUSTMENTS, new ProPhotoEditingCallback(this, 0)));

        // One listener class for five bars, told apart by 0 to 4.
        binding.adjustBar.setOnSeekBarChangeListener(new ProPhotoSeekBarListener(this, 0));
        binding.stickerHueBar.setOnSeekBarChangeListener(new ProPhotoSeekBarListener(this, 1));
        binding.stickerAlphaBar.setOnSeekBarChangeListener(new ProPhotoSeekBarListener(this, 2));
        binding.filterIntensityBar.setOnSeekBarChangeListener(new ProPhotoSeekBarListener(this, 3));
        binding.textAlphaBar.setOnSeekBarChangeListener(new ProPhotoSeekBarListener(this, 4));

        stickerColorPicker = binding.stickerColorPicker;
        itemColorPicker = binding.itemColorPicker;
        // stickerColorPicker tints picked images and itemColorPicker tints pack stickers;
        // onTouchDown shows one or the other by the sticker's kind.
        stickerColorPicker.setColors(readColors(R.array.rainbow));
        itemColorPicker.setColors(readColors(R.array.rainbow2));
        stickerColorPicker.setOnColorChangedListener(this);
        itemColorPicker.setOnColorChangedListener(this);

        // The bundled filters and light leaks: entry 0 is "None", then one per file in assets.
        if (filterItems.isEmpty()) {
            filterItems.add(new FilterItem("None", "filters/none.png", null));
            for (String path : listAssets("filters")) {
                // none.png is already entry 0, so it is skipped here to keep it from appearing
                // twice.
                if (!path.equals("filters/none.png")) {
                    // The name is the file name without .png: filters/warm.png gives warm.
                    filterItems.add(new FilterItem(new File(path).getName().replace(".png", ""), path, null));
                }
            }
        }
        if (leakItems.isEmpty()) {
            // The leak list's None entry reuses filters/none.png; onLeakSelected never loads
            // position 0.
            leakItems.add(new LeakItem("None", "filters/none.png", null));
            for (String path : listAssets("leaks")) {
                leakItems.add(new LeakItem(new File(path).getName().replace(".png", ""), path, null));
            }
        }
        // The static highlights go back to None each time the editor opens, matching filterBitmap
        // and effectBitmap starting null.
        FilterAdapter.selectedIndex = 0;
        LeakAdapter.selectedIndex = 0;
        filterAdapter = new FilterAdapter(this, filterItems);
        binding.filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.filterList.setAdapter(filterAdapter);
        leakAdapter = new LeakAdapter(this, leakItems);
        binding.leakList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.leakList.setAdapter(leakAdapter);

        // The sticker packs FaceActivity shows that have their stickers here: the bundled ones and
        // the downloaded, unpacked ones.
        if (stickerPacks != null) {
            for (int i = 0; i < stickerPacks.size(); i++) {
                StickerPack pack = stickerPacks.get(i);
                // The first builtInPackCount packs always count; a later pack counts only when its
                // first sticker file exists, so an empty or not yet unpacked download is left out.
                if (i < BitmapHolder.builtInPackCount || (!pack.stickerPaths.isEmpty() && new File(pack.stickerPaths.get(0)).exists())) {
                    usablePacks.add(pack);
                }
            }
        }
        ArrayList<String> packIcons = new ArrayList<>();
        for (StickerPack pack : usablePacks) {
            // An empty path keeps icon positions aligned with usablePacks.
            packIcons.add(pack.stickerPaths.isEmpty() ? "" : pack.stickerPaths.get(0));
        }
        binding.packList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.packList.setAdapter(new ThumbnailAdapter(this, packIcons, filtersDir, new ValueSelectListener() {
            @Override
            public void onValueSelected(int position) {
                showPack(position);
            }
        }));
        binding.stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Shows pack 0, or an empty list when no pack is usable.
        showPack(0);

        // Starts on the adjust panel with brightness selected.
        selectTool(0);
        selectOption(0);
    }

    /**
     * Returns asset paths as folder/name; a missing folder or read error gives an empty list.
     */
    public ArrayList<String> listAssets(String folder) {
        ArrayList<String> list = new ArrayList<>();
        try {
            String[] names = getAssets().list(folder);
            if (names != null) {
                for (String name : names) {
                    list.add(folder + "/" + name);
                }
            }
        } catch (IOException ignored) {
        }
        return list;
    }

    /** Shows the stickers of the given usable pack; a tap adds one. */
    public void showPack(final int position) {
        packIndex = position;
        // An index beyond usablePacks shows an empty list instead of failing.
        ArrayList<String> stickers = position < usablePacks.size() ? usablePacks.get(position).stickerPaths : new ArrayList<String>();
        // The inner position is the sticker's index in this pack, resolved in addPackSticker
        // through packIndex.
        binding.stickerList.setAdapter(new ThumbnailAdapter(this, stickers, filtersDir, new ValueSelectListener() {
            @Override
            public void onValueSelected(int position) {
                addPackSticker(position);
            }
        }));
    }

    /** Adds the sticker as a 140dp square in the middle; it is tinted with the item picker. */
    public void addPackSticker(int position) {
        clearSelection();
        ComponentInfo info = new ComponentInfo();
        info.width = dpToPx(this, 140);
        info.height = dpToPx(this, 140);
        // Centres the box: at density 3, 140dp is 420 px, so a 1080 px wide container gives x =
        // 330.
        info.x = (binding.stickerContainer.getWidth() - info.width) / 2;
        info.y = (binding.stickerContainer.getHeight() - info.height) / 2;
        // Relies on packIndex still naming the pack whose list was tapped, which showPack keeps
        // true.
        info.imagePath = StickerItemAdapter.toLoadPath(usablePacks.get(packIndex).stickerPaths.get(position));
        // STICKER2 makes onTouchDown show itemColorPicker instead of stickerColorPicker.
        info.kind = "STICKER2";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(info);
        binding.stickerContainer.addView(stickerView);
        // Set before selecting, so later touches on this sticker reach this activity.
        stickerView.touchListener = this;
        // Selects the new sticker at once: border on, image panel open.
        onTouchDown(stickerView);
    }

    @Override
    public void onFilterSelected(int position) {
        // Filter taps share selectItem with the re-pick done after an unzip.
        selectItem(position);
    }

    /** Picks light leak position as the effect overlay; 0 removes it. */
    @Override
    public void onLeakSelected(int position) {
        LeakAdapter.selectedIndex = position;
        leakAdapter.notifyDataSetChanged();
        // Cleared first, so position 0 or an out-of-range position removes the overlay.
        effectBitmap = null;
        if (position > 0 && position < leakItems.size()) {
            LeakItem item = leakItems.get(position);
            // A null url marks a bundled leak read from assets; otherwise the cached file in
            // leaksDir is used when it exists.
            if (item.url == null) {
                effectBitmap = readAsset(item.assetPath);
            } else if (new File(leaksDir, item.name).exists()) {
                effectBitmap = BitmapFactory.decodeFile(new File(leaksDir, item.name).getPath());
            } else {
                // Returns before applyEffects, so the overlay view is not updated here; the
                // download's callback gets leaksDir, the item name and 1.
                new DownloadTask(Downloads.download(item.url, leaksDir.getPath(), item.name)).start(new ProPhotoFilterCallback(this, leaksDir, item.name, 1));
                return;
            }
        }
        applyEffects();
    }

    /**
     * Returns null for a missing asset; BitmapFactory also returns null for data it cannot decode,
     * and a null overlay shows nothing.
     */
    public Bitmap readAsset(String path) {
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Entries that are not colours read as 0, transparent; the TypedArray is recycled and must not
     * be used afterwards.
     */
    public int[] readColors(int arrayId) {
        TypedArray array = getResources().obtainTypedArray(arrayId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return colors;
    }

    public int dpToPx(Context context, int dp) {
        return ImageUtils.dpToPx(context, dp);
    }

    /**
     * Tool 0 shows the adjustments, 1 the text panel, 2 the image (sticker) panel, 3 the filters, 4
     * the light leaks and 5 the sticker packs.
     */
    public void selectTool(int tool) {
        binding.adjustPanel.setVisibility(tool == 0 ? View.VISIBLE : View.GONE);
        binding.textPanel.setVisibility(tool == 1 ? View.VISIBLE : View.GONE);
        binding.stickerPanel.setVisibility(tool == 2 ? View.VISIBLE : View.GONE);
        binding.filterPanel.setVisibility(tool == 3 ? View.VISIBLE : View.GONE);
        binding.leakPanel.setVisibility(tool == 4 ? View.VISIBLE : View.GONE);
        binding.stickersPanel.setVisibility(tool == 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onValueSelected(int position) {
        selectTool(position);
    }

    /** Picks adjustment 1..7 for the adjust bar and shows its stored value. */
    public void selectOption(int position) {
        // position must be 0..6, or the array index below throws.
        adjustMode = position + 1;
        int[] progress = {brightnessProgress, contrastProgress, saturationProgress, hueProgress,
                warmthProgress, exposureProgress, fadeProgress};
        binding.adjustBar.setProgress(progress[position]);
        updateAdjustProgress(progress[position]);
    }

    public void updateAdjustProgress(int progress) {
        // Shown relative to neutral: progress 100 reads 0, 150 reads 50, 40 reads -60.
        binding.adjustValueText.setText(String.valueOf(progress - 100));
    }

    /**
     * Picks filter item position: 0 (or an unknown one) removes the filter; a bundled filter is read
     * from assets; a remote one is read from filtersDir, or downloaded there first.
     */
    public void selectItem(int position) {
        // The highlight moves even when the filter must be downloaded first.
        FilterAdapter.selectedIndex = position;
        filterAdapter.notifyDataSetChanged();
        if (position <= 0 || position >= filterItems.size()) {
            filterBitmap = null;
            applyEffects();
            return;
        }
        FilterItem item = filterItems.get(position);
        // A thumbPath without :// is an asset path; with it, a URL to download.
        if (!item.thumbPath.contains("://")) {
            filterBitmap = readAsset(item.thumbPath);
            applyEffects();
            return;
        }
        // Cached under filtersDir by item name, so a second pick reads the file.
        File file = new File(filtersDir, item.name);
        if (file.exists()) {
            filterBitmap = BitmapFactory.decodeFile(file.getPath());
            applyEffects();
        } else if (!isFilterLoading) {
            isFilterLoading = true;
            binding.filterProgress.setVisibility(View.VISIBLE);
            DownloadTask task = new DownloadTask(Downloads.download(item.thumbPath, filtersDir.getPath(), item.name));
            task.progressListener = new ProPhotoEditingCallback(this, 0);
            task.start(new ProPhotoFilterCallback(this, filtersDir, item.name, 0));
        }
    }

    /** Unpacks a downloaded filter pack and applies the selected filter from it. */
    public void unzip(File zipFile, File destDir) throws IOException {
        // Extracts the pack into destDir before the re-pick looks for the file there.
        SharedAdState.unzip(zipFile.getPath(), destDir.getPath());
        isDownloading = false;
        binding.downloadProgressText.setText(getResources().getString(R.string._02));
        // Re-picks whatever is highlighted now, which may differ from the filter that started the
        // download; if its file now exists it is applied.
        selectItem(FilterAdapter.selectedIndex);
    }

    /**
     * Applies the seven adjustments as one colour matrix on the image, and the filter and effect
     * overlays (the filter at filterIntensity / 10).
     */
    public void applyEffects() {
        // 1 brightness and 2 contrast (around mid grey), 3 saturation, 4 hue, 5 warmth (red up and
        // blue down), 6 exposure (a power of two), 7 fade (lifts the blacks); 100 leaves each as is.
        float contrast = contrastProgress / 100f;
        // Contrast scales around 128 and brightness adds an offset: contrast 150 and brightness
        // 120 give scale 1.5 and offset 128 * (1 - 1.5) + 20 = -44, so a channel of 128 becomes
        // 192 - 44 = 148.
        float offset = 128f * (1f - contrast) + (brightnessProgress - 100);
        ColorMatrix matrix = new ColorMatrix(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset, 0, 0, 0, 1, 0});
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(saturationProgress / 100f);
        // postConcat applies each later matrix after the earlier ones, so the order is contrast
        // and brightness, saturation, hue, then warmth, exposure and fade.
        matrix.postConcat(saturation);
        // The shift is (progress - 100) * 1.8: progress 150 passes 90 and 0 passes -180.
        matrix.postConcat(StickerView.hueMatrix((hueProgress - 100) * 1.8f));
        // Warmth 150 gives 20, added to red and taken from blue.
        float warmth = (warmthProgress - 100) * 0.4f;
        // Doubles per 100 steps: 200 gives 2, 100 gives 1, 0 gives 0.5.
        float exposure = (float) Math.pow(2, (exposureProgress - 100) / 100f);
        // Fade only acts above 100: 150 gives 0.5, which scales channels by 0.85 and adds 30 to
        // each; below 100 it stays 0.
        float fade = Math.max(0f, (fadeProgress - 100) / 100f);
        float scale = exposure * (1f - fade * 0.3f);
        matrix.postConcat(new ColorMatrix(new float[]{scale, 0, 0, 0, warmth + fade * 60f, 0, scale, 0, 0, fade * 60f,
                0, 0, scale, 0, fade * 60f - warmth, 0, 0, 0, 1, 0}));
        // Replaces any earlier filter, so the whole chain is rebuilt from the stored progresses on
        // every call.
        binding.mainImage.setColorFilter(new ColorMatrixColorFilter(matrix));
        binding.filterOverlay.setImageBitmap(filterBitmap);
        binding.filterOverlay.setAlpha(filterIntensity / 10f);
        binding.effectOverlay.setImageBitmap(effectBitmap);
        // Also ends any filter-loading state and hides the progress indicator, whichever path led
        // here.
        filterChanged = false;
        isFilterLoading = false;
        binding.filterProgress.setVisibility(View.INVISIBLE);
    }

    /** Takes the cropped image from BitmapHolder as the new base image. */
    public void reloadImage() {
        // Nothing to take means the current base image stays.
        if (BitmapHolder.bitmap == null) {
            return;
        }
        baseBitmap = BitmapHolder.bitmap;
        BitmapHolder.bitmap = null;
        imageWidth = baseBitmap.getWidth();
        imageHeight = baseBitmap.getHeight();
        // imageWidth and imageHeight feed onGlobalLayout, so the holder is fitted to the new size
        // only once refreshViews requests a layout.
        binding.mainImage.setImageBitmap(baseBitmap);
    }

    public void refreshViews() {
        // Re-arms onGlobalLayout so the holder is fitted again, then reapplies the colour filter
        // and overlays.
        binding.imageHolder.getViewTreeObserver().addOnGlobalLayoutListener(this);
        binding.imageHolder.requestLayout();
        applyEffects();
    }

    /** Sizes imageHolder to the photo fitted within the space it is given, then its layers to it. */
    @Override
    public void onGlobalLayout() {
        View space = (View) binding.imageHolder.getParent();
        // Parent not measured yet: keep listening for the next pass.
        if (space.getWidth() == 0 || space.getHeight() == 0) {
            return;
        }
        // Removed after the first real pass so the size set below does not trigger another fit.
        binding.imageHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a 4000 by 3000 photo in 1080 by 1500 gives 0.27 and 0.5; the smaller, 0.27,
        // yields 1080 by 810.
        float scale = Math.min((float) space.getWidth() / imageWidth, (float) space.getHeight() / imageHeight);
        // These params and gravity only take effect if imageHolder's parent is a FrameLayout.
        binding.imageHolder.setLayoutParams(new FrameLayout.LayoutParams(Math.round(imageWidth * scale), Math.round(imageHeight * scale), Gravity.CENTER));
        // A second listener sizes the layers once the new size has been applied.
        binding.imageHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ProPhotoLayoutListener(this));
    }

    /** Adds the image in BitmapHolder.bitmap (the cropped pick) as a new sticker in the middle. */
    public void addImage(int index) {
        clearSelection();
        ComponentInfo info = new ComponentInfo();
        info.width = dpToPx(this, 200);
        info.height = dpToPx(this, 200);
        info.x = (binding.stickerContainer.getWidth() - info.width) / 2;
        info.y = (binding.stickerContainer.getHeight() - info.height) / 2;
        info.rotation = 0;
        // Takes the hand-off bitmap and clears the slot, as onCreate does.
        info.bitmap = BitmapHolder.bitmap;
        info.kind = "STICKER";
        BitmapHolder.bitmap = null;
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(info);
        // A negative index appends on top; otherwise the sticker goes to that child position, and
        // 0 puts it under every other item.
        if (index < 0) {
            binding.stickerContainer.addView(stickerView);
        } else {
            binding.stickerContainer.addView(stickerView, index);
        }
        stickerView.touchListener = this;
        onTouchDown(stickerView);
    }

    /** Hides the borders and forgets the selected sticker and text. */
    public void clearSelection() {
        // instanceof is false for null, so an empty selection is skipped.
        if (selectedSticker instanceof StickerView) {
            ((StickerView) selectedSticker).setBorderVisibility(false);
        }
        if (selectedTextView instanceof TextStickerView) {
            ((TextStickerView) selectedTextView).setBorderVisibility(false);
        }
        selectedSticker = null;
        selectedTextView = null;
        showTextControls(false);
    }

    /** Shows the selected text's controls, with the alpha bar on its text or background alpha. */
    public void showTextControls(boolean show) {
        binding.textOptionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && selectedTextView instanceof TextStickerView) {
            TextInfo info = ((TextStickerView) selectedTextView).getTextInfo();
            SeekBar bar = binding.textAlphaBar;
            // The max changes with the mode before the progress is set, since text alpha runs
            // 0..100 and background alpha 0..255.
            bar.setMax(isTextAlphaMode ? 100 : 255);
            bar.setProgress(isTextAlphaMode ? info.textAlpha : info.bgAlpha);
            binding.textModeButton.setText(isTextAlphaMode ? R.string.b_text_alpha : R.string.b_bg_alpha);
        }
    }

    @Override
    public void onTouchDown(View view) {
        // Touching the selected sticker keeps it selected; another view first clears the old
        // borders and the text selection.
        if (selectedSticker != view) {
            clearSelection();
            selectedSticker = view;
        }
        // Assumes every view reporting here is a StickerView.
        StickerView stickerView = (StickerView) view;
        stickerView.setBorderVisibility(true);
        selectTool(2);
        binding.stickerHueBar.setProgress(stickerView.getHueProg());
        binding.stickerAlphaBar.setProgress(stickerView.getAlphaProg());
        // STICKER marks an added image, which gets stickerColorPicker; any other kind gets
        // itemColorPicker.
        boolean sticker = "STICKER".equals(stickerView.getComponentInfo().kind);
        stickerColorPicker.setVisibility(sticker ? View.VISIBLE : View.GONE);
        itemColorPicker.setVisibility(sticker ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTouchUp(View view) {
    }

    @Override
    public void onDelete(View view) {
        // Only the selected sticker is forgotten; deleting another leaves the selection as is.
        if (selectedSticker == view) {
            selectedSticker = null;
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Both pickers report here; the hue bar and the sticker's hue go to 0 before the tint is
        // set.
        if (selectedSticker instanceof StickerView) {
            ((StickerView) selectedSticker).setHueProg(0);
            binding.stickerHueBar.setProgress(0);
            ((StickerView) selectedSticker).setStickerColorFilter(color);
        }
    }

    /** Opens TextActivity for a new text, placed in the middle, or for the selected text. */
    public void openTextEditor(boolean edit) {
        Intent intent = new Intent(this, TextActivity.class);
        if (edit && selectedTextView instanceof TextStickerView) {
            TextInfo info = ((TextStickerView) selectedTextView).getTextInfo();
            // The result is applied to the last child, so the edited text goes on top first.
            selectedTextView.bringToFront();
            isEditingText = true;
            // These keys are what DeferredRunnable reads back to refill the editor; X, Y, wi, he
            // and rotation travel back in the result bundle.
            intent.putExtra("X", info.x);
            intent.putExtra("Y", info.y);
            intent.putExtra("wi", info.width);
            intent.putExtra("he", info.height);
            intent.putExtra("rotation", info.rotation);
            intent.putExtra("text", info.text);
            intent.putExtra("fontName", info.fontName);
            intent.putExtra("tColor", info.textColor);
            intent.putExtra("tAlpha", info.textAlpha);
            intent.putExtra("shadowColor", info.shadowColor);
            intent.putExtra("shadowProg", info.shadowProgress);
            intent.putExtra("bgDrawable", info.bgDrawable);
            intent.putExtra("bgColor", info.bgColor);
            intent.putExtra("bgAlpha", info.bgAlpha);
            intent.putExtra("fontPosition", info.fontPosition);
        } else {
            isEditingText = false;
            // A new text gets coordinates that centre a 200dp box, and no text key, so
            // TextActivity opens empty.
            int size = dpToPx(this, 200);
            intent.putExtra("X", (binding.stickerContainer.getWidth() - size) / 2);
            intent.putExtra("Y", (binding.stickerContainer.getHeight() - size) / 2);
        }
        textLauncher.launch(intent);
    }

    public void pickImage(ActivityResultLauncher<Intent> launcher) {
        // Set before leaving for the gallery, and cleared here only if the launch fails.
        AdConfig.pickingImages = true;
        try {
            launcher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } catch (Exception e) {
            AdConfig.pickingImages = false;
            Toast.makeText(this, "No Gallery App Found!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton) {
            onBackPressed();
        } else if (view == binding.saveButton) {
            saveImage();
        } else if (view == binding.overlay) {
            overlayLauncher.launch(new Intent(this, BuyActivity.class));
        } else if (view == binding.addTextButton) {
            openTextEditor(false);
        } else if (view == binding.editTextButton) {
            openTextEditor(true);
        } else if (view == binding.textModeButton) {
            isTextAlphaMode = !isTextAlphaMode;
            showTextControls(true);
        } else if (view == binding.addImageButton) {
            pickImage(addPickLauncher);
        } else if (view == binding.replaceImageButton) {
            pickImage(replacePickLauncher);
        }
    }

    /** Saves the image with its stickers and texts as a PNG and opens SaveActivity. */
    public void saveImage() {
        // Borders and text controls are hidden first, since the capture draws imageLayout exactly
        // as shown.
        clearSelection();
        Bitmap bitmap = captureView(binding.imageLayout);
        File dir = ImageUtils.getSaveDirectory(this);
        dir.mkdirs();
        // The current time in milliseconds keeps names apart between saves.
        File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".png");
        try {
            saveBitmap(bitmap, file);
        } catch (IOException e) {
            Toast.makeText(this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path goes to SaveActivity through BitmapHolder and is also kept in imageList.
        BitmapHolder.imagePath = file.getPath();
        imageList.add(file.getPath());
        launchActivity(0, this, new Intent(this, SaveActivity.class));
    }

    /** Writes the bitmap as a PNG and asks the media scanner to index it. */
    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            // Quality 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } finally {
            // Closed in finally, so the stream is released even when compress or flush throws.
            stream.close();
        }
        // Scanning starts only after the file is closed and runs asynchronously.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(5));
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; only Yes finishes, and super.onBackPressed is never called.
        new AlertDialog.Builder(this)
                .setTitle("HoldUp! Are You Sure ?")
                .setMessage("Do You Want To EXIT Without Saving Your WORK ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
