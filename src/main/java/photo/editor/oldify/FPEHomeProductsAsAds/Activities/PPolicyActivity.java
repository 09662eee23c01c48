/*
 * Loads the page at AdConfig.privacyPolicyUrl into a WebView and passes the progress bar to a
 * custom WebViewClient.
 */
package photo.editor.oldify.FPEHomeProductsAsAds.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import config.AdConfig;

import adlisteners.ProgressWebViewClient;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class PPolicyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_policy);

        ProgressBar progressBar = findViewById(R.id.progressbar);
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode scales the loaded page to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The client is set before loadUrl so that it receives the events of this load.
        webView.setWebViewClient(new ProgressWebViewClient(progressBar));
        webView.loadUrl(AdConfig.privacyPolicyUrl);
    }
}
