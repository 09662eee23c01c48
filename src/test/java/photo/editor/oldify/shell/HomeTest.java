/*
 * Robolectric tests of MainActivity, the home screen, built fresh after Shell.reset with the
 * network and permissions chosen by home(). They check what the screen produces rather than its
 * inner state: the views that server answers fill, the mode each button stores in BitmapHolder,
 * the dialogs shown, and the intents started, read back through Shell.nextStarted and launched.
 * Permission checks and server answers arrive later, so taps go through tap(), which waits on
 * Shell.await. List rows exist only after layout, so recyclers are measured and laid out by hand
 * before a row is clicked.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import config.AdConfig;
import holder.BitmapHolder;
import server.MoreAppsResponseListener;
import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.MyCollection;
import photo.editor.oldify.activities.Settings;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The home screen: server-fed parts, buttons, permission and image chooser dialogs, exit panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The three permissions the home screen asks for, in the order the request must list them.
     */
    static final String[] MEDIA = {"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};

    @Before
    public void setUp() throws Exception {
        Shell.reset();
    }

    static MainActivity home(boolean online, boolean granted) {
        if (!online) {
            // Offline clears the active network info, so the screen sees no connection.
            shadowOf(Shell.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        if (granted) {
            shadowOf(Shell.app()).grantPermissions(MEDIA);
        }
        // setup() takes the screen through create, start and resume so that its views are ready.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a home button and lets the posted permission check run. */
    static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Shell.await(() -> true);
    }

    @Test
    public void onlineTheServerFedListsFillTheHomeAndTheOverlayClears() throws Exception {
        MainActivity home = home(true, false);
        assertEquals(View.VISIBLE, home.loadingBarLayout.getVisibility());
        // Right after start a loading overlay covers the screen and the window ignores touches.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // Waits until all three server-fed sections are shown and four entries of the main API
        // data are stored.
        Shell.await(() -> home.firstAppsLayout.getVisibility() == View.VISIBLE
                && home.latestAppsLayout.getVisibility() == View.VISIBLE
                && home.explorerLayout.getVisibility() == View.VISIBLE
                && AdConfig.mainApiData.size() == 4);
        assertEquals("GET", Shell.request("/AccidentPhotoEditor/MainApi.json").method);
        // Each API path the home screen should have called is read back; the body sent to /api/00
        // must carry type 1.
        assertTrue(Shell.request("/api/00").body.contains("\"type\":\"1\""));
        Shell.request("/api/001");
        Shell.request("/api/002");
        // Each of the first and latest lists ends up with two rows.
        assertEquals(2, home.firstAppsRecycler.getAdapter().getItemCount());
        assertEquals(2, home.latestRecyler.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.rl_banner_ad_parent_big).getVisibility());
        // The overlay and the untouchable flag go after two seconds.
        Shell.await(() -> home.loadingBarLayout.getVisibility() == View.GONE);
        assertFalse((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // An app of a list opens its store link.
        home.firstAppsRecycler.measure(0, 0);
        home.firstAppsRecycler.layout(0, 0, 1000, 400);
        home.firstAppsRecycler.getChildAt(0).performClick();
        assertTrue(Shell.nextStarted().getDataString().endsWith("com.example.firstone"));
    }

    @Test
    public void theMoreAppsGridOpensLinksAndLeaves() throws Exception {
        MainActivity home = home(true, false);
        // The more-apps address is a hidden string with no fallback address, so the answer is handed over here.
        String answer = new String(getClass().getResourceAsStream("/server/api_00_type0.json").readAllBytes(), "UTF-8");
        // The parsed answer goes straight to the listener that the API client would call.
        new MoreAppsResponseListener(home.apiClient).onResponse(new JSONObject(answer));
        home.findViewById(R.id.seemore_firstapps).performClick();
        // The apps screen is built from the intent the home screen started.
        ExitAdAppsActivity apps = Robolectric.buildActivity(ExitAdAppsActivity.class, Shell.nextStarted()).setup().get();
        assertEquals(View.VISIBLE, apps.exitAppsLayout.getVisibility());
        apps.exitAppsRecycler.measure(0, 0);
        apps.exitAppsRecycler.layout(0, 0, 900, 900);
        // The second row, index 1, must open the second app's store link.
        apps.exitAppsRecycler.getChildAt(1).performClick();
        assertTrue(Shell.nextStarted().getDataString().endsWith("com.example.moretwo"));
        apps.findViewById(R.id.home).performClick();
        assertTrue(apps.isFinishing());
        // Built with no intent at all, the screen must still come up and leave through its exit
        // button.
        ExitAdAppsActivity again = Robolectric.buildActivity(ExitAdAppsActivity.class).setup().get();
        again.findViewById(R.id.exit).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void everyHomeButtonLeadsWhereItsNameSays() throws Exception {
        MainActivity home = home(false, true);
        // button, mode it chooses, screen it opens (null: the camera / gallery chooser)
        Object[][] buttons = {
                {R.id.photoeditor, 1, null}, {R.id.blurbokeh, 2, null}, {R.id.instapic, 3, null},
                {R.id.scarapbook, 4, null}, {R.id.erasebg, 7, null}, {R.id.multipleblender, 7, null},
                {R.id.photoframe, 9, null}, {R.id.wpstatus, 5, WpActivity.class},
                {R.id.myc, 11, MyCollection.class}};
        for (Object[] button : buttons) {
            // The previous dialog is kept so a newly shown chooser can be told apart from an old
            // one.
            Dialog before = ShadowDialog.getLatestDialog();
            tap(home, (Integer) button[0]);
            assertEquals(button[1], BitmapHolder.mode);
            if (button[2] == null) {
                Dialog chooser = ShadowDialog.getLatestDialog();
                assertNotSame(before, chooser);
                assertNotNull(chooser.findViewById(R.id.gallery));
                // Dismissed so the next button starts with no chooser open.
                chooser.dismiss();
            } else {
                assertEquals(((Class<?>) button[2]).getName(), Shell.nextStartedName());
            }
        }
        tap(home, R.id.photocollage);
        assertEquals(6, BitmapHolder.mode);
        // The collage button goes straight to the system photo picker, allowing at most 9 images.
        Intent pick = launched(home);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals(9, pick.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));

        Object[][] others = {{R.id.setting, Settings.class.getName()}, {R.id.buynow, BuyActivity.class.getName()},
                {R.id.seemore_firstapps, ExitAdAppsActivity.class.getName()}, {R.id.seemore_lettestapps, ExitAdAppsActivity.class.getName()},
                {R.id.rateus5TV, Intent.ACTION_VIEW}, {R.id.updatenow, Intent.ACTION_VIEW}};
        for (Object[] other : others) {
            tap(home, (Integer) other[0]);
            Intent started = Shell.nextStarted();
            // Buttons that open a screen are compared by class name, link buttons by action,
            // because a VIEW intent has no component.
            assertEquals(other[1], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
    }

    @Test
    public void deniedPermissionsBringThePromptBackUntilGranted() throws Exception {
        MainActivity home = home(false, false);
        tap(home, R.id.photoeditor);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.allownow).performClick();
        assertFalse(prompt.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 258 is also the request code that onRequestPermissionsResult is called back with below.
        assertEquals(258, request.requestCode);
        assertEquals(Arrays.asList(MEDIA), Arrays.asList(request.requestedPermissions));

        // -1 is PERMISSION_DENIED for all three, and the prompt must come back as a new dialog.
        home.onRequestPermissionsResult(258, MEDIA, new int[]{-1, -1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        assertNotNull(again.findViewById(R.id.allownow));
        again.findViewById(R.id.closepermission).performClick();
        assertFalse(again.isShowing());

        shadowOf(Shell.app()).grantPermissions(MEDIA);
        // With real grants and 0 (PERMISSION_GRANTED) results, the chooser with a camera button
        // appears instead of the prompt.
        home.onRequestPermissionsResult(258, MEDIA, new int[]{0, 0, 0});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
    }

    /** The intent a launcher of the home screen started for a result. */
    static Intent launched(MainActivity home) {
        // The application's queue of started activities is drained first, then the activity's own
        // for-result intent is returned.
        shadowOf(Shell.app()).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /** Picks an image from the gallery for the option behind the button; returns the screen started. */
    static Intent pickFromGallery(MainActivity home, int button) throws Exception {
        tap(home, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = launched(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = Shell.png(new File(Shell.app().getCacheDir(), "picked.png"));
        // Answers the pick with the file's URI, as a gallery would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return Shell.nextStarted();
    }

    @Test
    public void aGalleryPickGoesThroughTheCropScreenIntoTheChosenEditor() throws Exception {
        MainActivity home = home(false, true);
        Intent crop = pickFromGallery(home, R.id.photoframe);
        // A frame pick goes to the square crop screen, with the picked image already in
        // BitmapHolder.bitmap.
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        assertNotNull(BitmapHolder.bitmap);
        CropImageActivitySqurePic cropScreen = Robolectric.buildActivity(CropImageActivitySqurePic.class, crop).setup().get();
        // Done on the crop screen forwards to FaceActivity.
        cropScreen.findViewById(R.id.buttonDone).performClick();
        assertEquals(FaceActivity.class.getName(), Shell.nextStartedName());

        // The eraser button skips the crop screen and opens the eraser directly.
        assertEquals(EraserActivity.class.getName(), pickFromGallery(home, R.id.erasebg).getComponent().getClassName());
    }

    @Test
    public void aCameraShotGoesThroughTheFileProviderToTheChosenScreen() throws Exception {
        MainActivity home = home(false, true);
        tap(home, R.id.multipleblender);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = launched(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write through the app's FileProvider, whose authority is the
        // package name plus .provider.
        assertEquals(Shell.app().getPackageName() + ".provider", output.getAuthority());
        assertTrue(home.capturedImagePath.contains("Captured_"));
        // The photo is written to capturedImagePath before the result, which carries no data
        // intent.
        Shell.png(new File(home.capturedImagePath));
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(EraserActivity.class.getName(), Shell.nextStartedName());
    }

    @Test
    public void aCollagePickOfSeveralImagesOpensTheCollageMaker() throws Exception {
        MainActivity home = home(false, true);
        tap(home, R.id.photocollage);
        Intent pick = launched(home);
        // Four images come back as ClipData, the way a multi-image pick returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(Shell.png(new File(Shell.app().getCacheDir(), "a.png"))));
        for (String name : new String[]{"b.png", "c.png", "d.png"}) {
            clip.addItem(new ClipData.Item(Uri.fromFile(Shell.png(new File(Shell.app().getCacheDir(), name)))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(CollageMakerActivity.class.getName(), Shell.nextStartedName());
        // All four paths reach the collage maker, whose layoutType is 1.
        assertEquals(4, CollageMakerActivity.imagePaths.size());
        assertEquals(1, CollageMakerActivity.layoutType);
    }

    @Test
    public void backShowsTheExitPanelWithExitRateAndCancel() throws Exception {
        MainActivity home = home(false, false);
        // The first back opens the exit panel and keeps the medium native ad container hidden.
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.editLayout.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_native_ad_parent_medium).getVisibility());
        // Back while the panel is open must not close the app.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.findViewById(R.id.tv_cancel).performClick();
        // Cancel hides the panel, and a further back opens it again for the rate and exit buttons.
        assertEquals(View.GONE, home.editLayout.getVisibility());
        home.onBackPressed();
        home.findViewById(R.id.tv_rateus).performClick();
        assertEquals(Intent.ACTION_VIEW, Shell.nextStarted().getAction());
        home.findViewById(R.id.tv_exit).performClick();
        assertTrue(home.isFinishing());
    }
}
