/*
 * Tests of the settings screen, the privacy policy page and the purchase screen, checked through
 * started intents, toasts, view visibility and AdConfig. BuyActivity works through a billing
 * client. With no purchase granted it reports billing unavailable;
 * BillingConnection.grantPurchaseForTest hands that client a purchase of a product id. The last
 * test follows one purchase from the buy screen into later starts of the splash, home and buy
 * screens. The order of its steps matters there, because each later screen must find the stored
 * purchase rather than the static flag.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adlisteners.ProgressWebViewClient;
import billing.BillingConnection;
import config.AdConfig;
import photo.editor.oldify.FPEHomeProductsAsAds.Activities.PPolicyActivity;
import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.MyApplication;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.Settings;
import photo.editor.oldify.activities.SplashActivity2;
import server.StandInServer;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Settings rows, the privacy policy page and the purchase screen on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBuyTest {

    @Before
    public void setUp() throws Exception {
        Shell.reset();
    }

    @Test
    public void everySettingsRowDoesItsJob() throws Exception {
        // Each row click starts one screen and nextStarted removes intents in order, so each
        // assertion must follow its own click.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.buynow).performClick();
        assertEquals(BuyActivity.class.getName(), Shell.nextStartedName());
        settings.findViewById(R.id.policy).performClick();
        assertEquals(PPolicyActivity.class.getName(), Shell.nextStartedName());
        settings.findViewById(R.id.share).performClick();
        Intent share = Shell.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the shared text ends with this
        // package's store id.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("id=" + settings.getPackageName()));
        settings.findViewById(R.id.rate).performClick();
        assertEquals(Intent.ACTION_VIEW, Shell.nextStarted().getAction());

        // A file inside a subdirectory of the cache checks that clearing reaches nested contents,
        // not only top-level files.
        File cached = new File(settings.getCacheDir(), "dir/file.tmp");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        settings.findViewById(R.id.clearCatch).performClick();
        assertFalse(cached.exists());
        assertEquals("Cache Cleared!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void thePrivacyPolicyPageShowsProgressWhileLoading() throws Exception {
        PPolicyActivity policy = Robolectric.buildActivity(PPolicyActivity.class).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        ProgressBar progress = policy.findViewById(R.id.progressbar);
        // The client is read back from the shadow so the test can call its page callbacks directly
        // and watch the progress bar.
        ProgressWebViewClient client = (ProgressWebViewClient) shadowOf(webView).getWebViewClient();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith("file:///android_asset/"));
        // The loaded URL points into the bundled assets; stripping the prefix gives the asset
        // path, whose page must contain the policy heading.
        try (InputStream page = policy.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes()).contains("<h1>Privacy Policy</h1>"));
        }
        assertTrue(webView.getSettings().getUseWideViewPort());
        // onPageStarted shows the bar and onPageFinished hides it.
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void unpaidTheBuyScreenReportsBillingUnavailableAndRestoresNothing() throws Exception {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        // Without a purchase on the billing client, the buy screen toasts BILLING_UNAVAILABLE and
        // keeps the buy button hidden; await polls because the toast may come later.
        Shell.await(() -> "BILLING_UNAVAILABLE!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, buy.findViewById(R.id.clicktobuy).getVisibility());
        // Restore with nothing bought shows a toast and leaves isPurchased false.
        buy.findViewById(R.id.resorepurchase).performClick();
        Shell.await(() -> "No Purchase Found To Restore!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AdConfig.isPurchased);
        buy.findViewById(R.id.closebuy).performClick();
        assertTrue(buy.isFinishing());
    }

    @Test
    public void aPurchaseGrantedByTheTestReachesEveryReader() throws Exception {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        // Grants the product to this screen's client; the screen toasts success, finishes with
        // RESULT_OK and sets AdConfig.isPurchased.
        BillingConnection.grantPurchaseForTest(buy.billingClient, "old_face_maker_rs50");
        Shell.await(() -> "Congratulations... Purchase is Successful!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(AdConfig.isPurchased);

        // A later start reads the stored purchase back.
        AdConfig.isPurchased = false;
        // The static was cleared first, so this proves the splash reads the stored purchase and
        // sets it again, and creates no ad manager.
        Robolectric.buildActivity(SplashActivity2.class).setup();
        assertEquals(IntroActivity.class.getName(), Shell.nextStartedName());
        assertTrue(AdConfig.isPurchased);
        assertNull(((MyApplication) Shell.app()).googleAdManager);

        // Clearing the recorded requests lets the test count only home's requests.
        StandInServer.received.clear();
        // For a purchaser, home hides the buy button, its loading bar and the big banner parent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.buyNowView.getVisibility());
        assertEquals(View.GONE, home.loadingBarLayout.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_banner_ad_parent_big).getVisibility());
        // Shell.request waits for home's MainApi.json request; 200 ms later exactly one request is
        // recorded, so home sends nothing else.
        Shell.request("/AccidentPhotoEditor/MainApi.json");
        Thread.sleep(200);
        assertEquals(1, StandInServer.received.size());

        // A buy screen opened after purchase finishes at once and creates no billing client.
        BuyActivity again = Robolectric.buildActivity(BuyActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertNull(again.billingClient);
    }
}
