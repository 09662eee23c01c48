/*
 * A WebViewClient that ties a progress bar's visibility to the page load callbacks; the bar comes
 * from the screen that hosts the WebView.
 */
package adlisteners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it when the page is done.
 */
public final class ProgressWebViewClient extends WebViewClient {
    public final ProgressBar progressBar;

    public ProgressWebViewClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The base behaviour runs first in both callbacks; only the bar's visibility is changed,
        // never its progress value.
        super.onPageStarted(view, url, favicon);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        this.progressBar.setVisibility(View.GONE);
    }
}
