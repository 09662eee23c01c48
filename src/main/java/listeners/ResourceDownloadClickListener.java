/*
 * One click handler for several views of ResourceDownload, with the action chosen by kind.
 */
package listeners;

import android.view.View;

import downloader.Downloads;

import photo.editor.oldify.ResourceApiData.ResourceDownload;

/**
 * ResourceDownload buttons. Kind 0 closes the screen, kind 1 is the screen's body (it only takes
 * the tap), kind 2 cancels the running font download.
 */
public final class ResourceDownloadClickListener implements View.OnClickListener {
    public final ResourceDownload activity;
    public final int kind;

    public ResourceDownloadClickListener(ResourceDownload resourceDownload, int kind) {
        this.activity = resourceDownload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            // Having a listener makes the body clickable, so its taps are taken here and go no
            // further.
            case 1:
                return;
            default:
                // The cancel listener then closes the dialog and refreshes the list.
                Downloads.cancel(activity.downloadId);
                // The dialog may be null or already hidden, so it is dismissed only while it is
                // showing.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
        }
    }
}
