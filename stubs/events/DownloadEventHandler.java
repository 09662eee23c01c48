// Stand-in for PRDownloader listeners the app leaves empty: a start, pause or cancel listener that does nothing.
package events;

import download.DownloadCancelListener;
import download.DownloadPauseListener;
import download.DownloadStartListener;

public final class DownloadEventHandler implements DownloadStartListener, DownloadPauseListener, DownloadCancelListener {
    public final int kind;

    public DownloadEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onCancel() {
    }
}
