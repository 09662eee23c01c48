// Stand-in for PRDownloader's Progress: bytes written so far and the total (-1 when the server gives no length).
package download;

public final class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
