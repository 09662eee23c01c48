// Stand-in for PRDownloader's OnProgressListener.
package download;

public interface DownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
