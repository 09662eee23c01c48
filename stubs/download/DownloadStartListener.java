// Stand-in for PRDownloader's OnStartOrResumeListener.
package download;

public interface DownloadStartListener {
    void onStart();
}
