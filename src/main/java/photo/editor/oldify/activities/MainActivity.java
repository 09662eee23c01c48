/*
 * Home screen of the photo editor. It wires each feature button to a click listener, gates image
 * picking behind runtime permission checks, and routes to a target screen according to the static
 * BitmapHolder.mode. A typical tap runs checkPermissions, then showPermissionDialog or
 * showImageChooser2, then openActivity. Multi-image picks come back through onActivityResult,
 * which fills CollageMakerActivity's static fields and opens it. When the network is available it
 * shows a banner ad and fills the static AdConfig promotion lists through Volley requests, showing
 * any list that is already cached.
 */
package photo.editor.oldify.activities;

import utils.FileUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.o_2;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import checks.PermissionChecks;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import server.VolleyErrorListener;

import listeners.OptionSelectListener;

import app.listeners.OptionClickListener;

import picker.ImagePickerBuilder;

import app.listeners.CancelClickListener;
import app.listeners.DialogDismissListener;
import app.listeners.DialogOptionListener;
import app.listeners.ExitClickListener;
import app.listeners.ImagePickResultCallback;
import app.listeners.MainClickListener;
import app.listeners.RateClickListener;

import config.AdConfig;
import server.AdsErrorListener;
import server.AdsResponseListener;
import server.AppApiClient;
import server.AppsErrorListener;
import server.AppsResponseListener;
import config.CipherUtil;
import server.MainApiResponseListener;
import server.MoreAppsErrorListener;
import server.MoreAppsResponseListener;
import server.TrendingErrorListener;
import server.TrendingResponseListener;

import org.json.JSONObject;

import utils.ImageUtils;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.FPEHomeProductsAsAds.NativeLoader;
import photo.editor.oldify.MyApplication;
import photo.editor.oldify.WpStatusSaver.WpActivity;

import adadapters.ExitAppsAdapter;
import adadapters.NewAppsAdapter;
import adadapters.TrendingAppsAdapter;

import adlisteners.AdStateListener;
import adcallbacks.ExitAdCallback;

import holder.BitmapHolder;

import app.listeners.ActivityOpenCallback;

import server.ServerUrlProvider;

import app.flow.PhotoUtils;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import eraser.LayoutSetupRunnable;

import app.core.CallbackAdapter;

import base.BaseActivity;

/**
 * Implements three listener interfaces. The five ad-state callbacks near the end have empty
 * bodies. The promotion requests in onCreate cast the API client's context to AdStateListener.
 * That cast needs the context to be an AdStateListener, and this activity, which is passed to the
 * client's constructor, is one.
 */
public class MainActivity extends BaseActivity implements AdStateListener, ExitAdCallback, OptionSelectListener {
    /**
     * Static, so it keeps its value across activity recreation for as long as the process lives.
     * onCreate clears it the first time it shows the loading overlay, which happens only when
     * online and not purchased, so the overlay appears at most once per process.
     */
    public static boolean isFirstLaunch = true;
    public ImageView blurBokehView;
    public ImageView multipleBlenderView;
    public ImageView eraseBgView;
    public ImageView photoFrameView;
    public ImageView photoCollageView;
    public ImageView photoEditorView;
    public ImageView instaPicView;
    public ImageView scrapbookView;
    public ImageView whatsAppStatusView;
    public TextView myCollectionText;
    public int screenWidth, screenHeight;
    public ImageView buyNowView;
    public ImageView settingsView;
    public LinearLayout rewardsLayout;
    public LinearLayoutCompat editLayout;
    public LinearLayout loadingBarLayout;
    /**
     * Per-instance flag. The first onResume after onCreate only clears it, and every later resume
     * hides the loading overlay if it is still showing.
     */
    public boolean isFirstResume = true;
    /**
     * Holds the "opened" count read before onCreate increments it, so it counts earlier launches:
     * a third launch reads 2 and stores 3.
     */
    public int openCount;
    public SharedPreferences ratePrefs;
    public SharedPreferences.Editor ratePrefsEditor;
    public RecyclerView creativeRecyler;
    public RecyclerView latestRecyler;
    public RecyclerView firstAppsRecycler;
    /**
     * Created in onCreate inside the try block, after the version parse. If that parse throws,
     * this field stays null, so any use of it must allow for null.
     */
    public o_2 prefsHelper;
    public AppApiClient apiClient;
    public TextView seeMoreLatestAppsText;
    public TextView seeMoreFirstAppsText;
    public LinearLayout latestAppsLayout;
    public LinearLayout firstAppsLayout;
    public LinearLayout explorerLayout;
    public LinearLayout noUpdatesLayout;
    public LinearLayout updateAppLayout;
    public Dialog permissionDialog;
    /**
     * All three launchers are registered in onCreate. The activity-result API requires
     * registration before the activity is started, so registration cannot move to a click handler.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Set by createImageFile to the absolute path of the newest capture file, so later code reads
     * the path from here rather than from a return value.
     */
    public String capturedImagePath;
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Back never reaches super, so it never finishes the activity directly. The first press
     * reveals the exit panel with a native ad, and presses while that panel is visible are
     * ignored. Leaving is then handled by the exit, rate and cancel listeners attached in
     * onCreate.
     */
    @Override
    public final void onBackPressed() {
        if (editLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The shared static flag is set to true each time the exit panel opens, before the ad is
        // requested.
        AdConfig.exitDialogShown = true;

        FrameLayout adLayout = findViewById(R.id.fl_native_ad_placeholder_medium);
        RelativeLayout adParent = findViewById(R.id.rl_native_ad_parent_medium);
        showNativeAd(adLayout, adParent);
        editLayout.setVisibility(View.VISIBLE);
    }

    // open dialog to options
    public final void showImageChooser2() {
        // Routing depends only on BitmapHolder.mode. 6 opens the multi-image picker for the
        // collage, 11 opens MyCollection, and 5 opens WpActivity. Any other value asks the user to
        // choose between camera and gallery.
        if (BitmapHolder.mode == 6) {
            // A null class selects the multi-image picker branch of openActivity rather than
            // starting a screen.
            openActivity(null);
        } else if (BitmapHolder.mode == 11) {
            openActivity(MyCollection.class);
        } else if (BitmapHolder.mode == 5) {
            openActivity(WpActivity.class);
        } else {
            // Full-screen translucent dialog. Tapping the surrounding layout dismisses it through
            // DialogDismissListener, and the camera and gallery images pass options 0 and 1 to
            // DialogOptionListener along with the dialog.
            Dialog chooserDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            chooserDialog.requestWindowFeature(9);
            chooserDialog.setContentView(R.layout.imagechooserdialog);
            chooserDialog.setCancelable(true);
            LinearLayout chooseImageLayout = (LinearLayout) chooserDialog.findViewById(R.id.chooseimagemailLL);
            ImageView cameraImg = (ImageView) chooserDialog.findViewById(R.id.camera);
            ImageView galleryImg = (ImageView) chooserDialog.findViewById(R.id.gallery);
            chooseImageLayout.setOnClickListener(new DialogDismissListener(chooserDialog, 0));
            cameraImg.setOnClickListener(new DialogOptionListener(this, chooserDialog, 0));
            galleryImg.setOnClickListener(new DialogOptionListener(this, chooserDialog, 1));
            // show() throws BadTokenException when the activity's window token is no longer valid.
            // Catching it prevents a crash, and the user gets a toast instead of the chooser.
            try {
                chooserDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Toast.makeText(MainActivity.this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must either close it (MainClickListener code 0) or
     * allow (code 1). A new Dialog is stored in the field on every call, replacing the earlier
     * reference.
     */
    public final void showPermissionDialog() {
        permissionDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.permission_dialog);
        permissionDialog.setCancelable(false);
        TextView allowNow = (TextView) permissionDialog.findViewById(R.id.allownow);
        ImageView closeDialog = (ImageView) permissionDialog.findViewById(R.id.closepermission);
        closeDialog.setOnClickListener(new MainClickListener(this, 0));
        allowNow.setOnClickListener(new MainClickListener(this, 1));
        try {
            permissionDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // the dialog could not be shown, so ask for the permissions directly
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                // Both version branches use the same request code. onRequestPermissionsResult
                // ignores the code and re-checks the permissions itself. Below API 23 nothing is
                // requested.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 258);
            } else if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}, 258);
            }
        }

    }

    /**
     * Each check result is compared with 0, the value Android uses for a granted permission, and
     * all three must pass. For example, on API 30 with camera denied, the third check is nonzero
     * and the permission dialog opens. Below API 23 permissions are granted at install, so the
     * chooser opens directly.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {

            if (PermissionChecks.checkWriteStorage(this) == 0 && PermissionChecks.checkReadStorage(this) == 0 && PermissionChecks.checkCamera(this) == 0) {
                showImageChooser2();
            } else {
                showPermissionDialog();
            }
        } else if (Build.VERSION.SDK_INT >= 33) {

            if (PermissionChecks.checkReadVideo(this) == 0 && PermissionChecks.checkReadImages(this) == 0 && PermissionChecks.checkCamera(this) == 0) {
                showImageChooser2();
            } else {
                showPermissionDialog();
            }

        } else {
            showImageChooser2();
        }

    }

    /**
     * Orientation 0 is horizontal in GridLayoutManager, so two rows scroll sideways over
     * AdConfig.firstApps. Any exception during binding is swallowed, so the home screen still
     * opens.
     */
    public final void setupFirstAppsList() {
        try {
            firstAppsLayout.setVisibility(View.VISIBLE);
            firstAppsRecycler.setHasFixedSize(true);
            firstAppsRecycler.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
            ExitAppsAdapter firstListAdapter = new ExitAppsAdapter(this, AdConfig.firstApps);
            firstAppsRecycler.setAdapter(firstListAdapter);
        } catch (Exception exception) {
        }
    }


    /**
     * The list is bound by setting the adapter's fields directly, with this activity as the
     * listener. One horizontal row shows AdConfig.newApps, and exceptions are ignored as in the
     * other list setups.
     */
    public final void setupNewAppsList() {
        try {
            latestAppsLayout.setVisibility(View.VISIBLE);
            creativeRecyler.setHasFixedSize(true);
            creativeRecyler.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
            // The raw ArrayList is the shared static list, not a copy, so later changes to
            // AdConfig.newApps appear in this adapter's items.
            ArrayList apps = AdConfig.newApps;
            NewAppsAdapter latestAdapter = new NewAppsAdapter();
            latestAdapter.context = this;
            latestAdapter.items = apps;
            latestAdapter.listener = this;
            creativeRecyler.setAdapter(latestAdapter);
        } catch (Exception exception) {
        }
    }


    /**
     * Three paths. A null class picks several images. Modes 11 and 5 start the screen directly
     * with launchActivity. Any other class is wrapped in ActivityOpenCallback and handed to the
     * application's showAd. onActivityResult calls this with CollageMakerActivity, so the collage
     * opens through the showAd path unless the mode is 11 or 5.
     */
    public final void openActivity(Class<?> cls) {
        if (cls == null) {
            // no target screen: pick several images for the collage
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above the system photo picker is used, capped at 9 images, and its
                // result arrives through imagePickerLauncher.
                Intent i = new Intent(MediaStore.ACTION_PICK_IMAGES);
                i.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9);
                i.setType("image/*");
                imagePickerLauncher.launch(i);
                // Set after each picker launch. onActivityResult clears it only on a successful
                // pick with data.
                AdConfig.pickingImages = true;

            } else {

                ArrayList<Image> images = new ArrayList<>();
                // Below API 33 the settings go into the picker library's Config fields, used as
                // they stand. The 9 given to x matches the cap used with the system picker, and
                // builder.start() runs only after every field is set.
                ImagePickerBuilder builder = new ImagePickerBuilder(this);
                Config config = builder.config;
                config.s = true;
                config.q = false;
                boolean isVisible = false;
                config.v = isVisible;
                String directoryName = "Album";

                config.B = directoryName;
                config.r = true;
                config.J = images;
                int selectionLimit = 9;
                config.x = selectionLimit;
                String theme = "#212121";
                config.o = theme;
                boolean shootSelectionEnabled = true;
                config.I = shootSelectionEnabled;
                int maxSize = 100;
                config.K = maxSize;
                builder.start();
                AdConfig.pickingImages = true;
                return;
            }
        } else if (BitmapHolder.mode == 11 || BitmapHolder.mode == 5) {
            int imageId1 = 0;
            Intent openIntent = new Intent(this, cls);
            launchActivity(imageId1, this, openIntent);
            return;
        } else {
            MyApplication app = (MyApplication) getApplication();
            ActivityOpenCallback callback = new ActivityOpenCallback(this, cls);
            app.showAd(this, callback);
            return;
        }
    }

    /**
     * Binds AdConfig.trendingApps into a single horizontal row (span 1, orientation 0) with this
     * activity as the listener. Failures are swallowed.
     */
    public final void setupTrendingAppsList() {
        try {
            explorerLayout.setVisibility(View.VISIBLE);
            latestRecyler.setHasFixedSize(true);
            int spanCount = 1;
            latestRecyler.setLayoutManager(new GridLayoutManager(this, spanCount, 0, false));
            ArrayList latestAppsList = AdConfig.trendingApps;
            TrendingAppsAdapter latestAppsAdapter = new TrendingAppsAdapter();
            latestAppsAdapter.context = this;
            latestAppsAdapter.items = latestAppsList;
            latestAppsAdapter.listener = this;
            latestRecyler.setAdapter(latestAppsAdapter);

        } catch (Exception exception) {

        }
    }

    /**
     * Returns true when the permission is already granted or the device is below API 23. Otherwise
     * it adds the permission to the list and returns shouldShowRequestPermissionRationale. That
     * call is false when the user chose not to be asked again, so a false return marks a
     * permission the app may not get by asking.
     */
    public final boolean addPermissionIfDenied(String permission, ArrayList<String> denied) {

        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != 0) {
            denied.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Opens the URL with ACTION_VIEW through startActivitySafely. If no installed app can handle
     * it, ActivityNotFoundException reaches the catch and the user gets a toast.
     */
    @Override
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivitySafely(this, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the name from "Captured_", a 14-digit local timestamp and ".png" inside the app's
     * image directory. The file is created on disk only in the branch where the directory did not
     * yet exist; otherwise only the path is computed.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = FileUtils.concat("Captured_", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        File storageDir = ImageUtils.getImageDir(MainActivity.this);
        File image = new File(storageDir, FileUtils.concat(timeStamp, ".png"));

        if (!storageDir.exists()) {
            storageDir.mkdirs();
            image.createNewFile();
        }
        // Stored before returning so code that reads capturedImagePath later gets this path.
        capturedImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Reads the MediaStore DATA column of the first row. The ImageUtils helper is used only when
     * the query returns no cursor. An empty cursor makes getString throw, and the caller in
     * onActivityResult catches that and falls back to the same helper.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        String res;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            cursor.close();
        } else {
            res = ImageUtils.getPathFromUri(MainActivity.this, contentUri);
        }
        return res;
    }


    /**
     * Builds the store's web details URL from this app's package name and opens it with
     * ACTION_VIEW. If no installed app can handle it, the user gets a toast.
     */
    public final void openPlayStorePage() {
        String appPackageName = getPackageName();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivitySafely(this, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Only a successful result with data for request code 100 or 2222 is handled. The version
     * check must match the one in openActivity: the system picker on API 33 and above returns URIs
     * in ClipData, and the older picker returns Image objects under the "ImagePickerImages" extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 2222) && data != null) {
            AdConfig.pickingImages = false;
            ArrayList<String> mSelectedImages = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 33) {

                ClipData clipData = data.getClipData();

                // Each URI is turned into a file path. If the MediaStore lookup throws, ImageUtils
                // resolves the path instead, so one odd URI does not drop the whole selection.
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    String path;
                    try {
                        path = getRealPathFromUri(uri);
                    } catch (Exception e) {
                        path = ImageUtils.getPathFromUri(this, uri);

                    }
                    mSelectedImages.add(path);
                }

            } else {

                ArrayList<Image> tempSelectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < tempSelectedImages.size(); i++) {
                    // Field d of each picked Image is taken as its path, keeping the list in the
                    // picker's order.
                    mSelectedImages.add(tempSelectedImages.get(i).d);
                }
            }
            // The collage screen reads its inputs from these static fields, so they must be set
            // before openActivity starts it.
            CollageMakerActivity.imagePaths = mSelectedImages;
            // The layout type (0 slant, 1 straight) follows the image count. For example, 3 images
            // give layoutType 0 and 4 images give layoutType 1.
            if (mSelectedImages.size() <= 3) {
                CollageMakerActivity.layoutType = 0;
            } else {
                CollageMakerActivity.layoutType = 1;
            }
            // The puzzle type is simply the image count, so picking 5 images gives puzzleType 5
            // and layoutType 1.
            CollageMakerActivity.puzzleType = mSelectedImages.size();
            openActivity(CollageMakerActivity.class);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The three result launchers are registered first, before any view or listener setup,
        // because registration must happen before the activity starts. The camera and image-picker
        // launchers share ImagePickResultCallback and differ only in option 0 or 1.
        ActivityResultContracts.StartActivityForResult result = new ActivityResultContracts.StartActivityForResult();
        cameraLauncher = registerForResult(new ImagePickResultCallback(this, 0), result);
        ActivityResultContracts.StartActivityForResult result2 = new ActivityResultContracts.StartActivityForResult();
        settingsLauncher = registerForResult(new CallbackAdapter(this, 12), result2);
        ActivityResultContracts.StartActivityForResult result3 = new ActivityResultContracts.StartActivityForResult();
        imagePickerLauncher = registerForResult(new ImagePickResultCallback(this, 1), result3);
        screenWidth = PhotoUtils.getScreenWidth(MainActivity.this);
        screenHeight = PhotoUtils.getScreenHeight(MainActivity.this);
        rewardsLayout = findViewById(R.id.wonresLL);
        buyNowView = findViewById(R.id.buynow);
        settingsView = findViewById(R.id.setting);

        if (AdConfig.isPurchased) {
            buyNowView.setVisibility(View.VISIBLE);
        } else {
            buyNowView.setVisibility(View.VISIBLE);
        }
        TextView rateTextView = findViewById(R.id.dialogText);
        loadingBarLayout = (LinearLayout) findViewById(R.id.loadingbar);
        loadingBarLayout.setVisibility(View.GONE);
        loadingBarLayout.setOnClickListener(new MainClickListener(this, 2));
        eraseBgView = findViewById(R.id.erasebg);
        blurBokehView = findViewById(R.id.blurbokeh);
        ImageView blurShapeView = findViewById(R.id.blurshape);
        multipleBlenderView = findViewById(R.id.multipleblender);
        photoFrameView = findViewById(R.id.photoframe);
        photoCollageView = findViewById(R.id.photocollage);
        photoEditorView = findViewById(R.id.photoeditor);
        instaPicView = findViewById(R.id.instapic);
        scrapbookView = findViewById(R.id.scarapbook);
        whatsAppStatusView = findViewById(R.id.wpstatus);
        latestAppsLayout = findViewById(R.id.newappsLL);
        firstAppsLayout = findViewById(R.id.firstappslistLL);
        explorerLayout = findViewById(R.id.trendingappsLL);
        noUpdatesLayout = findViewById(R.id.noupdatesLL);
        updateAppLayout = findViewById(R.id.updateappLL);
        latestAppsLayout.setVisibility(View.GONE);
        explorerLayout.setVisibility(View.GONE);
        firstAppsLayout.setVisibility(View.GONE);
        noUpdatesLayout.setVisibility(View.GONE);
        updateAppLayout.setVisibility(View.GONE);
        rewardsLayout = findViewById(R.id.wonresLL);
        ((TextView) findViewById(R.id.rateus5TV)).setOnClickListener(new MainClickListener(this, 10));
        try {
            // A numeric version above 20 shows the update panel and hides the no-updates one. For
            // example, "21" shows update and "20" shows no updates. A value that is null or not a
            // number jumps to the catch, which shows no updates.
            int versionCode = Integer.parseInt(AdConfig.updateVersion);
            prefsHelper = new o_2(this, 7);
            if (versionCode <= 20) {
                noUpdatesLayout.setVisibility(View.VISIBLE);
                updateAppLayout.setVisibility(View.GONE);
            } else {
                noUpdatesLayout.setVisibility(View.GONE);
                updateAppLayout.setVisibility(View.VISIBLE);
            }
            if (((SharedPreferences) prefsHelper.b).getString("Ratestatus", "no").equals("yes")) {
                rewardsLayout.setVisibility(View.GONE);
            } else {
                rewardsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            noUpdatesLayout.setVisibility(View.VISIBLE);
            updateAppLayout.setVisibility(View.GONE);
        }
        myCollectionText = (TextView) findViewById(R.id.myc);
        ((AppCompatButton) findViewById(R.id.updatenow)).setOnClickListener(new MainClickListener(this, 11));
        // Mode 0 is private. The launch counter "opened" is read, incremented and written back
        // with apply(), which saves asynchronously on every creation.
        ratePrefs = getSharedPreferences("rate", 0);
        SharedPreferences sharedPreferences = ratePrefs;
        openCount = sharedPreferences.getInt("opened", 0);
        ratePrefsEditor = sharedPreferences.edit();
        ratePrefsEditor.putInt("opened", openCount + 1);
        ratePrefsEditor.apply();
        latestRecyler = (RecyclerView) findViewById(R.id.trendingapps_recyclerview);
        creativeRecyler = (RecyclerView) findViewById(R.id.newapps_recyclerview);
        firstAppsRecycler = (RecyclerView) findViewById(R.id.firstapp_recyclerview);
        seeMoreLatestAppsText = (TextView) findViewById(R.id.seemore_lettestapps);
        seeMoreFirstAppsText = (TextView) findViewById(R.id.seemore_firstapps);
        LinearLayout imagePickerLayout = (LinearLayout) findViewById(R.id.noimage);
        // Every view gets a MainClickListener with its own option code. The codes on this screen
        // are 0 and 1 in the permission dialog, 2 on the loading bar, 10 for rate, 11 for update,
        // 3 through 18 on these feature views, and 8 and 9 on the see-more links. Reusing a code
        // would route two views to the same action.
        blurBokehView.setOnClickListener(new MainClickListener(this, 12));
        multipleBlenderView.setOnClickListener(new MainClickListener(this, 13));
        eraseBgView.setOnClickListener(new MainClickListener(this, 14));
        photoFrameView.setOnClickListener(new MainClickListener(this, 15));
        buyNowView.setOnClickListener(new MainClickListener(this, 16));
        settingsView.setOnClickListener(new MainClickListener(this, 17));
        photoCollageView.setOnClickListener(new MainClickListener(this, 18));
        photoEditorView.setOnClickListener(new MainClickListener(this, 3));
        instaPicView.setOnClickListener(new MainClickListener(this, 4));
        scrapbookView.setOnClickListener(new MainClickListener(this, 5));
        whatsAppStatusView.setOnClickListener(new MainClickListener(this, 6));
        myCollectionText.setOnClickListener(new MainClickListener(this, 7));
        // The exit panel starts hidden, so the first back press can reveal it. Its own click
        // listener, OptionClickListener with 1, is attached before it is hidden.
        editLayout = findViewById(R.id.ll_edit_layout);
        editLayout.setOnClickListener(new OptionClickListener(1));
        editLayout.setVisibility(View.GONE);
        findViewById(R.id.tv_exit).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.tv_rateus).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
        seeMoreLatestAppsText.setOnClickListener(new MainClickListener(this, 8));
        seeMoreFirstAppsText.setOnClickListener(new MainClickListener(this, 9));
        // When offline this whole block is skipped: no banner, no API client and no fetches. The
        // promotion sections stay hidden and apiClient stays null.
        if (AdConfig.isNetworkAvailable(this)) {
            FrameLayout adLayout = findViewById(R.id.fl_banner_ad_placeholder_big);
            RelativeLayout adParent = findViewById(R.id.rl_banner_ad_parent_big);
            showBannerAd(adLayout, adParent);
            apiClient = new AppApiClient(this);
            // The loading overlay appears only for users who have not purchased and only on the
            // process's first launch. LayoutSetupRunnable with 4 is posted to run 2000 ms later,
            // and onResume hides the overlay on any later resume.
            if (!AdConfig.isPurchased && isFirstLaunch) {
                isFirstLaunch = false;
                loadingBarLayout.setVisibility(View.VISIBLE);
                // block touches while the loading overlay is shown
                getWindow().setFlags(16, 16);
                new Handler().postDelayed(new LayoutSetupRunnable(this, 4), 2000);
            }
            // The main API list is created if missing and fetched only while empty, so later
            // creations reuse what a previous request stored. The URL is the client's base URL
            // followed by a fixed JSON path.
            if (AdConfig.mainApiData == null) {
                AdConfig.mainApiData = new ArrayList<>();
            }
            if (AdConfig.mainApiData.size() < 1) {
                AppApiClient client = apiClient;
                String mainApiUrl = FileUtils.concat(new StringBuilder(), client.baseUrl, "/AccidentPhotoEditor/MainApi.json");
                MainApiResponseListener responseListener = new MainApiResponseListener(client);
                VolleyErrorListener errorListener = new VolleyErrorListener(2);
                StringRequest request = new StringRequest(mainApiUrl, responseListener, errorListener);
                Volley.newRequestQueue(client.context).add(request);
            }
            // The four promotion lists are fetched only when not purchased. moreAppsUrl starts as
            // "00" and keeps that value if the more-apps lookup fails.
            if (!AdConfig.isPurchased) {
                String moreAppsUrl = "00";
                // Each list follows the same steps: check its fetch flag, create an empty static
                // list if null, bind it at once if it already holds items, and otherwise POST a
                // request. In that last case nothing is bound here.
                if (AdConfig.fetchFirstApps) {
                    if (AdConfig.firstApps == null) {
                        AdConfig.firstApps = new ArrayList<>();
                    }
                    if (AdConfig.firstApps.size() >= 1) {
                        setupFirstAppsList();
                    } else {
                        AppApiClient client = apiClient;
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AdConfig.paramKey, AdConfig.paramValue);
                        params.put("type", "1");
                        Context context = client.context;
                        // This request sets the client's listener unconditionally. The new-apps
                        // and trending requests below set it only when it is still null.
                        client.listener = (AdStateListener) context;
                        StringBuilder urlBuilder = new StringBuilder().append(ServerUrlProvider.getBaseUrl()).append(ServerUrlProvider.getApiPath());
                        String endpoint;
                        try {
                            // The endpoint comes from decrypting a native value. Any exception, or
                            // UnsatisfiedLinkError when the native code cannot be linked, is
                            // printed and replaced by "00", so the request still goes out.
                            endpoint = CipherUtil.decrypt(NativeLoader.getAppData());
                        } catch (Exception | UnsatisfiedLinkError e) {
                            e.printStackTrace();
                            endpoint = "00";
                        }
                        String url = urlBuilder.append(endpoint).toString();
                        JSONObject body = new JSONObject(params);
                        AppsResponseListener responseListener = new AppsResponseListener(client);
                        AppsErrorListener errorListener = new AppsErrorListener();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, responseListener, errorListener);
                        Volley.newRequestQueue(context).add(request);
                    }
                }
                if (AdConfig.fetchNewApps) {
                    if (AdConfig.newApps == null) {
                        AdConfig.newApps = new ArrayList<>();
                    }
                    if (AdConfig.newApps.size() >= 1) {
                        setupNewAppsList();
                    } else {
                        AppApiClient client = apiClient;
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AdConfig.paramKey, AdConfig.paramValue);
                        AdStateListener listener = client.listener;
                        Context context = client.context;
                        if (listener == null) {
                            client.listener = (AdStateListener) context;
                        }
                        StringBuilder urlBuilder = new StringBuilder().append(ServerUrlProvider.getBaseUrl()).append(ServerUrlProvider.getApiPath());
                        String endpoint;
                        try {
                            endpoint = CipherUtil.decrypt(NativeLoader.getAdData());
                        } catch (Exception | UnsatisfiedLinkError e) {
                            e.printStackTrace();
                            endpoint = "00";
                        }
                        // This uses the same base and decrypted ad value as the trending request
                        // below. The two differ only in the last argument, "1" here and "2" there,
                        // and in their response listeners.
                        String url = FileUtils.concat(urlBuilder, endpoint, "1");
                        JSONObject body = new JSONObject(params);
                        AdsResponseListener responseListener = new AdsResponseListener(client);
                        AdsErrorListener errorListener = new AdsErrorListener();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, responseListener, errorListener);
                        Volley.newRequestQueue(context).add(request);
                    }
                }
                if (AdConfig.fetchTrendingApps) {
                    if (AdConfig.trendingApps == null) {
                        AdConfig.trendingApps = new ArrayList<>();
                    }
                    if (AdConfig.trendingApps.size() >= 1) {
                        setupTrendingAppsList();
                    } else {
                        AppApiClient client = apiClient;
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AdConfig.paramKey, AdConfig.paramValue);
                        AdStateListener listener = client.listener;
                        Context context = client.context;
                        if (listener == null) {
                            client.listener = (AdStateListener) context;
                        }
                        StringBuilder urlBuilder = new StringBuilder().append(ServerUrlProvider.getBaseUrl()).append(ServerUrlProvider.getApiPath());
                        String endpoint;
                        try {
                            endpoint = CipherUtil.decrypt(NativeLoader.getAdData());
                        } catch (Exception | UnsatisfiedLinkError e) {
                            e.printStackTrace();
                            endpoint = "00";
                        }
                        String url = FileUtils.concat(urlBuilder, endpoint, "2");
                        JSONObject body = new JSONObject(params);
                        TrendingResponseListener responseListener = new TrendingResponseListener(client);
                        TrendingErrorListener errorListener = new TrendingErrorListener();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, responseListener, errorListener);
                        Volley.newRequestQueue(context).add(request);
                    }
                }
                // Unlike the other three lists, a cached more-apps list is not bound here. The
                // request only runs while the list is empty. Its URL is the decrypted value alone,
                // with no base URL prefix, and stays "00" if decryption fails.
                if (AdConfig.fetchMoreApps) {
                    if (AdConfig.moreApps == null) {
                        AdConfig.moreApps = new ArrayList<>();
                    }
                    if (AdConfig.moreApps.size() < 1) {
                        AppApiClient client = apiClient;
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AdConfig.paramKey, AdConfig.paramValue);
                        // The "type" parameter is "0" here, while the first-apps request sends
                        // "1". The other parameter is the same shared AdConfig key and value in
                        // all four requests.
                        params.put("type", "0");
                        Context context = client.context;
                        client.listener = (AdStateListener) context;
                        JSONObject body = new JSONObject(params);
                        try {
                            moreAppsUrl = CipherUtil.decrypt(NativeLoader.getMoreAppList());
                        } catch (Exception | UnsatisfiedLinkError e) {
                            e.printStackTrace();
                        }
                        MoreAppsResponseListener responseListener = new MoreAppsResponseListener(client);
                        MoreAppsErrorListener errorListener = new MoreAppsErrorListener();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, moreAppsUrl, body, responseListener, errorListener);
                        Volley.newRequestQueue(context).add(request);
                    }
                }

            }

        }
        // Ensures the image directory exists on every creation, online or not. mkdirs does nothing
        // when it is already there.
        ImageUtils.getImageDir(MainActivity.this).mkdirs();
        try {
            CipherUtil.decrypt(NativeLoader.getMainApisFilesForServerParameters());
        } catch (Exception | UnsatisfiedLinkError e8) {
            e8.printStackTrace();
            e8.getMessage();
        }

    }

    /**
     * Hides the loading overlay on any resume after the first, which can happen before the delayed
     * runnable runs. For purchased users it also hides the buy button and all three promotion
     * sections, ignoring any exception such as a null view.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (isFirstResume) {
            isFirstResume = false;
        } else if (loadingBarLayout.getVisibility() == View.VISIBLE) {
            loadingBarLayout.setVisibility(View.GONE);
        }

        if (AdConfig.isPurchased) {
            try {
                buyNowView.setVisibility(View.GONE);
                latestAppsLayout.setVisibility(View.GONE);
                explorerLayout.setVisibility(View.GONE);
                firstAppsLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * These five ad-state callbacks have empty bodies, so state changes reported to this activity
     * cause no action here.
     */
    @Override
    public final void onClickedChanged(boolean clicked) {
    }

    @Override
    public final void onLoadedChanged(boolean loaded) {
    }

    @Override
    public final void onFailedChanged(boolean loaded) {
    }

    @Override
    public final void onOpenedChanged(boolean opened) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request code and result arrays are ignored; each permission is re-checked with
     * addPermissionIfDenied. Permissions not yet granted are collected in the list named allowed.
     * If that list is non-empty the permission dialog is shown again; otherwise the chooser opens.
     * For example, on API 30 with only camera refused, allowed holds CAMERA and the dialog
     * reappears.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] permissionResults) {
        super.onRequestPermissionsResult(requestCode, permissions, permissionResults);
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> allowed = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {

            if (!addPermissionIfDenied("android.permission.READ_EXTERNAL_STORAGE", allowed)) {
                denied.add("Read Storage");
            }
            if (!addPermissionIfDenied("android.permission.WRITE_EXTERNAL_STORAGE", allowed)) {
                denied.add("Write Storage");
            }
            if (!addPermissionIfDenied("android.permission.CAMERA", allowed)) {
                denied.add("CAMERA");
            }
            if (allowed.size() > 0) {
                showPermissionDialog();
            } else {
                showImageChooser2();
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (!addPermissionIfDenied("android.permission.READ_MEDIA_VIDEO", allowed)) {
                denied.add("READ_MEDIA_VIDEO");
            }
            if (!addPermissionIfDenied("android.permission.READ_MEDIA_IMAGES", allowed)) {
                denied.add("READ_MEDIA_IMAGES");
            }
            if (!addPermissionIfDenied("android.permission.CAMERA", allowed)) {
                denied.add("CAMERA");
            }
            if (allowed.size() > 0) {
                showPermissionDialog();
            } else {
                showImageChooser2();
            }

        }
    }

    /**
     * Logs a fixed message through Logger, then returns quietly for a null intent. Otherwise it
     * calls startActivity, whose ActivityNotFoundException reaches the caller, as openUrl and
     * openPlayStorePage expect.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
