/*
 * This activity shows the image from BitmapHolder as a draggable layer over a chosen background,
 * with a horizontal list of backgrounds to pick from. onCreate fills the static backgroundList
 * from two paired asset folders. When AdConfig.entries is empty it also appends entries from a
 * decrypted cached JSON, and it calls adManager.refresh() when online and that data is missing or
 * incomplete. Picking a background goes through selectBackground, which uses isLoading and
 * selectedIndex as a guard and keeps BackgroundAdapter.selectedPosition in step. Button and seek
 * bar events go to ClickListener and SeekBarListener objects told apart by small integer codes.
 * Sticker selection runs through callback and refreshSelectionInfo, which copy the selected
 * StickerItem's alpha and blur into the two seek bars.
 */
package photo.editor.oldify.Blender;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flow.PhotoUtils;

import app.gallery.DialogClickListener;

import touch.DragTouchListener;

import base.BaseActivity;

import selection.OptionSelectListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import model.BackgroundItem;

import ads.AdHelper;

import blender.BitmapLoadListener;
import app.listeners.SlowSmoothScroller;
import blender.ClickListener;
import blender.LauncherCallback;
import app.listeners.OptionClickListener;
import blender.ResultCallback;
import blender.SeekBarListener;
import blender.StickerItem;
import blender.VisibilityListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import photo.effects.background.BackgroundAdapter;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import config.AdConfig;
import config.CipherUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ImageUtils;

import holder.BitmapHolder;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class BlenderActivity extends BaseActivity implements VisibilityListener, OptionSelectListener {

    /**
     * Static, so it outlives this activity. onCreate rebuilds it only when it is null or has fewer
     * than 3 entries; otherwise the list from an earlier instance is reused rather than appended
     * to again.
     */
    public static ArrayList backgroundList = new ArrayList();
    public RecyclerView backgroundGrid;
    public BackgroundAdapter backgroundAdapter;
    public LinearLayoutManager layoutManager;
    public TextView dialogText;
    public ProgressBar progressBar;
    public FrameLayout mainLayout, saveLayout;
    public SlowSmoothScroller smoothScroller;
    /**
     * Pre-incremented in addStickerView, so the first sticker gets view id and StickerItem id 1.
     */
    public int nextViewId = 0;
    public FrameLayout stickerLayout;
    public StickerItem selectedSticker;
    public ImageView backgroundImageView;
    /**
     * Only ever cleared in the shown code; selectBackground resets both layers to full size while
     * it is true.
     */
    public boolean isCentered = false;
    public LinearLayout picLayout;
    public boolean isLoading = false;
    /**
     * Position of the highlighted background. It starts at 0, matching the first "bgs" asset that
     * onCreate shows directly.
     */
    public int selectedIndex = 0;
    public TextView selectedStatusText;
    public LinearLayout progressLayout;
    public LinearLayout backgroundLayout;
    public AdHelper adManager;
    public ImageView doneButton;
    public ActivityResultLauncher galleryLauncher;
    public TextView saveText;
    public ImageView backButton;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher fileLauncher;
    public ActivityResultLauncher saveLauncher;
    public LinearLayout blenderLayout;
    public LinearLayout backImageLayout;
    public LinearLayout picBackgroundLayout;
    public ArrayList backgroundPaths;
    public ImageView downButton;
    public LinearLayout mainOptionLayout;
    public LinearLayout imageAlphaLayout;
    public TextView optionText;
    public LinearLayout imageDeleteButton;
    public SeekBar imageAlphaBar, imageBlurBar;
    public boolean isFirstResume = true;
    public int screenWidth;
    public boolean isReady;

    // Picks a scroll target near the selected background so it stays visible in the list
    public static void scrollToSelected(BlenderActivity blenderActivity) {

        try{


            // The selected item is the first visible one, so the target is one item before it:
            // selectedIndex 5 gives 4, while 0 and 1 both give 0.
            if (blenderActivity.layoutManager.findFirstVisibleItemPosition() == blenderActivity.selectedIndex) {
                int i = blenderActivity.selectedIndex;

                if (i == 0) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(i - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // The selected item is second in view, so the target is two items back, clamped: 7
                // gives 5, 2 gives 1, and 0 or 1 give 0.
                int i2 = blenderActivity.selectedIndex;

                if (i2 == 0) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i2 == 1) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i2 == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(i2 - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(i2 - 2);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() == blenderActivity.selectedIndex) {
                // Same rule as the first-visible case, using the first completely visible item: 6
                // gives 5.
                int i3 = blenderActivity.selectedIndex;

                if (i3 == 0) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i3 == 1) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(i3 - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // Second completely visible item, again two back with clamping: 4 gives 2.
                int i4 = blenderActivity.selectedIndex;
                if (i4 == 0) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i4 == 1) {

                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (i4 == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(i4 - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(i4 - 2);
                }
            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // The selected item sits just past the last visible one, so the target is one
                // beyond it. With the last visible item at 8 and selectedIndex 9, the target is
                // 10, which pulls the next item into view.
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);
            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // The selected item sits just past the last completely visible one, so the target
                // is two beyond it: 9 gives 11.
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 2);

            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() == blenderActivity.selectedIndex) {
                // The selected item is the last visible one, so the target is the item after it.
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);

            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() == blenderActivity.selectedIndex) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);

            }

        }catch (NumberFormatException nfe){
            // A NumberFormatException here ends the method without starting a scroll.
            return;
        }
        // Any exception from starting the scroll is swallowed, so a failed scroll leaves the list
        // where it is.
        try {
            blenderActivity.layoutManager.startSmoothScroll(blenderActivity.smoothScroller);
        }catch (Exception e){

        }

    }


    /**
     * These interface callbacks do nothing; onBackgroundsLoaded below is the one that acts.
     */
    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onAvailabilityChanged(boolean available) {
    }

    @Override
    public final void onBackgroundsLoaded(boolean loaded) {
        // The list redraws only on a successful load; false leaves the adapter as it is.
        if (loaded) {
            this.backgroundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callback(View view) {
        // The view's tag must be a StickerItem, as addStickerView sets it. That item becomes the
        // selection and its values are pushed into the seek bars.
        this.selectedSticker = (StickerItem) view.getTag();
    refreshSelectionInfo();
    }

    /**
     * Returns paths relative to the assets root, each folder name plus separator plus file name,
     * e.g. "bgs/x". A folder with no files gives an empty list. On IOException it shows a toast
     * and calls finish, yet still returns the list built so far, so callers carry on with it.
     */
    public final ArrayList listAssetFiles(String folder) {
        ArrayList arrayList = new ArrayList();
        try {
            String[] list = getAssets().list(folder);
            if (list != null) {
                for (String file : list) {
                    arrayList.add(folder + File.separator + file);
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            Toast.makeText(this, "Oppes.. Something Went Wrong Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        return arrayList;
    }
    /**
     * Ignored while isLoading is set or when index is already selected.
     */
    public final void selectBackground(int index) {
        // On the Glide path below, isLoading stays true and selectedIndex is not updated here.
        // This method clears isLoading and moves the highlight only on the asset path, so later
        // calls are ignored until something else clears it.
        if (!this.isLoading) {
            if (this.selectedIndex != index) {
                this.isLoading = true;
                this.progressBar.setVisibility(View.VISIBLE);
                // Restores full-size, centred layout params on both layers before the new background
                // is shown.
                if (this.isCentered) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    this.mainLayout.setLayoutParams(layoutParams);
                    this.stickerLayout.setLayoutParams(layoutParams);
                    this.mainLayout.invalidate();
                    this.stickerLayout.invalidate();
                    this.isCentered = false;
                }
                // The first three positions are loaded as bundled assets by prefixing imageLink
                // with the asset URI. Any later position passes imageLink to Glide as it is, with
                // full disk caching and a BitmapLoadListener given this index.
                if (index <= 2) {

                    Glide.with(this).load("file:///android_asset/" + ((BackgroundItem) backgroundList.get(index)).imageLink).transition(DrawableTransitionOptions.withCrossFade()).into(this.backgroundImageView);
                    this.selectedIndex = index;
                    // Keeps the adapter's static highlight equal to selectedIndex before
                    // notifyDataSetChanged redraws the list.
                    BackgroundAdapter.selectedPosition = index;
                    this.isLoading = false;
                    this.backgroundAdapter.notifyDataSetChanged();
                    this.progressBar.setVisibility(View.GONE);
                } else {
                    ((RequestBuilder) Glide.with(this).load(((BackgroundItem) backgroundList.get(index)).imageLink).diskCacheStrategy(DiskCacheStrategy.ALL)).transition(DrawableTransitionOptions.withCrossFade()).listener(new BitmapLoadListener(this ,index)).into(this.backgroundImageView);
                }
            }
        }
    }

    /**
     * Pairs "tbgs" and "bgs" by position, so both folders must list their files in matching order.
     * Item i is named "OBG-" plus (i + 1), with the "bgs" path in the argument slot the JSON path
     * fills from bglink and the "tbgs" path in the bgthumblink slot. With two files in each
     * folder, the items are OBG-1 and OBG-2.
     */
    public final ArrayList loadBackgrounds() {
        ArrayList listAssetFiles = listAssetFiles("tbgs");
        ArrayList listAssetFiles2 = listAssetFiles("bgs");
        ArrayList arrayList = new ArrayList();

        if (listAssetFiles2.size() == listAssetFiles.size()) {
            int i2 = 0;
            while (i2 < listAssetFiles2.size()) {
                StringBuilder sb = new StringBuilder();
                sb.append("OBG-");
                int i3 = i2 + 1;

                sb.append(i3);
                BackgroundItem backgroundItem = new BackgroundItem(sb.toString(), (String) listAssetFiles2.get(i2), (String) listAssetFiles.get(i2));
                arrayList.add(backgroundItem);
                i2 = i3;
            }
        } else {
            // Folders of different sizes cannot be paired, so the method shows a toast and returns
            // null instead of a list.
            Toast.makeText(this, "Error On Background Loading!!", Toast.LENGTH_SHORT).show();
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * A null class closes this screen. Otherwise the target activity is started through
     * launchActivity with code 0.
     */
    public final void navigateTo(Class cls) {
        if (cls != null) {

            Intent intent = new Intent(this, cls);
            launchActivity(0, this, intent);
        } else {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // An OK result for request code 248 is passed on to this activity's caller and the screen
        // closes.
        if (resultCode == RESULT_OK && requestCode == 248) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {

        // The first back press only slides the option panel down and hides its sub-panels. A later
        // press, with the panel hidden, asks for confirmation before leaving.
        if (this.mainOptionLayout.getVisibility() == View.VISIBLE) {
            mainOptionLayout.setAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.slide_down)
            );
            imageAlphaLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            mainOptionLayout.setVisibility(View.GONE);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 3));
            builder.setNegativeButton("No", new DialogClickListener(2));
            // A BadTokenException, raised when the window can no longer show a dialog, is
            // swallowed, so no dialog appears.
            try {
                builder.show();
            } catch (WindowManager.BadTokenException unused) {
            }

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blender);
        try {
            // The screen width later caps the incoming bitmap's width. The height is fetched, but
            // its value is not kept.
            this.screenWidth = PhotoUtils.getScreenWidth(this);
            PhotoUtils.getScreenHeight(this);
        } catch (Exception unused) {
            Toast.makeText(this, "Oops Something Went Wrong Dear Sorry !!", Toast.LENGTH_LONG).show();
            finish();
        }
        // ResultCallback and LauncherCallback each serve two launchers, told apart by the integer
        // code passed with this activity.
        this.galleryLauncher = registerForResult(new ResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        this.cameraLauncher = registerForResult(new LauncherCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        this.fileLauncher = registerForResult(new ResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        this.saveLauncher = registerForResult(new LauncherCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        this.backgroundPaths = new ArrayList();
        this.backgroundLayout = (LinearLayout) findViewById(R.id.backgroundLayout);
        this.backgroundGrid = (RecyclerView) findViewById(R.id.gridBackground);
        try {
            // These asset paths supply the image shown as the first background further down.
            this.backgroundPaths = listAssetFiles("bgs");
        } catch (NullPointerException unused2) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        if (this.backgroundPaths == null) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", Toast.LENGTH_LONG).show();
            finish();
        }
        this.adManager = new AdHelper(this);
        getSharedPreferences("mypref", MODE_PRIVATE);
        // With AdConfig.entries non-empty, only the asset backgrounds are built, followed by a
        // refresh when online. Otherwise the asset list is extended from cached remote data.
        if (AdConfig.entries.size() != 0) {

            if (backgroundList == null || backgroundList.size() < 3) {
                backgroundList = new ArrayList();
                backgroundList = loadBackgrounds();
                if (AdConfig.isNetworkAvailable(this)) {

                    adManager.refresh();
                }
            }
        } else if (backgroundList == null || backgroundList.size() < 3) {

            backgroundList = new ArrayList();
            backgroundList = loadBackgrounds();

            String str;
            try {
                // Any decryption failure yields null and takes the same adManager.refresh() fallback
                // as a missing value.
                String k = ImageUtils.readCachedData(this, AdConfig.dataKey);
                // A missing cache entry skips decryption and leads straight to the online refresh
                // below.
                if (k != null) {
                    str = CipherUtil.decrypt(k);
                } else {
                    str = null;
                }
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e2) {
                e2.printStackTrace();
                str = null;
            }
            // Expected shape: a "data" object of groups, each holding keyed entries with name,
            // bglink, bgthumblink and id. Entries are appended after the asset items, so with 10
            // asset backgrounds the first remote one sits at index 10 and takes the Glide path in
            // selectBackground.
            if (str != null) {
                // Falls back to the helper unless every group was read completely
                boolean loaded = false;
                try {
                    JSONObject jSONObject = new JSONObject(str).getJSONObject("data");
                    JSONArray names = jSONObject.names();
                    if (names != null) {
                        loaded = true;
                        for (int i3 = 0; i3 < names.length(); i3++) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject(names.getString(i3));
                            JSONArray names2 = jSONObject2.names();
                            if (names2 == null) {
                                loaded = false;
                                break;
                            }
                            // Every key of the group is read, the last one included.
                            for (int i2 = 0; i2 < names2.length(); i2++) {
                                String name = jSONObject2.getJSONObject(names2.getString(i2)).getString("name");
                                String bgLink = jSONObject2.getJSONObject(names2.getString(i2)).getString("bglink");
                                String thumbLink = jSONObject2.getJSONObject(names2.getString(i2)).getString("bgthumblink");
                                // The id value is discarded, but a missing "id" still throws a
                                // JSONException and marks the load as failed.
                                jSONObject2.getJSONObject(names2.getString(i2)).getString("id");
                                backgroundList.add(new BackgroundItem(name, bgLink, thumbLink));
                            }
                        }
                    }
                } catch (JSONException unused3) {
                    // Entries added before the failing key stay in backgroundList; only the
                    // refresh decision changes.
                    loaded = false;
                }
                // A refresh is requested only when the data did not load fully and the network is
                // available.
                if (!loaded && AdConfig.isNetworkAvailable(this)) {

                    adManager.refresh();
                }
            } else if (AdConfig.isNetworkAvailable(this)) {

                adManager.refresh();
            }
        }
        this.backgroundGrid.setHasFixedSize(true);
        // The horizontal layout manager must exist before scrollToSelected runs, because it reads
        // the visible positions from it.
        this.layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.backgroundGrid.setLayoutManager(this.layoutManager);
        this.backgroundAdapter = new BackgroundAdapter(this, backgroundList);

        this.backgroundGrid.setAdapter(this.backgroundAdapter);
        this.smoothScroller = new SlowSmoothScroller(this, 0);
        this.dialogText = (TextView) findViewById(R.id.dialogText);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.mainLayout = (FrameLayout) findViewById(R.id.mainRL);
        this.saveLayout = (FrameLayout) findViewById(R.id.savemainRL);
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.saveText = (TextView) findViewById(R.id.save);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.stickerLayout = (FrameLayout) findViewById(R.id.flSticker);
        this.backgroundImageView = (ImageView) findViewById(R.id.background_image_view);
        this.picLayout = (LinearLayout) findViewById(R.id.picimage);
        this.selectedStatusText = (TextView) findViewById(R.id.selectedstatus_tv);
        LinearLayout bottumlayout = (LinearLayout) findViewById(R.id.bottumoptions);
        this.blenderLayout = (LinearLayout) findViewById(R.id.blender);
        this.backImageLayout = (LinearLayout) findViewById(R.id.backimg);
        this.picBackgroundLayout = (LinearLayout) findViewById(R.id.picbg);
        this.downButton = (ImageView) findViewById(R.id.downRL);
        try {

            // Shows the first "bgs" asset directly as the starting background, matching
            // selectedIndex 0.
            Glide.with(this).load("file:///android_asset/" + ((String) this.backgroundPaths.get(0))).transition(DrawableTransitionOptions.withCrossFade()).into(this.backgroundImageView);
        } catch (NullPointerException unused4) {
            Toast.makeText(this, "Something Wasn't Right !! Sorry ", Toast.LENGTH_LONG).show();
            finish();
        }
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);

        this.mainOptionLayout = (LinearLayout) findViewById(R.id.MainOptionLL);
        this.mainOptionLayout.setOnClickListener(new OptionClickListener(0));
        this.imageAlphaLayout = (LinearLayout) findViewById(R.id.imageAlphaLayout);
        this.optionText = (TextView) findViewById(R.id.optionTV);
        LinearLayout imageDuplicateButton = (LinearLayout) findViewById(R.id.imageDuplicate);
        this.imageDeleteButton = (LinearLayout) findViewById(R.id.imageDelete);
        this.imageBlurBar = (SeekBar) findViewById(R.id.imageSideBlurBar);
        // ClickListener codes 0 to 9 cover done, save, back, the pick buttons, the down arrow,
        // duplicate and delete. The SeekBarListener codes are 0 for alpha and 1 for blur.
        this.doneButton.setOnClickListener(new ClickListener(this, 0));
        this.saveText.setOnClickListener(new ClickListener(this, 1));
        this.backButton.setOnClickListener(new ClickListener(this, 2));
        this.picLayout.setOnClickListener(new ClickListener(this, 3));
        this.picBackgroundLayout.setOnClickListener(new ClickListener(this, 4));
        this.blenderLayout.setOnClickListener(new ClickListener(this, 5));
        this.backImageLayout.setOnClickListener(new ClickListener(this, 6));
        this.downButton.setOnClickListener(new ClickListener(this, 7));
        this.imageAlphaBar = (SeekBar) findViewById(R.id.imageAlphaBar);
        this.imageAlphaBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.imageBlurBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        ((LinearLayout) findViewById(R.id.imageDuplicate)).setOnClickListener(new ClickListener(this, 8));
        this.imageDeleteButton.setOnClickListener(new ClickListener(this, 9));
        // finish() does not end onCreate, so the lines below still run after this toast.
        if (BitmapHolder.bitmap == null) {
            Toast.makeText(this, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_LONG).show();
            finish();
        }
        try {
            // Only images wider than the screen are scaled down, keeping the aspect ratio: with
            // screenWidth 1080, a 2160x1440 bitmap becomes 1080x720. A narrower bitmap keeps its
            // size.
            if (BitmapHolder.bitmap.getWidth() > this.screenWidth) {
                Bitmap b = BitmapHolder.bitmap;
                BitmapHolder.bitmap = PhotoUtils.resizeBitmap(b, this.screenWidth, (this.screenWidth * b.getHeight()) / BitmapHolder.bitmap.getWidth());
            }
        } catch (Exception unused7) {
        }

        addStickerView(BitmapHolder.bitmap);
        // The static holder is cleared once the sticker view holds the bitmap, so the next screen
        // that fills it starts empty. The gc call that follows is only a request to the runtime.
        BitmapHolder.bitmap = null;

        Runtime.getRuntime().gc();
        // selectedIndex starts at 0, so this returns at the same-index check; the index-0 image
        // was set from backgroundPaths above, and the list highlights it too.
        BackgroundAdapter.selectedPosition = 0;
        selectBackground(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume after the first hides the progress layout, for example on return from an
        // activity launched from here.
        if (!this.isFirstResume) {

            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            this.isFirstResume = false;
        }
    }

    @Override
    public final void onStateChanged(boolean state) {
    }



    /**
     * Adds the bitmap as a new draggable layer, makes it the selected sticker, and opens the
     * option panel in place of the background list.
     */
    public final void addStickerView(Bitmap bitmap) {
        final ImageView newImageView = new ImageView(this);
        newImageView.setImageBitmap(bitmap);

        // Initial size of 200dp x 200dp
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (200 * Resources.getSystem().getDisplayMetrics().density),
                (int) (200 * Resources.getSystem().getDisplayMetrics().density),
                Gravity.CENTER
        );

        newImageView.setLayoutParams(params);
        newImageView.setId(++nextViewId);

        // Initialize touch interaction
        DragTouchListener dragTouchListener = new DragTouchListener(this);
        dragTouchListener.gesturesEnabled = true;
        dragTouchListener.scaleFactor = 0.1f;
        newImageView.setOnTouchListener(dragTouchListener);

        // Create a StickerItem to manage this sticker
        selectedSticker = new StickerItem(nextViewId, bitmap, bitmap, 1, 255);
        // The tag is how callback later recovers this StickerItem from the touched view.
        newImageView.setTag(selectedSticker);

        // Add the new view to the sticker layout
        stickerLayout.addView(newImageView);
        refreshSelectionInfo();
        imageAlphaLayout.setVisibility(View.VISIBLE);
        mainOptionLayout.setVisibility(View.VISIBLE);
        mainOptionLayout.setAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_up)
        );
        backgroundLayout.setVisibility(View.GONE);
    }
    public final void refreshSelectionInfo() {
        // Needs selectedSticker to be set. Changing a seek bar's progress here can fire its
        // SeekBarListener with fromUser false, so the bars follow the selection without counting
        // as user edits.
        selectedStatusText.setText("Image No (" + selectedSticker.id + ") Is Selected !!");
        imageAlphaBar.setProgress(selectedSticker.alpha);
        imageBlurBar.setProgress(selectedSticker.blur);
    }


}
