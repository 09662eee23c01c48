// Stand-in for PRDownloader's OnDownloadListener.
package download;

public interface DownloadCallback {
    void onDownloadComplete();

    void onDownloadFailed();
}
