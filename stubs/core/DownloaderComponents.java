// Stand-in for PRDownloader's component holder: the settings every download uses.
package core;

import network.HttpConnectionClient;

import support.DefaultHelper;

public final class DownloaderComponents {
    public static final DownloaderComponents instance = new DownloaderComponents();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    public HttpConnectionClient httpClient = new HttpConnectionClient();
    public DefaultHelper dbHelper;
}
