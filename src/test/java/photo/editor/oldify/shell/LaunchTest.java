/*
 * Tests of the splash screen's start-up path; each splash is built with setup(), so it is created
 * and resumed at once. The splash posts a counter to /api/00 on the server that Shell.reset starts
 * and reads the first-run flag from the Download_Counter_Api preferences. From the answer it sets
 * AdConfig fields, chooses the ad manager and starts either the intro or home. Answers are planted
 * in StandInServer.answers by file name before the splash is built. The server address is moved
 * through the photo.editor.server system property, either to a socket that never answers or to
 * localhost port 1. Outcomes are seen only through started intents, recorded requests, dialogs and
 * statics.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.net.ServerSocket;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import config.AdConfig;
import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.MyApplication;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.SplashActivity2;
import prefs.PreferenceHolder;
import server.StandInServer;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The start: splash, download counter, ad setup, app-open ad gate and the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Shell.reset();
    }

    /**
     * Builds and resumes a new splash; each call makes its own counter request and starts its own
     * next screen.
     */
    private SplashActivity2 splash() {
        return Robolectric.buildActivity(SplashActivity2.class).setup().get();
    }

    @Test
    public void firstRunCountsTheDownloadAndOpensTheIntro() throws Exception {
        SplashActivity2 splash = splash();
        assertEquals(IntroActivity.class.getName(), Shell.nextStartedName());
        // Shell.request waits until a request to this path is recorded, so the counter may land
        // after the screen change; is_download is "1" on the first run.
        StandInServer.Received counter = Shell.request("/api/00");
        assertEquals("POST", counter.method);
        assertEquals("1", new JSONObject(counter.body).getString("is_download"));
        assertTrue(splash.isFinishing());
        // The network chosen by configureAds is the one the application shows the ad through.
        assertNotNull(((MyApplication) Shell.app()).googleAdManager);
        assertEquals("20", AdConfig.updateVersion);
        // The first run clears isfirsttime, so a later splash sends "0", as the later-run test
        // checks.
        assertFalse(Shell.app().getSharedPreferences("Download_Counter_Api", 0).getBoolean("isfirsttime", true));
    }

    @Test
    public void aSplashRecreatedWhileTheCounterIsUnansweredMovesOnOnce() throws Exception {
        // ServerSocket(0) binds a free port that accepts connections but never replies, so the
        // counter request stays unanswered while the activity is recreated.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("photo.editor.server", "http://localhost:" + silent.getLocalPort());
            ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class).setup();
            // recreate() destroys the first splash and builds a second; only the second must move
            // on, and only once.
            SplashActivity2 recreated = controller.recreate().get();
            Shell.await(() -> recreated.isFinishing());
            assertEquals(IntroActivity.class.getName(), Shell.nextStartedName());
        }
        // the first splash's request, cancelled with it, starts no second screen
        Thread.sleep(300);
        // With an always-true condition, await idles the main looper once for 100 ms, so any
        // result the first splash posted late would run before the check that nothing more was
        // started.
        Shell.await(() -> true);
        assertNull(shadowOf(Shell.app()).getNextStartedActivity());
    }

    @Test
    public void laterRunOpensHomeWithTheUpdateNoticeAndAServerFailureStillMovesOn() throws Exception {
        // Marks a later run before the splash reads the flag.
        Shell.app().getSharedPreferences("Download_Counter_Api", 0).edit().putBoolean("isfirsttime", false).commit();
        // The planted answer carries version 21; with nothing planted, the first test sees
        // AdConfig.updateVersion as 20.
        StandInServer.answers.put("api_00.json", "{\"version\": \"21\"}");
        splash();
        Intent home = Shell.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("0", new JSONObject(Shell.request("/api/00").body).getString("is_download"));
        // The version in the answer makes the home screen offer the update.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.VISIBLE, main.updateAppLayout.getVisibility());
        assertEquals(View.GONE, main.noUpdatesLayout.getVisibility());

        // Pointing the server at localhost port 1 makes the counter request fail; the splash must
        // still open home.
        System.setProperty("photo.editor.server", "http://localhost:1");
        splash();
        assertEquals(MainActivity.class.getName(), Shell.nextStartedName());
    }

    @Test
    public void theSliderRunsAndOfflineTheNoNetDialogsButtonFinishes() throws Exception {
        // Null active network info makes the device look offline, so the splash shows its
        // no-network dialog and sends no counter request, as the empty received list at the end
        // confirms.
        shadowOf(Shell.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity2 splash = splash();
        // The slider shows its five slides, one after another.
        ViewPager slider = (ViewPager) ((ViewGroup) splash.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(5, slider.getAdapter().getCount());
        // After three seconds of main-looper time, the slider's delayed advance has moved it from
        // slide 0 to slide 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, slider.getCurrentItem());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gotit).performClick();
        assertTrue(splash.isFinishing());
        // The sleep leaves time for any background request to land before the test checks that
        // none was sent and no screen was started.
        Thread.sleep(200);
        assertTrue(StandInServer.received.isEmpty());
        assertNull(shadowOf(Shell.app()).getNextStartedActivity());
    }

    @Test
    public void anUpdateNeededShowsTheUpdateDialog() throws Exception {
        // needs_update set to true in the counter answer makes the splash show the update dialog
        // instead of moving on.
        StandInServer.answers.put("api_00.json", "{\"version\": \"21\", \"needs_update\": true}");
        SplashActivity2 splash = splash();
        // The dialog appears only once the answer is handled, so await polls until ShadowDialog
        // holds one.
        Dialog dialog = Shell.await(() -> ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // The update button starts a VIEW intent at the store page for this package and leaves the
        // splash open.
        dialog.findViewById(R.id.updatenoewbtn).performClick();
        Intent store = Shell.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + Shell.app().getPackageName()));
        assertFalse(splash.isFinishing());

        // Calling navigateNext again brings back a dialog whose close button finishes the splash
        // and starts nothing.
        splash.navigateNext();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeupdate).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(Shell.app()).getNextStartedActivity());
    }

    @Test
    public void aPurchasedUserGetsNoAppOpenAdAndMovesOn() throws Exception {
        // The purchase stored before start-up sets AdConfig.isPurchased and no ad manager is
        // created, yet the intro still opens.
        new PreferenceHolder(Shell.app()).markPurchased();
        splash();
        assertEquals(IntroActivity.class.getName(), Shell.nextStartedName());
        assertTrue(AdConfig.isPurchased);
        assertNull(((MyApplication) Shell.app()).googleAdManager);
    }
}
