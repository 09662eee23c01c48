/*
 * Shared click handler that casts its adapter to the type matching kind and acts on the clicked
 * position. The kinds cover filters, leaks, thumbnails, options, fonts, backgrounds, exit apps,
 * font downloads, colour filters, colour blends and patterns; any other kind saves a status image.
 * Most kinds pass the position to the adapter's listener, and some also store it as the selected
 * position and refresh the list. Kind 7 checks whether a font is already downloaded; if not, it
 * shows a blocking progress dialog and starts a zip download into ResourceDownload's fonts folder.
 */
package app.gallery;

import utils.FileUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import photo.effects.color.ColorBlendAdapter;
import photo.effects.color.ColorFilterAdapter;
import photo.effects.color.PatternAdapter;

import app.core.CallbackAdapter;

import config.AdConfig;

import request.DownloadTask;

import downloader.DownloadSpec;
import downloader.Downloads;

import java.io.File;

import photo.editor.oldify.BestStickerArt.TextStickerview.FontAdapter;
import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.ResourceApiData.ResourceDownload;

import app.statussaver.ImageStatusAdapter;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Must match the adapter's concrete type for its branch, because each branch casts without
     * checking.
     */
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int i = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            // The listener is notified before selectedIndex changes, so it still sees the previous
            // selection if it reads that field.
            case 0:
                ((FilterAdapter) adapter).listener.onFilterSelected(i);
                FilterAdapter.selectedIndex = i;
                return;
            case 1:
                ((LeakAdapter) adapter).listener.onLeakSelected(i);
                LeakAdapter.selectedIndex = i;
                return;
            case 2:
                ((ThumbnailAdapter) adapter).listener.onValueSelected(i);
                return;
            case 3:
                ((OptionAdapter) adapter).listener.onValueSelected(i);
                return;
            case 4:
                ((FontAdapter) adapter).listener.onFontSelected(i);
                return;
            case 5:
                ((BlenderActivity) ((photo.effects.background.BackgroundAdapter) adapter).listener).selectBackground(i);
                return;
            case 6:
                adadapters.ExitAppsAdapter exitAppsAdapter = (adadapters.ExitAppsAdapter) adapter;
                // optString returns a default value instead of throwing when the item has no link
                // key.
                exitAppsAdapter.listener.openUrl(((org.json.JSONObject) exitAppsAdapter.items.get(i)).optString("link"));
                return;
            case 7:
                adapters.FontListAdapter listAdapter = (adapters.FontListAdapter) adapter;
                // Refreshed before the download check, so the list redraws even when the callback
                // is null or the font is already present.
                listAdapter.notifyDataSetChanged();
                callbacks.ResourceLoadListener callback = listAdapter.callback;
                if (callback != null) {
                    ResourceDownload resourceDownload = (ResourceDownload) callback;
                    // The font counts as downloaded only when both the .zip file and info.json
                    // exist under its name in fontsDir. If either is missing, the font is fetched
                    // again.
                    File file = new File(
                            resourceDownload.fontsDir,
                            FileUtils.concat(new StringBuilder(), ((models.FontItem) TextActivity.fontNames.get(i)).name, "/.zip"));
                    File file1 = new File(
                            resourceDownload.fontsDir,
                            FileUtils.concat(new StringBuilder(), ((models.FontItem) TextActivity.fontNames.get(i)).name, "/info.json"));
                    if (file.exists() && file1.exists()) {
                        Toast.makeText(resourceDownload, "Already Downloaded!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The download below reads the font back through selectedPosition, so it uses
                    // the same entry as this check.
                    resourceDownload.selectedPosition = i;
                    resourceDownload.dialog = new Dialog(resourceDownload, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    resourceDownload.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    resourceDownload.dialog.setContentView(R.layout.downloadingprogress);
                    // The dialog cannot be closed with the back key or by touching outside it. The
                    // only control added to it is the cancel image wired below.
                    resourceDownload.dialog.setCancelable(false);
                    resourceDownload.titleView = (TextView) resourceDownload.dialog.findViewById(R.id.progresstextview);
                    resourceDownload.titleView.setText(resourceDownload.getString(R.string.downloading, "Downloading..  ", 0, "%"));
                    ((ImageView) resourceDownload.dialog.findViewById(R.id.cancelprocess)).setOnClickListener(new listeners.ResourceDownloadClickListener(resourceDownload, 2));
                    // If showing the dialog throws BadTokenException, a toast appears instead and
                    // the download below still starts.
                    try {
                        resourceDownload.dialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        Toast.makeText(resourceDownload, "Loading... Please Wait!", Toast.LENGTH_SHORT).show();
                    }
                    // The URL and the target folder come from the same TextActivity.fontNames
                    // entry that the existence check used.
                    DownloadSpec builder = Downloads.download(
                            ((models.FontItem) TextActivity.fontNames.get(resourceDownload.selectedPosition)).url,
                    resourceDownload.fontsDir.getPath()
                        + "/"
                        + ((models.FontItem) TextActivity.fontNames.get(resourceDownload.selectedPosition)).name,
                    ".zip");
                    // Start and pause events go to DownloadEventHandler instances. Cancel and
                    // progress events go to DownloadStatusListener instances bound to
                    // resourceDownload.
                    DownloadTask request = new DownloadTask(builder);
                    request.startListener = new events.DownloadEventHandler(5);
                    request.pauseListener = new events.DownloadEventHandler(0);
                    request.cancelListener = new resource.DownloadStatusListener(resourceDownload);
                    request.progressListener = new resource.DownloadStatusListener(resourceDownload);
                // Whatever start() returns is kept in downloadId.
                resourceDownload.downloadId = request.start(
                            new CallbackAdapter(
                                   resourceDownload,
                                    9));
                    return;
                }
                return;
            case 8:
                ColorFilterAdapter colorFilterAdapter = (ColorFilterAdapter) adapter;
                colorFilterAdapter.listener.onColorSelected(i);
                // Set after the listener is notified and before notifyDataSetChanged, so the
                // redraw highlights the new position.
                ColorFilterAdapter.selectedPosition = i;
                colorFilterAdapter.notifyDataSetChanged();
                return;
            case 9:
                ColorBlendAdapter colorBlendAdapter = (ColorBlendAdapter) adapter;
                colorBlendAdapter.listener.onBorderColorSelected(i);
                colorBlendAdapter.selectedPosition = i;
                colorBlendAdapter.notifyDataSetChanged();
                return;
            case 10:
                PatternAdapter patternAdapter = (PatternAdapter) adapter;
                patternAdapter.listener.onPatternSelected(i);
                if (AdConfig.enabled) {
                    PatternAdapter.selectedPosition = i;
                }
                PatternAdapter.selectedPosition = i;
                // The full refresh redraws every pattern row using the new static
                // selectedPosition.
                patternAdapter.notifyDataSetChanged();
                return;
            default:
                ImageStatusAdapter statusAdapter = (ImageStatusAdapter) adapter;
                Context context = statusAdapter.context;

                try {
                    // Above API 29, the adapter's saveImage does the write and reports success or
                    // failure. Older versions copy the file straight into the save directory under
                    // a timestamped name such as WP1700000000000.jpg.
                    if (Build.VERSION.SDK_INT > 29) {
                        if (statusAdapter.saveImage((String)statusAdapter.paths.get(i), statusAdapter.getSaveDirectory())) {
                            Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Failed To Save Status", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        File source = new File((String)statusAdapter.paths.get(i));
                        String filename = "WP" + System.currentTimeMillis() + ".jpg";
                        File dest = new File(statusAdapter.getSaveDirectory(), filename);
                        statusAdapter.copyFile(source, dest);
                    }
                } catch (Exception e2) {
                    // Any exception from either path becomes a short toast. The copy path shows no
                    // success toast.
                    Toast.makeText(context, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
                    e2.printStackTrace();
                }
        }
    }
}
