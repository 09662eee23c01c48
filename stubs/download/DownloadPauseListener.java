// Stand-in for PRDownloader's OnPauseListener (nothing pauses a download here).
package download;

public interface DownloadPauseListener {
    void onPause();
}
