// Stand-in for PRDownloader's PRDownloader entry point: download(...) describes a download,
// cancel(id) stops a running one and deletes its partial file.
package downloader;

import core.DownloadQueue;

public final class Downloads {

    public static DownloadSpec download(String url, String dirPath, String fileName) {
        return new DownloadSpec(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadQueue.cancel(downloadId);
    }
}
