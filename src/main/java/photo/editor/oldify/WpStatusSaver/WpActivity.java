/*
 * Collects WhatsApp status media into two static lists and shows them in a tabbed ViewPager driven
 * by StatusPagerAdapter. On SDK levels above 29 the files come through a document-tree URI stored
 * in preferences under "wa_tree_uri". If no URI is stored, a permission dialog is shown, and the
 * tree picker built by openTreePicker returns through onActivityResult. That method takes a
 * persistable grant, stores the URI and calls loadStatuses. On older levels onCreate lists the
 * legacy .Statuses folder directly. In both branches onCreate clears the static lists first, fills
 * them, then calls setupViewPager.
 */
package photo.editor.oldify.WpStatusSaver;

import callback.StatusPickerCallback;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import listeners.AllowClickListener;
import listeners.CancelClickListener;
import listeners.NavClickListener;
import listeners.WindowClickListener;

import app.statussaver.StatusPagerAdapter;

import java.io.File;
import java.util.ArrayList;

import model.VideoStatusItem;

import prefs.PreferenceHolder;

import holder.BitmapHolder;

import eraser.LayoutSetupRunnable;

import base.BaseActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class WpActivity extends BaseActivity {
    /**
     * Both lists are static, so they outlive this activity; onCreate empties them before listing.
     * Images hold path strings, videos hold VideoStatusItem objects.
     */
    public static final ArrayList statusImages = new ArrayList();
    public static final ArrayList statusVideos = new ArrayList();
    public WpActivity activity;
    public FrameLayout adContainer;
    public boolean firstResume = true;
    public ActivityResultLauncher folderPickerLauncher;
    public PreferenceHolder preferences;
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    public ViewPager viewPager;
    /**
     * onActivityResult ignores any result whose request code is not 101.
     */
    public final int requestCode = 101;

    public final void openTreePicker() {
        Intent createOpenDocumentTreeIntent;
        StorageManager storageManager = (StorageManager) this.activity.getSystemService("storage");
        String statusesPath = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
        // The scoped Android/media location is preferred when that directory exists; otherwise the
        // legacy WhatsApp/Media path is used. Slashes are written as %2F because the path becomes
        // part of a document ID.
        String encodedStatusesPath = new File(statusesPath).isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : "WhatsApp%2FMedia%2F.Statuses";
        if (Build.VERSION.SDK_INT >= 29) {
            createOpenDocumentTreeIntent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            // The volume's initial URI points at a root. Swapping "/root/" for "/document/" and
            // appending an encoded colon plus the path turns it into a folder document. For
            // example, ".../root/primary" becomes
            // ".../document/primary%3AWhatsApp%2FMedia%2F.Statuses".
            createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + encodedStatusesPath));
        } else {
            createOpenDocumentTreeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/document/primary%3A".concat(encodedStatusesPath)));
        }
        // Flag values follow the Intent constants: 2 is write, 1 is read, 128 is prefix grant and
        // 64 is persistable grant. The persistable flag is what lets onActivityResult keep the
        // grant.
        createOpenDocumentTreeIntent.addFlags(2);
        createOpenDocumentTreeIntent.addFlags(1);
        createOpenDocumentTreeIntent.addFlags(128);
        createOpenDocumentTreeIntent.addFlags(64);
        this.folderPickerLauncher.launch(createOpenDocumentTreeIntent);
    }

    public final void loadStatuses() {
        // "0" is the default and means no folder has been chosen yet. Parsing it still yields a
        // tree document, which the checks below must reject.
        String treeUri = this.preferences.sharedPreferences.getString("wa_tree_uri", "0");
        DocumentFile tree = DocumentFile.fromTreeUri(this.activity.getApplicationContext(), Uri.parse(treeUri));
        // The tree is listed only if it exists, is a directory, and is both readable and writable.
        // Otherwise files is null and the loop is skipped.
        DocumentFile[] files = (tree.exists() && tree.isDirectory() && tree.canRead() && tree.canWrite()) ? tree.listFiles() : null;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = new File(files[i].getUri().toString());
                // Children whose URI contains ".nomedia" are not media and are dropped.
                if (!files[i].getUri().toString().contains(".nomedia")) {
                    String absolutePath = File.separator + file.getPath();
                    // Only a .png or .jpg suffix counts as an image. Every other file, whatever
                    // its extension, goes to the video list.
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg")) {
                        // Wrapping the URI in a File collapses "content://"; restore the scheme
                        if (absolutePath.contains("/content:/")) {
                            absolutePath = absolutePath.replace("/content:/", "content://");
                        }
                        statusImages.add(absolutePath);
                    } else {
                        if (absolutePath.contains("/content:/")) {
                            absolutePath = absolutePath.replace("/content:/", "content://");
                        }
                        statusVideos.add(new VideoStatusItem(absolutePath));
                    }
                }
            }
        }
        // This runs even when nothing was listed, so the tabs always appear here, possibly empty.
        setupViewPager();
    }

    /**
     * A new adapter is built on each call. The offscreen limit of 1 keeps one neighbouring page
     * alive, and the TabLayout takes its tabs from the adapter's pages.
     */
    public final void setupViewPager() {
        StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(statusPagerAdapter);
        this.viewPager.setOffscreenPageLimit(1);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(this.viewPager);
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // resultCode -1 is RESULT_OK, so a cancelled pick returns here without storing anything.
        if (reqCode != this.requestCode || resultCode != -1) {
            return;
        }
        Uri data = intent.getData();
        try {
            // Mode 3 requests both read and write, so the grant survives restarts. A failure is
            // only printed, and the URI is still checked and stored below.
            this.activity.getContentResolver().takePersistableUriPermission(data, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A folder whose URI lacks ".Statuses" is silently ignored. Nothing is stored, so the next
        // launch shows the permission dialog again.
        if (data.toString().contains(".Statuses")) {
            this.preferences.sharedPreferences.edit().putString("wa_tree_uri", data.toString()).apply();
            loadStatuses();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wp);
        // This launcher is the one openTreePicker uses to start the folder picker.
        this.folderPickerLauncher = registerForResult(new StatusPickerCallback(this, 10), new ActivityResultContracts.StartActivityForResult());
        this.activity = this;
        this.preferences = new PreferenceHolder(this);
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        this.adContainer = (FrameLayout) findViewById(R.id.adContainerView);
        showNativeAd((FrameLayout) findViewById(R.id.fl_native_ad_placeholder_small), (RelativeLayout) findViewById(R.id.rl_native_ad_parent_small));
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.viewPager.setVisibility(View.INVISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.wpprogressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            new Handler().postDelayed(new LayoutSetupRunnable(this, 2), 1000);
        } catch (Exception e) {
            this.viewPager.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
        // The lists are static and survive earlier instances. Clearing them before loading
        // prevents duplicate entries.
        statusImages.clear();
        statusVideos.clear();
        // Only SDK 30 and above use the tree URI. SDK 29 itself falls to the direct-file branch
        // below.
        if (Build.VERSION.SDK_INT > 29) {
            if (!this.preferences.sharedPreferences.getString("wa_tree_uri", "0").equals("0")) {
                loadStatuses();
            } else {
                // The dialog cannot be dismissed by back or an outside touch. Feature 1 removes
                // the title, ColorDrawable(0) makes the background transparent, and -1/-2 mean
                // full width and wrapped height. Only the allow button, the cancel icon and the
                // root layout get listeners.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_android_height_version);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(-1, -2);
                AppCompatButton allow = (AppCompatButton) dialog.findViewById(R.id.btnAllow);
                ImageView cancel = (ImageView) dialog.findViewById(R.id.btnCancel);
                RelativeLayout main_wp_rl = (RelativeLayout) dialog.findViewById(R.id.main_wp_rl);
                allow.setOnClickListener(new AllowClickListener(this, dialog));
                main_wp_rl.setOnClickListener(new WindowClickListener(this, dialog));
                cancel.setOnClickListener(new CancelClickListener(this, dialog));
                dialog.show();
            }
        } else {
            // listFiles returns null when the folder is missing or unreadable, which the check
            // below treats the same as an empty folder.
            File[] listFiles = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses").listFiles();
            if (listFiles == null || listFiles.length < 1) {
                Toast.makeText(this.activity, "No WhatsApp Status Found!", Toast.LENGTH_LONG).show();
            } else {
                for (File file : listFiles) {
                    String path = file.getPath();
                    // Matching uses contains rather than a suffix. Unlike loadStatuses, this
                    // branch keeps only ".jpg" and ".mp4" names and skips everything else.
                    if (path.contains(".jpg")) {
                        statusImages.add(path);
                    } else if (path.contains(".mp4")) {
                        statusVideos.add(new VideoStatusItem(path));
                    }
                }
                // Here the pager is set up only when files exist. An empty or missing folder just
                // shows the toast.
                setupViewPager();
            }
        }
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new NavClickListener(this, 0));
        ((LottieAnimationView) findViewById(R.id.savedstatus)).setOnClickListener(new NavClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The mode is set to 3 on every resume.
        BitmapHolder.mode = 3;
        // The first resume only clears the flag. Later resumes, such as returning from another
        // screen, hide progressLayout if it was found.
        if (!this.firstResume) {
            if (this.progressLayout != null) {
                this.progressLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.firstResume = false;
    }
}
