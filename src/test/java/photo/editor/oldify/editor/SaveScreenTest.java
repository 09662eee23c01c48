/*
 * Robolectric tests for the save screen and the image viewer. A picture saved from the face screen
 * shows on the save screen. Shares go to an installed app through the app's content provider, or
 * to the system chooser. The rate prompt opens the store once and stays hidden afterwards, and the
 * home button returns to MainActivity. The saved image opens in a viewer that zooms with a pinch,
 * shares and closes. saved() writes a PNG and records its path in BitmapHolder.imagePath, which
 * the save screen and viewer read. install() registers resolvable activities, because setUp turns
 * on Robolectric's activity check.
 */
package photo.editor.oldify.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import holder.BitmapHolder;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ImageviewActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.SaveActivity;
import photo.editor.oldify.utilities.ScalingImageView;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;
import utils.ImageUtils;

/** The save screen (saved file, shares, rate prompt, home) and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    /**
     * The application context is shared with MyCollectionTest, which uses APP and saved() too.
     */
    static final Application APP = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        Editor.reset();
        // With checkActivities on, starting an intent that no registered activity handles throws.
        // Every share must therefore resolve, and the chooser is registered under the "android"
        // package for that reason.
        shadowOf(APP).checkActivities(true);
        install(new Intent(Intent.ACTION_CHOOSER), "android");
    }

    /** A saved image as the editors leave it: a PNG in the save folder, named in BitmapHolder.imagePath. */
    static File saved(Context context, String name) throws Exception {
        // The file goes straight into ImageUtils.getSaveDirectory(context), the folder that the
        // save screen and collection read.
        File file = new File(ImageUtils.getSaveDirectory(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Editor.png());
        }
        BitmapHolder.imagePath = file.getPath();
        return file;
    }

    /** Makes an app that takes the intent installed (the system's chooser always is). */
    static void install(Intent intent, String pkg) {
        // addResolveInfoForIntent makes the package manager return this entry for an equal intent.
        // That needs an ActivityInfo with a package and class name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        shadowOf(APP.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void theFaceScreenSavesAPngThatTheSaveScreenShows() throws Exception {
        FaceActivity face = FaceStickerTest.face();
        face.findViewById(R.id.saveimage).performClick();
        // Saving finishes in the background, so the test waits for the started intent before
        // checking the file.
        Editor.waitFor(() -> shadowOf(face).peekNextStartedActivity() != null);
        File file = new File(BitmapHolder.imagePath);
        assertTrue(file.getName().startsWith("Baby_") && file.getName().endsWith(".png"));
        assertEquals(ImageUtils.getSaveDirectory(face), file.getParentFile());
        assertTrue(file.length() > 0);
        assertEquals(View.GONE, face.progressBarLayout.getVisibility());
        SaveActivity save = Editor.next(face, SaveActivity.class);
        // The save screen reads the path left in BitmapHolder.imagePath. Its rate layout shows at
        // once, while savingProgress hides only after the queue runs.
        assertEquals(file.getPath(), save.filepath);
        assertEquals(View.VISIBLE, save.rateLayout.getVisibility());
        Editor.idle();
        assertEquals(View.GONE, save.savingProgress.getVisibility());
    }

    @Test
    public void sharesGoToTheAppThroughTheProviderOrToTheChooser() throws Exception {
        File file = saved(APP, "Baby_1.png");
        install(new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("image/*"), "com.whatsapp");
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        save.findViewById(R.id.wa).performClick();
        Intent sent = shadowOf(APP).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri whose authority is the app's package name plus ".provider".
        // Reading through it returns exactly the saved PNG bytes.
        assertEquals(APP.getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = APP.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Editor.png(), in.readAllBytes());
        }

        // The fb button has no installed target, so it goes through the chooser. The inner intent
        // carries the same stream Uri.
        save.findViewById(R.id.fb).performClick();
        Intent chooser = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theRatePromptOpensTheStoreOnceAndHomeGoesBackToMain() throws Exception {
        saved(APP, "Baby_1.png");
        // The store intent is a web URL that no registered activity handles, so the check is
        // turned off before it starts.
        shadowOf(APP).checkActivities(false);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        save.calltoActionView.performClick();
        Intent store = shadowOf(APP).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + APP.getPackageName()), store.getData());
        // After the store opens, the rate layout hides and stays hidden on a fresh SaveActivity,
        // so the choice outlives the instance.
        assertEquals(View.GONE, save.rateLayout.getVisibility());
        SaveActivity again = Robolectric.buildActivity(SaveActivity.class).setup().get();
        assertEquals(View.GONE, again.rateLayout.getVisibility());

        again.findViewById(R.id.home).performClick();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the save screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
    }

    static void pinch(View view) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second finger needs pointer id 1 so the two pointers are told apart.
        props[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 0; i <= 10; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 100 - i * 10;
            at[0].y = at[1].y = 100;
            at[1].x = 120 + i * 10;
            // Step 0 is ACTION_POINTER_DOWN with pointer index 1 shifted into the action. Later
            // steps are moves 20 ms apart. Trace: the fingers start 20 px apart (100 and 120) and
            // each step spreads them 10 px each way, so at step 10 they sit at 0 and 220, 220 px
            // apart.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void theSavedImageOpensInTheZoomableViewerWhichSharesAndGoesBack() throws Exception {
        File file = saved(APP, "Baby_1.png");
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        save.savedimage.performClick();
        ImageviewActivity viewer = Editor.next(save, ImageviewActivity.class);
        ScalingImageView image = viewer.findViewById(R.id.imgpreview);
        assertNotNull(image.getDrawable());
        // Laying the viewer out at 400x400 gives it the size its image matrix is computed against.
        image.layout(0, 0, 400, 400);
        pinch(image);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The pinch must leave the matrix's X scale above 4.04.
        assertTrue(values[Matrix.MSCALE_X] > 4 * 1.01f);

        // The more button shares through the chooser, and back finishes the viewer.
        viewer.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutASavedPathTheViewerCloses() {
        // With no saved path set in this test, the viewer finishes during setup.
        ImageviewActivity viewer = Robolectric.buildActivity(ImageviewActivity.class).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
