// Stand-in for PRDownloader's DownloadRequestBuilder: what to fetch and where to write it (dirPath/fileName).
package downloader;

public final class DownloadSpec {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadSpec(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
