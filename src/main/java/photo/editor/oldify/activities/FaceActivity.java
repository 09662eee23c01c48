package photo.editor.oldify.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.o_2;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdHelper;

import app.collage.puzzle.SaveImageTask;
import app.gallery.DialogClickListener;
import app.gallery.MediaScanListener;
import app.gallery.StickerItemAdapter;
import app.gallery.StickerPackAdapter;
import app.listeners.ActionListener;
import app.listeners.ActivityCallback;
import app.listeners.GlobalLayoutListener;
import app.listeners.SeekBarListener;

import base.BaseActivity;

import callback.StatusPickerCallback;

import config.AdConfig;
import config.CipherUtil;

import core.DownloadQueue;
import core.DownloaderComponents;

import downloader.DownloadSpec;
import downloader.Downloads;

import eraser.LayoutSetupRunnable;

import events.DownloadEventHandler;

import holder.BitmapHolder;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import model.StickerPack;

import network.HttpConnectionClient;

import options.OptionSelectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.effects.background.ImageLoadCallback;

import request.DownloadTask;

import app.listeners.SlowSmoothScroller;

import selection.SelectionListener;

import state.SharedAdState;

import sticker.ComponentInfo;
import sticker.StickerView;

import support.DefaultHelper;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import utils.ImageUtils;

import uz.shift.colorpicker.LineColorPicker;

/**
 * selectStickerPack and addSticker are overrides from the implemented interfaces, and onClick
 * serves every button that onCreate registers with this activity, dispatching on the view id.
 */
public class FaceActivity extends BaseActivity implements View.OnClickListener, OptionSelectListener,
        SelectionListener {
    /**
     * Static, so it outlives this instance; it is set to true only just before ProPhotoEditing is
     * launched from the edit button.
     */
    public static boolean returnedFromEditor;
    /**
     * loadStickerPacks calls refresh() on this helper when the pack list has to be fetched again
     * and a network is available.
     */
    public AdHelper fileDownloadHelper;

    /**
     * Holds the id returned by DownloadTask.start in startDownload; onClick passes it to
     * Downloads.cancel when the download button is pressed while isBusy is set.
     */
    public int downloadTaskId;
    /**
     * Registered in onCreate with an ActionListener as its result callback.
     */
    public ActivityResultLauncher<Intent> photoPickerLauncher;
    /**
     * unzipSticker extracts pack archives through this object; there is one per activity.
     */
    public final SharedAdState fileUnzipper = new SharedAdState();
    public ImageView packIconView;
    public ProgressBar packIconProgress;
    public RecyclerView stickerListRecycler, stickerRecycler;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The last pack chosen. It is kept separately because onPause sets both static selections to
     * 0, and onResume re-applies this value.
     */
    public int selectedPackIndex;
    public StickerPackAdapter stickerListAdapter;
    /**
     * The same scroller is reused for every pack change; selectStickerPack sets its target
     * position before each scroll.
     */
    public SlowSmoothScroller stickerScrollHelper;
    public LinearLayout downloadLayout, mainFooter, hueLayout;
    public FrameLayout stickerViewContainer, mainFrameLayout;
    /**
     * isBusy is true while a pack is downloading or being read; firstResume lets onResume skip
     * hiding progressBarLayout on the first resume.
     */
    public boolean isBusy = false, firstResume = true;
    /**
     * Filled from the color array resources in initColorPickers; picker 1 uses the first array,
     * pickers 2 and 3 share the second.
     */
    public int[] rainbowColors, rainbow2Colors;
    public ImageView mainImageView;
    public TextView progressTextView, stickerInfoText, downloadButton, dialogText, stickersCountView;
    public ProgressBar progressBar;
    public RelativeLayout stickerLayout, adLayout, editStickersLayout, frameEditingLayout;
    public Animation slideUpAnimation;
    public LineColorPicker horizontalPicker, horizontalPicker2, horizontalPicker3;
    public SeekBar hueSeekBar, alphaSeekBar;
    public o_2 prefsHelper;
    /**
     * Root for downloaded packs. Each pack uses stickersDir/<folderName>/ for its ".zip",
     * "info.json", "a (1).png" and the extracted images.
     */
    public File stickersDir;
    /**
     * The sticker that the color, hue and border actions work on; addSticker sets it. It is typed
     * as View, so applyColorFilter and hideStickerBorder check instanceof StickerView before
     * casting.
     */
    public View selectedStickerView;
    public LinearLayout progressBarLayout;

    /**
     * Refreshes the pack strip only once loading reports completion; a false value changes
     * nothing.
     */
    @Override
    public void onStickerListChanged(boolean isLoadComplete) {
        if (isLoadComplete) {
            stickerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the following empty overrides fulfil the implemented interfaces; item selection,
     * value changes and toggles have no effect on this screen.
     */
    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onValueC(int value) {

    }


    @Override
    public void onValueE(int value) {

    }

    @Override
    public void onToggleC(boolean isChecked) {

    }

    @Override
    public void onToggleE(boolean isChecked) {

    }

    @Override
    public void onToggleJ(boolean isChecked) {
    }

    @Override
    public void onToggleA(boolean isChecked) {

    }

    /**
     * Works in two halves: it first scrolls the pack strip so a neighbour of the chosen pack stays
     * visible, then loads that pack's stickers or its download panel. While isBusy is set, it only
     * shows a toast.
     */
    @Override
    public void selectStickerPack(int pos) {

        if (isBusy) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // choose a scroll target so the selected pack stays in view
                if (linearLayoutManager.findFirstVisibleItemPosition() == pos) {
                    // The chosen pack is the first visible item, so the target is one step to the
                    // left, clamped at 0. Example: pos 5 scrolls to 4, and pos 0 or 1 scrolls to
                    // 0.
                    if (pos == 0) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 1) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else
                        stickerScrollHelper.setTargetPosition(pos - 1);
                } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == pos) {
                    // The chosen pack is the second visible item, so the target is two steps to
                    // the left. Example: pos 6 scrolls to 4, pos 2 to 1, and pos 0 or 1 to 0.
                    if (pos == 0) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 1) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 2) {
                        stickerScrollHelper.setTargetPosition(pos - 1);
                    } else
                        stickerScrollHelper.setTargetPosition(pos - 2);
                } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == pos) {
                    // These branches repeat the first-item rules using the first completely
                    // visible item, which differs when the leftmost pack is partly clipped.
                    if (pos == 0) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 1) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else
                        stickerScrollHelper.setTargetPosition(pos - 1);
                } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == pos) {
                    if (pos == 0) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 1) {
                        stickerScrollHelper.setTargetPosition(0);
                    } else if (pos == 2) {
                        stickerScrollHelper.setTargetPosition(pos - 1);
                    } else
                        stickerScrollHelper.setTargetPosition(pos - 2);
                } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == pos) {
                    // The chosen pack sits just past the last visible item, so the target is one
                    // further right. Example: with last visible 8, pos 9 targets 10.
                    stickerScrollHelper.setTargetPosition(pos + 1);
                } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == pos) {
                    // The last item is only partly shown, so a pack right after the last fully
                    // visible one targets two further right. Example: last complete 7, pos 8
                    // targets 10.
                    stickerScrollHelper.setTargetPosition(pos + 2);
                } else if (linearLayoutManager.findLastVisibleItemPosition() == pos) {
                    stickerScrollHelper.setTargetPosition(pos + 1);
                } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == pos) {
                    stickerScrollHelper.setTargetPosition(pos + 1);
                }

                try {
                    // If no branch above matched, the scroller keeps its earlier target and still
                    // runs. A failing scroll is swallowed, so pack loading below always goes
                    // ahead.
                    linearLayoutManager.startSmoothScroll(stickerScrollHelper);
                } catch (Exception ignored) {
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
            }


            // Built-in packs occupy indices 0 to builtInPackCount-1; with a count of 7, these are
            // 0 to 6. loadStickerPacks already filled their stickerPaths with asset paths, so the
            // grid is shown without file checks.
            if (pos <= BitmapHolder.builtInPackCount - 1) {
                StickerItemAdapter.selectedPack = pos;
                downloadLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);

                // A new adapter is built for each selection and bound to this pack index.
                StickerItemAdapter imageAdapter = new StickerItemAdapter(this, pos, ProPhotoEditing.stickerPacks);
                stickerRecycler.setAdapter(imageAdapter);

                StickerPackAdapter.selectedPack = pos;
                selectedPackIndex = pos;
                stickerListAdapter.notifyDataSetChanged();
            } else {
                // This is a downloadable pack. The selection is recorded and the strip redrawn
                // before any file checks, so the pack is highlighted even if it still needs
                // downloading. The icon spinner is shown until an icon is available.
                StickerItemAdapter.selectedPack = pos;
                packIconProgress.setVisibility(View.VISIBLE);

                StickerPackAdapter.selectedPack = pos;
                selectedPackIndex = pos;
                stickerListAdapter.notifyDataSetChanged();

                // A pack counts as installed only when both its info.json and its ".zip" exist; if
                // either is missing, the download panel is shown.
                File zipFile = new File(stickersDir, ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/info.json");
                File myFile = new File(stickersDir, ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/.zip");

                if (zipFile.exists() && myFile.exists()) {
                    // isBusy is set and cleared within this same synchronous block, so it only
                    // guards against re-entry during the read.
                    isBusy = true;
                    downloadLayout.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.VISIBLE);

                    // readStickerPaths builds paths from StickerItemAdapter.selectedPack, which
                    // was set to pos above, so the paths belong to this pack.
                    ArrayList<String> jsonFilePaths = readStickerPaths(zipFile.getPath());
                    // An empty list (unreadable or empty JSON) keeps the pack's previous
                    // stickerPaths and the previous grid adapter, and only shows a toast.
                    if (jsonFilePaths.size() >= 1) {
                        ProPhotoEditing.stickerPacks.get(pos).stickerPaths = jsonFilePaths;
                        StickerItemAdapter imageAdapter = new StickerItemAdapter(this, pos, ProPhotoEditing.stickerPacks);
                        stickerRecycler.setAdapter(imageAdapter);

                    } else {
                        Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    }
                    progressTextView.setText(getResources().getString(R.string._02));
                    isBusy = false;
                } else {
                    // Not installed: the panel shows the pack's folder name and resets the button
                    // to Download, in case a previous download left it reading Cancel.
                    progressTextView.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);

                    stickerInfoText.setText(ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName);
                    downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    downloadButton.setText(getResources().getString(R.string.download));

                    File file = new File(stickersDir.getPath(), ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName);
                    // Creates the pack folder so the icon file below has a place to go; an
                    // existing folder is left as it is.
                    file.mkdir();

                    // If this file already exists, it is shown directly as the pack icon and the
                    // spinner is hidden. Otherwise, the icon is loaded from iconUrl as a bitmap,
                    // and the file is handed to ImageLoadCallback kind 2.
                    File tempFile = new File(stickersDir.getPath() + "/" + ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/a (1).png");

                    if (tempFile.exists()) {
                        com.bumptech.glide.Glide.with(this)
                                .load(tempFile.getPath())
                                .apply(new RequestOptions())
                                .into(packIconView);

                        packIconProgress.setVisibility(View.GONE);
                    } else {
                        com.bumptech.glide.Glide.with(this)
                                .asBitmap()
                                .load(ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).iconUrl)
                                .listener(new ImageLoadCallback(this, 2, tempFile))
                                .into(packIconView);
                    }
                }
            }
        }
    }

    /**
     * Must run after the three pickers are found in onCreate. Each picker starts on index 0 of its
     * array, so both arrays need at least one entry. The ActivityCallback kinds 1, 2 and 3 tell
     * the three pickers' color changes apart.
     */
    public void initColorPickers() {
        TypedArray colors1 = getApplication().getResources()
                .obtainTypedArray(R.array.rainbow);
        int[] rainbow = new int[colors1.length()];
        for (int i = 0; i < colors1.length(); i++) {
            // An entry that is not a color resolves to the default 0.
            rainbow[i] = colors1.getColor(i, 0);
        }
        rainbowColors = rainbow;
        // The TypedArray is recycled only after its values are copied, because it must not be read
        // after recycle().
        colors1.recycle();


        TypedArray colors2 = getApplication().getResources()
                .obtainTypedArray(R.array.rainbow2);
        rainbow2Colors = new int[colors2.length()];
        for (int i = 0; i < colors2.length(); i++) {
            rainbow2Colors[i] = colors2.getColor(i, 0);
        }
        colors2.recycle();


        horizontalPicker.setColors(rainbowColors);
        horizontalPicker.setSelectedColor(rainbowColors[0]);
        horizontalPicker.setOnColorChangedListener(new ActivityCallback(this, 1));

        horizontalPicker2.setColors(rainbow2Colors);
        horizontalPicker2.setSelectedColor(rainbow2Colors[0]);
        horizontalPicker2.setOnColorChangedListener(new ActivityCallback(this, 2));

        horizontalPicker3.setColors(rainbow2Colors);
        horizontalPicker3.setSelectedColor(rainbow2Colors[0]);
        horizontalPicker3.setOnColorChangedListener(new ActivityCallback(this, 3));

    }

    /**
     * The zip is written as a file named ".zip" inside the pack folder, which is the same path
     * selectStickerPack, addSticker and onStickerPackDownloaded look for. Progress goes to
     * ActivityCallback kind 0, and completion goes to StatusPickerCallback kind 12. Any exception
     * thrown here is caught in onClick, which then clears isBusy.
     */
    public void startDownload() {
        DownloadSpec downloadRequest = Downloads.download(ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).downloadUrl, stickersDir.getPath() + "/" + ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName, ".zip");
        DownloadTask selectedDownloadRequest = new DownloadTask(downloadRequest);
        selectedDownloadRequest.startListener = new DownloadEventHandler(6);
        selectedDownloadRequest.pauseListener = new DownloadEventHandler(1);
        selectedDownloadRequest.cancelListener = new DownloadEventHandler(7);
        selectedDownloadRequest.progressListener = new ActivityCallback(this, 0);
        downloadTaskId = selectedDownloadRequest.start(new StatusPickerCallback(this, 12));
    }

    /**
     * Parses the file as a JSON array of file names and prefixes each name with the folder of the
     * currently selected pack. Example: ["1.png","2.png"] in folder "cats" gives
     * stickersDir/cats/1.png and stickersDir/cats/2.png. Malformed JSON makes the JSONArray
     * constructor throw before anything is added, so the result is empty, and callers treat an
     * empty result as failure.
     */
    public ArrayList<String> readStickerPaths(String jsonFilePath) {
        ArrayList<String> list = new ArrayList<>();
        String jsonString = ImageUtils.readFile(jsonFilePath);
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(stickersDir.getPath() + "/" + ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/" + jsonArray.get(i).toString());
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Hiding the old border and returning to the main footer happen before the busy check, so even
     * a refused add closes any open panel. The new sticker is a 140dp square centred in the
     * container. Example: a 1080x1500 container at density 3 gives x = 540-210 = 330, y = 750-210
     * = 540 and a size of 420px.
     */
    @Override
    public void addSticker(int selectedSticker) {

        hideStickerBorder();
        File file = null;
        showLayout(null);
        if (isBusy) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
        } else {
            ComponentInfo info = new ComponentInfo();
            StickerView.stickerCounter = 0;
            info.x = (stickerViewContainer.getWidth() / 2) - dpToPx(FaceActivity.this, 70);
            info.y = (stickerViewContainer.getHeight() / 2) - dpToPx(FaceActivity.this, 70);
            info.width = dpToPx(this, 140);
            info.height = dpToPx(this, 140);
            info.rotation = 0;
            if (StickerItemAdapter.selectedPack <= BitmapHolder.builtInPackCount - 1) {
                try {
                    info.imagePath = "file:///android_asset/" + ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).stickerPaths.get(selectedSticker);
                } catch (Exception e) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // For downloaded packs, stickerPaths holds full paths from readStickerPaths; a bad
                // index or unset list leaves file null.
                try {
                    file = new File(ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).stickerPaths.get(selectedSticker));
                } catch (Exception ignored) {
                }

                // A missing image is first recovered by re-extracting the pack. If the zip is gone
                // as well, the download panel is shown and nothing is added.
                if (file == null || !file.exists()) {
                    File zipFile = new File(stickersDir, ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/.zip");
                    File unzipLocation = new File(stickersDir, ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName);
                    if (!zipFile.exists()) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        stickerRecycler.setVisibility(View.GONE);

                        return;
                    }
                    // The pack is extracted into its folder and the path is resolved again from the
                    // rebuilt list. A sticker still missing after that is not added.
                    unzipSticker(zipFile, unzipLocation);
                    try {
                        file = new File(ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).stickerPaths.get(selectedSticker));
                    } catch (Exception ignored) {
                    }
                    if (file == null || !file.exists()) {
                        return;
                    }
                    info.imagePath = file.getPath();
                } else {
                    info.imagePath = file.getPath();
                }
            }

            // Stickers added here are always marked "STICKER2". The kind check below sends
            // "STICKER" views to the second picker with the hue row hidden, and any other kind to
            // the hue row with the first picker, so a new sticker here always gets the hue row and
            // the first picker.
            info.kind = "STICKER2";
            StickerView stickerView = new StickerView(FaceActivity.this);
            stickerView.setComponentInfo(info);
            stickerViewContainer.addView(stickerView);
            // Touch handling for the placed sticker goes through an ActionListener bound to this
            // activity.
            stickerView.touchListener = new ActionListener(FaceActivity.this);
            // The new sticker becomes the selected one with its border shown, so the color and hue
            // controls act on it straight away.
            selectedStickerView = stickerView;
            stickerView.setBorderVisibility(true);

            // showLayout(null) at the top of this method set the edit panel to GONE, so the edit
            // panel is opened here after every successful add.
            if (editStickersLayout.getVisibility() == View.GONE) {
                showLayout(editStickersLayout);
            }

            if (((StickerView) selectedStickerView).getComponentInfo().kind.equals("STICKER")) {
                hueLayout.setVisibility(View.GONE);
                horizontalPicker.setVisibility(View.GONE);
                horizontalPicker2.setVisibility(View.VISIBLE);
            } else {
                hueLayout.setVisibility(View.VISIBLE);
                horizontalPicker.setVisibility(View.VISIBLE);
                horizontalPicker2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Extracts on the calling thread, then re-reads info.json into the selected pack's
     * stickerPaths and rebuilds the grid. Both the folder and the target pack come from
     * StickerItemAdapter.selectedPack, so the selection must still point at this zip's pack. On an
     * IOException it clears isBusy, shows a toast and returns with the paths unchanged.
     */
    public void unzipSticker(File zipFile, File unzipLocation) {
        try {
            fileUnzipper.unzip(zipFile.getPath(), unzipLocation.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            isBusy = false;
            Toast.makeText(this, "Something Went Wrong!! Unzipping Failed", Toast.LENGTH_SHORT).show();
            progressTextView.setText(getResources().getString(R.string._02));
            return;
        }
        ArrayList<String> jsonFilePaths = readStickerPaths(stickersDir.getPath() + "/" + ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName + "/info.json");
        // An info.json that yields no entries is treated as a failure: isBusy is cleared and the
        // old list and grid stay.
        if (jsonFilePaths.size() >= 1) {
            ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).stickerPaths = jsonFilePaths;
            StickerItemAdapter imageAdapter = new StickerItemAdapter(FaceActivity.this, StickerItemAdapter.selectedPack, ProPhotoEditing.stickerPacks);
            stickerRecycler.setAdapter(imageAdapter);

            downloadLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.VISIBLE);

            // The progress bar is hidden only on this success path.
            progressBar.setVisibility(View.GONE);
            isBusy = false;
            progressTextView.setText(getResources().getString(R.string._02));

        } else {
            isBusy = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            progressTextView.setText(getResources().getString(R.string._02));
        }
    }

    /**
     * End of a sticker pack download (StatusPickerCallback kind 12). The button goes back to
     * Download; a finished zip is unpacked and shown, a failure clears isBusy with a toast.
     */
    public void onStickerPackDownloaded(boolean success) {
        downloadButton.setBackgroundResource(R.drawable.gradientbg1);
        downloadButton.setText(getResources().getString(R.string.download));
        if (success) {
            // The folder is looked up from the selection at completion time and not at download
            // start. It matches startDownload's zip path only while the same pack is still
            // selected.
            String folder = ProPhotoEditing.stickerPacks.get(StickerItemAdapter.selectedPack).folderName;
            unzipSticker(new File(stickersDir, folder + "/.zip"), new File(stickersDir, folder));
        } else {
            isBusy = false;
            Toast.makeText(this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
            progressTextView.setText(getResources().getString(R.string._02));
        }
    }

    /**
     * Closes all three panels first, so at most one is open after any call. With null, the main
     * footer returns and slides up only if it was not already visible, which avoids replaying the
     * animation. Otherwise, the given panel slides up and the footer becomes INVISIBLE, keeping
     * its layout space.
     */
    public void showLayout(RelativeLayout selectedLayout) {

        editStickersLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        frameEditingLayout.setVisibility(View.GONE);

        if (selectedLayout == null) {

            if (mainFooter.getVisibility() != View.VISIBLE) {
                mainFooter.setVisibility(View.VISIBLE);
                mainFooter.startAnimation(slideUpAnimation);
            }
        } else {
            selectedLayout.setVisibility(View.VISIBLE);
            selectedLayout.startAnimation(slideUpAnimation);
            mainFooter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Joins each asset entry to the given path. Example: "stickers2" holding "cats" gives
     * "stickers2/cats". A null listing or an IOException (which also shows a toast) gives an empty
     * list.
     */
    public ArrayList<String> listAssetFiles(String path) {
        ArrayList<String> assetList = new ArrayList<>(0);
        try {
            String[] list;
            list = getAssets().list(path);

            if (list != null) {
                for (String file : list) {
                    assetList.add(path + File.separator + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return assetList;
    }

    /**
     * Uses the system display density rather than the passed context's, and truncates the result.
     * Example: 70dp at density 2.75 gives 192px.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * A failure in createNewFile is only logged; opening the stream then creates the file or
     * throws. Once the PNG is written and the stream closed, the file is handed to the media
     * scanner with MediaScanListener kind 4. If compress, flush or close fails, a toast is shown,
     * the stream is closed and a new IOException with no message is thrown to the caller.
     */
    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(4));
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            stream.close();
            throw new IOException();
        }
    }

    /**
     * Sets the sticker's hue and the hue slider back to 0 before applying the tint, so both read 0
     * once a tint is applied. The clear button calls this method with color 0. Any exception is
     * swallowed, and calls with no StickerView selected do nothing.
     */
    public void applyColorFilter(int color) {
        try {
            if (selectedStickerView != null) {
                if (selectedStickerView instanceof StickerView) {
                    ((StickerView) selectedStickerView).setHueProg(0);
                    hueSeekBar.setProgress(0);
                    ((StickerView) selectedStickerView).setStickerColorFilter(color);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing when no sticker is selected or the selected view is not a StickerView.
     */
    public void hideStickerBorder() {
        if (selectedStickerView != null) {
            if (selectedStickerView instanceof StickerView) {
                ((StickerView) selectedStickerView).setBorderVisibility(false);
            }
        }
    }

    /**
     * Back closes an open panel through showLayout(null). The exit confirmation appears only from
     * the main footer: Yes goes to ExitConfirmListener kind 9 and No to DialogClickListener kind
     * 8. A BadTokenException from showing the dialog on a window that is no longer valid is only
     * logged.
     */
    @Override
    public void onBackPressed() {
        if (editStickersLayout.getVisibility() != View.VISIBLE && stickerLayout.getVisibility() != View.VISIBLE && frameEditingLayout.getVisibility() != View.VISIBLE) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            AlertDialog.Builder params = alert;
            params.setTitle("HoldUp! Are You Sure ?");
            params.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            alert.setPositiveButton("Yes", new listeners.ExitConfirmListener(this, 9));
            alert.setNegativeButton("No", new DialogClickListener(8));
            try {
                alert.show();
            } catch (WindowManager.BadTokenException t) {
                t.printStackTrace();
            }
        } else {
            showLayout(null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The same button starts and cancels the download. While busy, it cancels by
            // downloadTaskId and restores the Download look. Otherwise, it sets isBusy before
            // starting, so a second tap cancels. If startDownload throws, the flag is cleared
            // again and the button keeps its Download look.
            case R.id.downloadstickers: {
                if (isBusy) {
                    Downloads.cancel(downloadTaskId);
                    isBusy = false;
                    downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    downloadButton.setText("Download");
                    progressTextView.setText(R.string._02);
                } else {
                    isBusy = true;
                    try {
                        startDownload();
                        downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                        downloadButton.setText("Cancel");
                    } catch (Exception e) {
                        isBusy = false;
                        Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case R.id.backedit: {
                onBackPressed();
            }
            break;

            // Hides the selection border and panels before ProPhotoEditing.captureView stores
            // mainFrameLayout in BitmapHolder.bitmap, the same static slot onCreate reads its
            // input from. progressBarLayout stays visible until onResume hides it on a later
            // resume.
            case R.id.ediMore: {
                hideStickerBorder();
                showLayout(null);
                progressBarLayout.setVisibility(View.VISIBLE);
                BitmapHolder.bitmap = ProPhotoEditing.captureView(mainFrameLayout);
                returnedFromEditor = true;
                launchActivity(0, FaceActivity.this, new Intent(FaceActivity.this, ProPhotoEditing.class));
            }
            break;

            case R.id.saveimage: {
                new SaveImageTask(FaceActivity.this).execute();
            }
            break;


            // Both frame buttons open the frame panel. This one hides the third picker with
            // INVISIBLE, keeping its space, while Op_sticker_frames shows it.
            case R.id.Op_sticker_cuteframes: {
                horizontalPicker3.setVisibility(View.INVISIBLE);
                showLayout(frameEditingLayout);
            }
            break;
            case R.id.Op_sticker_face:
            case R.id.addmorestickers:
                editStickersLayout.setVisibility(View.GONE);
                showLayout(stickerLayout);
                break;

            case R.id.Op_sticker_frames:
                horizontalPicker3.setVisibility(View.VISIBLE);
                showLayout(frameEditingLayout);
                break;

            // Resets the picker that matches the selected sticker's kind to position 0: the first
            // picker for "STICKER2" and the second otherwise, the same pairing addSticker uses for
            // visibility. It then applies color 0 through applyColorFilter.
            case R.id.clearColorFilter: {

                if (((StickerView) selectedStickerView).getComponentInfo().kind.equals("STICKER2")) {
                    horizontalPicker.setSelectedColor(0);
                    horizontalPicker.setSelectedColorPosition(0);
                } else {
                    horizontalPicker2.setSelectedColor(0);
                    horizontalPicker2.setSelectedColorPosition(0);
                }

                applyColorFilter(0);
            }
            break;

            case R.id.closesticker:
            case R.id.closeframeediting:
            case R.id.closesickeradjust:
                hideStickerBorder();
                showLayout(null);
                break;
        }
    }

    /**
     * Each step depends on the ones before it. The downloader settings must be in place before
     * DownloadQueue.initialize and any startDownload. prefsHelper and the views must exist before
     * loadStickerPacks. The pickers must exist before initColorPickers. Any exception during view
     * setup finishes the activity with a toast.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_face);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }

        photoPickerLauncher = registerForResult(new ActionListener(this), new ActivityResultContracts.StartActivityForResult());

        HttpConnectionClient httpClient = new HttpConnectionClient();
        getApplicationContext();
        // Configures the shared downloader singleton with 30-second read and connect timeouts, a
        // user agent, an HTTP client and DefaultHelper kind 23, then starts its queue.
        DownloaderComponents downloaderConfig = DownloaderComponents.instance;
        downloaderConfig.readTimeout = 30000;
        downloaderConfig.connectTimeout = 30000;
        downloaderConfig.userAgent = "PRDownloader";
        downloaderConfig.httpClient = httpClient;
        downloaderConfig.dbHelper = new DefaultHelper(23);
        DownloadQueue.initialize();

        fileDownloadHelper = new AdHelper(this);

        try {
            dialogText = findViewById(R.id.dialogText);

            adLayout = findViewById(R.id.AdRL);
            adLayout.setVisibility(View.GONE);

            progressBarLayout = findViewById(R.id.progreebarLL);
            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            Handler handle = new Handler();
            // LayoutSetupRunnable kind 3 runs one second later on this thread's looper.
            handle.postDelayed(new LayoutSetupRunnable(this, 3), 1000);

            Bitmap bitmap;
            try {
                // The image arrives only through this static slot. A null bitmap closes the screen
                // with a toast before any other view is set up.
                bitmap = BitmapHolder.bitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            if (null == bitmap) {
                Toast.makeText(this,
                        "Can not Handle This Image Please Choose Another One !!",
                        Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            //enforcing GC
            BitmapHolder.bitmap = null;
            // The local variable still holds the image, so clearing the static slot only drops the
            // handoff. A new instance started without a fresh bitmap closes with the toast above.
            System.gc();

            stickerViewContainer = findViewById(R.id.RL_stickerview);
            mainFrameLayout = findViewById(R.id.mainFramLayout);

            stickerRecycler = findViewById(R.id.stickerRecyclerview);
            stickerListRecycler = findViewById(R.id.stickerListRecyclerview);

            packIconProgress = findViewById(R.id.stickerpackiconProgressbar);
            packIconView = findViewById(R.id.stickerpackiconIV);
            downloadLayout = findViewById(R.id.downloadstickersLL);
            progressTextView = findViewById(R.id.stickerProgressTextv);
            stickerInfoText = findViewById(R.id.stickerinfoTextv);
            downloadButton = findViewById(R.id.downloadstickers);
            downloadButton.setOnClickListener(this);

            ImageView backButton = findViewById(R.id.backedit);
            backButton.setOnClickListener(this);

            ImageView editButton = findViewById(R.id.ediMore);
            editButton.setOnClickListener(this);

            TextView saveButton = findViewById(R.id.saveimage);
            saveButton.setOnClickListener(this);

            mainImageView = findViewById(R.id.mainIV);
            // The handed-over photo becomes the base image, and stickers are added in the separate
            // container above it.
            mainImageView.setImageBitmap(bitmap);

            ImageView filterImage = findViewById(R.id.frameIV);
            filterImage.setVisibility(View.GONE);

            ImageView frames = findViewById(R.id.Op_sticker_cuteframes);
            frames.setOnClickListener(this);

            LinearLayout face = findViewById(R.id.Op_sticker_frames);
            face.setOnClickListener(this);

            LinearLayout stickerAdd = findViewById(R.id.Op_sticker_face);
            stickerAdd.setOnClickListener(this);

            ImageView addmoresickers = findViewById(R.id.addmorestickers);
            addmoresickers.setOnClickListener(this);

            ImageView clearColorFilter = findViewById(R.id.clearColorFilter);
            clearColorFilter.setOnClickListener(this);

            ImageView stickerabJust = findViewById(R.id.closesickeradjust);
            stickerabJust.setOnClickListener(this);

            ImageView stickerJust = findViewById(R.id.closesticker);
            stickerJust.setOnClickListener(this);

            editStickersLayout = findViewById(R.id.edistickers);
            hueLayout = findViewById(R.id.hueLL);
            hueLayout.setVisibility(View.VISIBLE);
            stickerLayout = findViewById(R.id.stickerLL);
            mainFooter = findViewById(R.id.mainfooter);

            hueSeekBar = findViewById(R.id.stickerHueBar);
            alphaSeekBar = findViewById(R.id.stickerAlphaBar);

            horizontalPicker = findViewById(R.id.horizontalPicker);
            horizontalPicker2 = findViewById(R.id.horizontalPicker2);
            horizontalPicker3 = findViewById(R.id.horizontalPicker3);

            frameEditingLayout = findViewById(R.id.frameeditingRL);

            ImageView frameEditingClose = findViewById(R.id.closeframeediting);
            frameEditingClose.setOnClickListener(this);

            stickerScrollHelper = new SlowSmoothScroller(FaceActivity.this, 4);
            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

            stickersCountView = findViewById(R.id.stickerscount);
            // For purchased users the sticker counter is hidden, though its click listener is
            // still attached.
            if (AdConfig.isPurchased) {
                stickersCountView.setVisibility(View.INVISIBLE);
            }
            stickersCountView.setOnClickListener(new listeners.ScreenClickListener(this, 10));

            prefsHelper = new o_2(this, 7);
            // All downloaded packs live under the hidden ".stickers" folder in
            // ImageUtils.getBaseDir; the folder is not created here.
            stickersDir = new File(ImageUtils.getBaseDir(this), ".stickers/");

            RecyclerView framesRecyclerView = findViewById(R.id.framesRecyclerview);

            // loadStickerPacks reads prefsHelper and sets listeners on both seek bars, so it must
            // follow their lookups above.
            loadStickerPacks();

            initColorPickers();

            showLayout(null);

            // Half the screen width in pixels is passed to the GlobalLayoutListener, which is
            // added only while the observer is alive.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / 2;

            mainFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ViewTreeObserver vto = mainImageView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this, screenWidth));
            }
        } catch (Exception e) {
            finish();
            Toast.makeText(this, "Something Went Wrong !! Sorry!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both branches rebuild the static pack list only when it is null or holds fewer than 7 packs;
     * otherwise, the list from an earlier screen is reused as is. After that, both recyclers and
     * both seek bars are always wired.
     */
    public void loadStickerPacks() {

        // When remote config data exists and entry 2's version differs from the stored
        // "StickersVersion" (default "1"), only asset packs are built and a refresh is requested.
        // A non-empty list must hold at least three entries for get(2).
        if (AdConfig.mainApiData.size() != 0 && !AdConfig.mainApiData.get(2).version.equals(((SharedPreferences) prefsHelper.b).getString("StickersVersion", "1"))) {

            if (ProPhotoEditing.stickerPacks == null || ProPhotoEditing.stickerPacks.size() < 7) {

                ProPhotoEditing.stickerPacks = new ArrayList<>();
                ArrayList<String> folders = listAssetFiles("stickers2");

                for (int i = 0; i < folders.size(); i++) {
                    ArrayList<ArrayList<String>> stickerItems = new ArrayList<>();
                    stickerItems.add(listAssetFiles(folders.get(i)));
                    // Each asset folder under "stickers2" becomes a pack built from its own file
                    // listing, with the listing's first entry as the third argument, so every
                    // folder must contain at least one file.
                    ProPhotoEditing.stickerPacks.add(new StickerPack(folders.get(i), null, stickerItems.get(0).get(0), stickerItems.get(0)));
                }

                if (AdConfig.isNetworkAvailable(this)) {
                    fileDownloadHelper.refresh();
                }
            }
        } else {
            if (ProPhotoEditing.stickerPacks == null || ProPhotoEditing.stickerPacks.size() < 7) {
                ProPhotoEditing.stickerPacks = new ArrayList<>();
                ArrayList<String> folders = listAssetFiles("stickers2");
                String stickerJSONString = null;

                for (int i = 0; i < folders.size(); i++) {
                    ArrayList<ArrayList<String>> stickerItems = new ArrayList<>();
                    stickerItems.add(listAssetFiles(folders.get(i)));
                    ProPhotoEditing.stickerPacks.add(new StickerPack(folders.get(i), null, stickerItems.get(0).get(0), stickerItems.get(0)));
                }

                try {
                    // The cached data is read by AdConfig.stickersKey and decrypted. A missing
                    // entry or any listed crypto failure leaves the JSON string null, which leads
                    // to the refresh branch.
                    String jsonEncryptedFileName = ImageUtils.readCachedData(this, AdConfig.stickersKey);
                    if (jsonEncryptedFileName != null) {
                        stickerJSONString = CipherUtil.decrypt(jsonEncryptedFileName);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                if (stickerJSONString != null) {
                    // the remote refresh only runs when the sticker list could not be read completely
                    boolean allPacksLoaded = false;
                    try {
                        // The JSON is expected to hold data.main as an object whose members each
                        // carry name, foldername, jsonlink and icon. jsonlink names an asset JSON
                        // array of file names. Example: foldername "cats" with entry "1.png" gives
                        // the path "stickers2/cats/1.png".
                        JSONObject obj = new JSONObject(stickerJSONString).getJSONObject("data").getJSONObject("main");
                        JSONArray packNames = obj.names();
                        if (null != packNames) {
                            JSONArray temp;
                            packs:
                            {
                                for (int i1 = 0; i1 < packNames.length(); i1++) {
                                    String name = obj.getJSONObject(packNames.getString(i1)).getString("name");
                                    String foldername = obj.getJSONObject(packNames.getString(i1)).getString("foldername");
                                    String jsonName = obj.getJSONObject(packNames.getString(i1)).getString("jsonlink");
                                    String iconName = obj.getJSONObject(packNames.getString(i1)).getString("icon");

                                    ArrayList<String> stickersList = new ArrayList<>();

                                    try {
                                        String prefix = "stickers2/";
                                        String jsonString = ImageUtils.readAssetFile(this, prefix + jsonName);
                                        temp = new JSONArray(jsonString);
                                        for (int a = 0; a < temp.length(); a++) {
                                            stickersList.add(prefix + foldername + "/" + temp.get(a).toString());
                                            temp.get(a).toString();
                                        }
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                        e.getMessage();
                                        // A malformed pack list stops the loop, and packs added
                                        // before it stay in the list. allPacksLoaded stays false,
                                        // which triggers a refresh when online. A missing key
                                        // throws to the outer catch with the same effect.
                                        break packs;
                                    }

                                    ProPhotoEditing.stickerPacks.add(new StickerPack(name, "stickers2/" + foldername + "/" + iconName, jsonName, stickersList));
                                }
                                allPacksLoaded = true;
                            }
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (!allPacksLoaded && AdConfig.isNetworkAvailable(this)) {
                        fileDownloadHelper.refresh();
                    }
                } else {
                    if (AdConfig.isNetworkAvailable(this)) {
                        fileDownloadHelper.refresh();
                    }
                }
            }
        }
        // The strip scrolls horizontally through linearLayoutManager, which selectStickerPack
        // relies on for its visibility checks.
        stickerListRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerListRecycler.setLayoutManager(linearLayoutManager);
        stickerListAdapter = new StickerPackAdapter(this, ProPhotoEditing.stickerPacks);
        stickerListRecycler.setAdapter(stickerListAdapter);

        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The grid starts on pack 0. onResume replaces it with selectedPackIndex's pack.
        StickerItemAdapter imageAdapter = new StickerItemAdapter(this, 0, ProPhotoEditing.stickerPacks);
        stickerRecycler.setAdapter(imageAdapter);

        hueSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each resume runs the full selectStickerPack, including a strip scroll, for
     * selectedPackIndex. The static selection is then set again, because the call only shows a
     * toast while isBusy is set, and onPause has zeroed it. progressBarLayout, shown before
     * launching the editor, is hidden on every resume except the first.
     */
    @Override
    public void onResume() {
        super.onResume();

        // BitmapHolder.mode is set to 1 on every resume.
        BitmapHolder.mode = 1;

        if (!firstResume) {
            if (null != progressBarLayout)
                progressBarLayout.setVisibility(View.GONE);
        } else {
            firstResume = false;
        }
        selectStickerPack(selectedPackIndex);
        StickerPackAdapter.selectedPack = selectedPackIndex;

        if (AdConfig.isPurchased) {
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Zeroes both static pack selections so other screens that use these adapters start from pack
     * 0; this activity restores its own selection from selectedPackIndex in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        StickerPackAdapter.selectedPack = 0;
        StickerItemAdapter.selectedPack = 0;
    }
}
