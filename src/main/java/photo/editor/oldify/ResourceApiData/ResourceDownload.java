/*
 * Activity that lists downloadable fonts and unpacks a downloaded font archive. onCreate fills the
 * shared TextActivity.fontNames list in one of three ways: from an encrypted local cache, by
 * asking fontLoader to refresh when the cache is empty, stale or unreadable, or by closing the
 * screen when there is no connection. A filled list reaches the screen through onToggled(true),
 * which builds the RecyclerView and hides the progress bar; onToggled(false) closes the screen
 * instead. unzipAndLoadFonts extracts an archive and reads the font folder's info.json, relying on
 * fontsDir and selectedPosition being set first.
 */
package photo.editor.oldify.ResourceApiData;

import base.BaseActivity;

import listeners.ResourceDownloadClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.media.o_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FontListAdapter;

import callbacks.OptionSelectListener;
import callbacks.ResourceLoadListener;

import models.FontItem;

import ads.AdHelper;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import config.AdConfig;
import config.CipherUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ImageUtils;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;

import state.SharedAdState;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class ResourceDownload extends BaseActivity implements ResourceLoadListener, OptionSelectListener {
    public static final int initialCode = 0;
    public RecyclerView fontRecyclerView;
    public ProgressBar loadingBar;
    public final SharedAdState unzipper = new SharedAdState();
    public AdHelper fontLoader;
    public o_2 versionChecker;
    /**
     * Index into TextActivity.fontNames; unzipAndLoadFonts takes the name at this index as the
     * font's folder under fontsDir, so it must be in range when that runs.
     */
    public int selectedPosition;
    public FontListAdapter fontAdapter;
    public TextView titleView;
    public Dialog dialog;
    public int downloadId = 0;
    /**
     * The .fonts folder under ImageUtils.getBaseDir. It is assigned near the end of onCreate and
     * stays null until then.
     */
    public File fontsDir;

    /**
     * Static helper that takes the activity explicitly. It extracts downloadZip into destDir, then
     * reads fontsDir/<selected name>/info.json, a JSON array of file names, and turns each entry
     * into a full path. For example, fontsDir /base/.fonts, name Retro and entry a.ttf give
     * /base/.fonts/Retro/a.ttf. info.json is looked up under fontsDir, not destDir, so the archive
     * must unpack into that folder.
     */
    public static void unzipAndLoadFonts(ResourceDownload resourceDownload, File downloadZip, File destDir) {
        try {
            SharedAdState.unzip(downloadZip.getPath(), destDir.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
            Toast.makeText(resourceDownload, "Something Went Wrong!! At Unzipping The Download File", Toast.LENGTH_SHORT).show();
            // An extraction failure ends the method after the toast, so info.json is not read.
            return;
        }

        String fontInfo = resourceDownload.fontsDir.getPath() + "/" + TextActivity.fontNames.get(resourceDownload.selectedPosition).name + "/info.json";
        ArrayList<String> tempFontList = new ArrayList<>();

        String json = ImageUtils.readFile(fontInfo);
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                tempFontList.add(resourceDownload.fontsDir.getPath() + "/" + TextActivity.fontNames.get(resourceDownload.selectedPosition).name + "/" + jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            // A malformed info.json leaves tempFontList empty, and the size check below then
            // reports it.
            e.printStackTrace();
        }
        // The built paths are only counted: one or more entries refreshes the adapter, which still
        // shows TextActivity.fontNames.
        if (tempFontList.size() >= 1) {
            resourceDownload.fontAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(resourceDownload, "Something Went Wrong!! Unzipping Not Done", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdCheckedChange(boolean check) {

    }

    @Override
    public final void onEnabledChanged(boolean enabled) {

    }

    @Override
    public final void onToggled(boolean toggled) {
        // When true, shows a vertical list (orientation 1) built from the shared
        // TextActivity.fontNames. When false, reports the failure and closes the screen.
        if (toggled) {
            fontRecyclerView.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
            fontRecyclerView.setLayoutManager(manager);
            fontAdapter = new FontListAdapter(this, TextActivity.fontNames);
            fontRecyclerView.setAdapter(fontAdapter);
            loadingBar.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "Downloading Failed or Internet Error !!", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            finish();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {

    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onBackPressed() {
        // Back reports RESULT_OK to the caller even when nothing was downloaded.
        ResourceDownload.this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_download);

        LinearLayout nativeAdView = findViewById(R.id.loadingbar);
        FrameLayout frameLayout = findViewById(R.id.fl_banner_ad_placeholder_big);
        RelativeLayout relativeLayout = findViewById(R.id.rl_banner_ad_parent_big);
        // The banner is requested before any font-list branch, including those that call finish().
        showBannerAd(frameLayout, relativeLayout);

        fontLoader = new AdHelper(this);
        versionChecker = new o_2(this, 7);
        findViewById(R.id.buttonclose).setOnClickListener(new ResourceDownloadClickListener(this, 0));

        loadingBar = findViewById(R.id.loadingPB);
        fontRecyclerView = findViewById(R.id.fontdetailsRV);

        // Reuse the cached font list unless the remote config reports a different version
        if (AdConfig.mainApiData.size() == 0 || AdConfig.mainApiData.get(3).value.equals(versionChecker.getFontsVersion())) {
            // When mainApiData is non-empty, the check above reads index 3, so that list must hold
            // at least four entries. Only an empty fontNames is rebuilt from the cache; a list
            // filled on an earlier visit is shown as is.
            if (TextActivity.fontNames.size() == 0) {
                String jsonData = null;
                try {
                    String json = ImageUtils.readCachedData(this, AdConfig.fontDataKey);
                    if (json != null) {
                        // The cached font data is stored encrypted. Any cipher error is swallowed
                        // and leaves jsonData null, which falls through to a refresh or an exit
                        // below.
                        jsonData = CipherUtil.decrypt(json);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException |
                         BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                if (jsonData != null) {
                    try {
                        JSONObject mainObj = new JSONObject(jsonData);
                        // Expected shape is data.main, holding one object per key with name,
                        // logolink, ziplink and type fields. A missing field throws midway and
                        // keeps the items already added to fontNames.
                        JSONObject main = mainObj.getJSONObject("data").getJSONObject("main");
                        JSONArray jsonArray = main.names();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                String name = main.getJSONObject(jsonArray.getString(i)).getString("name");
                                String logolink = main.getJSONObject(jsonArray.getString(i)).getString("logolink");
                                String zipLink = main.getJSONObject(jsonArray.getString(i)).getString("ziplink");
                                String type = main.getJSONObject(jsonArray.getString(i)).getString("type");
                                // FontItem takes the zip link before the logo link.
                                TextActivity.fontNames.add(new FontItem(name, zipLink, logolink));
                            }
                        }
                        // Shows whatever was parsed; if nothing was, it refreshes from the network
                        // when a connection exists, and otherwise closes the screen with a toast.
                        if (TextActivity.fontNames.size() >= 1) {
                            onToggled(true);
                        } else if (AdConfig.isNetworkAvailable(this)) {
                            fontLoader.refresh();
                        } else {
                            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (AdConfig.isNetworkAvailable(this)) {
                            fontLoader.refresh();
                        } else {
                            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else if (AdConfig.isNetworkAvailable(this)) {
                    fontLoader.refresh();
                } else {
                    Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                onToggled(true);
            }
        } else {
            // On a version mismatch, the stale list is dropped for a new empty one before
            // refreshing, so old entries are never shown.
            TextActivity.fontNames = new ArrayList<>();
            if (AdConfig.isNetworkAvailable(this)) {
                fontLoader.refresh();
            } else {
                Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // mkdir only creates the last folder level and its result is ignored, so a folder that
        // already exists does no harm.
        fontsDir = new File(ImageUtils.getBaseDir(this), ".fonts");
        fontsDir.mkdir();

        // Also runs in the branches that called finish(), because finish() takes effect only after
        // onCreate returns.
        findViewById(R.id.downloadApiLL).setOnClickListener(new ResourceDownloadClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
