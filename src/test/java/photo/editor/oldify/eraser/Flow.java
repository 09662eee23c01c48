/*
 * Helpers that run the app from its home screen under Robolectric, so tests reach the eraser and
 * feather screens through the real intents rather than by building them directly. photo writes a
 * test image to the cache, pickFromHome answers the home screen's chooser with it, start launches
 * whatever screen was asked for, and eraser, cutOut and feather chain these steps. The touch
 * helpers build MotionEvents by hand. Every step that posts work is followed by idle(), so the
 * main looper has run it before the next check. directTasks must come before a screen starts its
 * AsyncTask.
 */
package photo.editor.oldify.eraser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import photo.editor.oldify.FileProviderReset;
import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;
import photo.editor.oldify.activities.MainActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Drives the app the way a user reaches the eraser, feather, blender and blur screens. */
final class Flow {
    static final int WHITE = Color.WHITE;
    static final int RED = Color.RED;

    static Application app() {
        // The Robolectric application context, used for cache paths and permission grants.
        return ApplicationProvider.getApplicationContext();
    }

    // AsyncTasks run their background part at once; their results arrive on the next idle().
    static void directTasks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs every main-looper task that is due now; delayed tasks whose time has not come stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A white photo with a red block from 25% to 75% of each side.
    static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(WHITE);
        // For 200x150 the red block covers x 50..149 and y 37..111, since 150/4 is 37 and 150*3/4
        // is 112, exclusive.
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                bitmap.setPixel(x, y, RED);
            }
        }
        // nanoTime gives each call its own file name, so several photos in one test never
        // overwrite each other.
        File file = new File(app().getCacheDir(), "photo_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact WHITE and RED values survive the round trip through
            // the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home screen: taps the tile, picks the gallery in the chooser and returns the photo. */
    static Intent pickFromHome(int tileId, File photo) throws Exception {
        return pickFromHome(tileId, photo, false);
    }

    /** The same with the camera: the photo is written where the capture was asked to go. */
    static Intent pickFromHome(int tileId, File photo, boolean camera) throws Exception {
        FileProviderReset.reset();
        // With these three granted, the tap goes straight to the camera/gallery chooser instead of
        // the permission prompt.
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(tileId).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.camera : R.id.gallery).performClick();
        idle();
        // The gallery or camera was launched for a result; that request is answered below with the
        // photo.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent data = new Intent().setData(Uri.fromFile(photo));
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // A capture returns no data intent: the photo is copied to capturedImagePath, the file
            // the camera was told to write, and the result carries null.
            Files.copy(photo.toPath(), new File(main.capturedImagePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            data = null;
        } else {
            assertEquals(Intent.ACTION_PICK, request.getAction());
        }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, data);
        idle();
        // The screen the home screen opened for the photo, for start to launch.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails early if the intent targets a screen other than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** "erase bg" on the home screen with a 200x150 photo, loaded into the eraser. */
    static EraserActivity eraser() throws Exception {
        directTasks();
        // directTasks comes first, so any AsyncTask the eraser starts while loading runs inline.
        return start(EraserActivity.class, pickFromHome(R.id.erasebg, photo(200, 150)));
    }

    /** The eraser with its white background cleared by one tap of the auto tool. */
    static EraserActivity cutOut() throws Exception {
        EraserActivity eraser = eraser();
        eraser.findViewById(R.id.auto_btn_lay).performClick();
        // The tap at (3,3) falls in the white border, well outside the red block that starts at
        // (50,37).
        drag(eraser.eraserView, 3, 3);
        return eraser;
    }

    /** The eraser's save button, which opens the feather screen. */
    static FeatherActivity feather(EraserActivity eraser) {
        eraser.findViewById(R.id.main_save).performClick();
        // Idling lets the save finish before the intent it started is read.
        idle();
        return start(FeatherActivity.class, shadowOf(eraser).getNextStartedActivity());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now; obtained events come
        // from a pool, hence the recycle after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger down at the first point, through the others, up at the last. */
    static void drag(View view, float... xy) {
        // xy holds x,y pairs. With a single pair there is no move and down and up share one point,
        // which makes a tap, as in drag(view, 3, 3).
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        idle();
    }

    /** Two fingers spread apart from 20 px to 80 px around the centre. */
    static void pinchOut(View view, float cx, float cy) {
        pinchOut(view, cx, cy, 10, 40);
    }

    /** Two fingers spread apart, each moving from `from` to `to` px off the centre. */
    static void pinchOut(View view, float cx, float cy, float from, float to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // For 10 to 40 the step is 10, so across the six events each finger sits 10, 10, 20, 30,
        // 40 and 40 px off centre.
        float step = (to - from) / 3;
        float[] steps = {from, from, from + step, from + 2 * step, to, to};
        // The second finger's down and up carry pointer index 1 in the action's index bits, so the
        // view knows which pointer changed.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int s = 0; s < actions.length; s++) {
            // Only the first ACTION_DOWN carries one pointer; every later event carries both.
            int count = s == 0 ? 1 : 2;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int i = 0; i < count; i++) {
                coords[i] = new MotionEvent.PointerCoords();
                // Pointer 0 sits left of centre and pointer 1 right of it, both on the same row.
                coords[i].x = cx + (i == 0 ? -steps[s] : steps[s]);
                coords[i].y = cy;
            }
            // Event times grow by 20 ms from one shared down time, so the gesture advances in
            // order.
            MotionEvent event = MotionEvent.obtain(now, now + s * 20, actions[s], count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // After pointer 1 lifts, pointer 0 goes up where it last was, at cx - to.
        touch(view, MotionEvent.ACTION_UP, cx - to, cy);
        idle();
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so row y starts at index y*width in the array.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }
}
