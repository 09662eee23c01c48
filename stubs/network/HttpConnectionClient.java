// Stand-in for PRDownloader's HTTP client: opens a GET with the timeouts and user agent of
// core.DownloaderComponents.instance and follows up to 10 redirects (also between http and https).
package network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import core.DownloaderComponents;

public class HttpConnectionClient {

    public HttpURLConnection connect(String url) throws IOException {
        DownloaderComponents components = DownloaderComponents.instance;
        URL target = new URL(url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(components.connectTimeout);
            connection.setReadTimeout(components.readTimeout);
            if (components.userAgent != null) {
                connection.addRequestProperty("User-Agent", components.userAgent);
            }
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            boolean redirect = code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
            if (!redirect || location == null || redirects >= 10) {
                return connection;
            }
            connection.disconnect();
            target = new URL(target, location);
        }
    }
}
