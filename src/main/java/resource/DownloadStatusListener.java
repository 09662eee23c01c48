/*
 * Connects the downloader's callbacks to the ResourceDownload screen by writing straight into that
 * screen's title view, dialog and font adapter. Nothing is stored here except the screen itself.
 */
package resource;

import android.widget.Toast;

import download.DownloadCancelListener;
import download.DownloadProgress;
import download.DownloadProgressListener;

import photo.editor.oldify.ResourceApiData.ResourceDownload;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Progress and cancel of a font pack download: the dialog shows the percentage; a cancel closes
 * the dialog and refreshes the list.
 */
public final class DownloadStatusListener implements DownloadCancelListener, DownloadProgressListener {
    public final ResourceDownload activity;

    public DownloadStatusListener(ResourceDownload resourceDownload) {
        this.activity = resourceDownload;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        // The server may not send a length (-1); the label then stays as it is.
        if (progress.totalBytes <= 0) {
            return;
        }
        // The 100L makes the product a long before the division, so the whole percentage survives.
        // For example, 512 of 2048 bytes gives 51200 / 2048 = 25. The division truncates, so 2047
        // of 2048 shows 99, not 100.
        int percent = (int) ((progress.currentBytes * 100L) / progress.totalBytes);
        activity.titleView.setText(activity.getString(R.string.downloading, "Downloading..  ", percent, "%"));
    }

    @Override
    public final void onCancel() {
        Toast.makeText(activity, "Download Cancelled", Toast.LENGTH_SHORT).show();
        // The check means a cancel that arrives after the dialog has closed still shows the toast
        // and refreshes the list.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.fontAdapter.notifyDataSetChanged();
    }
}
