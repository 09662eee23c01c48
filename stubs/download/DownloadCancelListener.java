// Stand-in for PRDownloader's OnCancelListener.
package download;

public interface DownloadCancelListener {
    void onCancel();
}
