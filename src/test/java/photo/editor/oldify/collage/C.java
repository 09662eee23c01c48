/*
 * Shared steps for the collage tests: resetting statics, writing coloured PNGs into the cache
 * folder, opening the home screen offline, and walking through the pick and crop screens by
 * answering their activity results by hand. waitFor is the common clock: it advances the main
 * looper in 100 ms steps and sleeps between them so background threads can finish. The navigation
 * helpers take the started intents they look at off the queues, so the order of calls matters.
 */
package photo.editor.oldify.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import config.AdConfig;
import holder.BitmapHolder;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.MainActivity;
import photo.effects.color.ColorFilterAdapter;
import photo.effects.color.PatternAdapter;
import utils.ImageUtils;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Shared steps of the collage-area tests: the home screen's pick, waiting, pictures. */
final class C {
    /**
     * Opaque ARGB colours; the png helpers draw with them and tests compare pixels against them.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00, YELLOW = 0xffffff00;

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Statics outlive a test in the sandbox: put back the ones these screens read. */
    static void reset() {
        // Emptied first, so FileProvider Uris made in this test map to this test's own folders.
        photo.editor.oldify.FileProviderReset.reset();
        // Flags go back to false or 0 and the held bitmap and path to null, so state left by one
        // test cannot steer the next.
        AdConfig.isPurchased = false;
        AdConfig.adNetwork = 0;
        AdConfig.pickingImages = false;
        BitmapHolder.mode = 0;
        BitmapHolder.bitmap = null;
        BitmapHolder.imagePath = null;
        PatternAdapter.selectedPosition = -1;
        ColorFilterAdapter.selectedPosition = -1;
    }

    /** Runs the main looper and background work until done holds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 200 rounds of 100 ms looper time plus a 20 ms sleep: about 20 s of simulated time and at
        // least 4 s of real time before it gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after each idle, so even a condition that is already true costs one 100 ms
            // idle.
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; each poll also removes the intent it
        // finds from the queue.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A PNG of four coloured quarters: red, blue over green, yellow. */
    static File png(String name, int w, int h) throws Exception {
        return png(name, w, h, 0);
    }

    /** A PNG all of color, or of four coloured quarters for color 0. */
    static File png(String name, int w, int h, int color) throws Exception {
        // TYPE_INT_RGB stores no alpha, so every pixel reads back opaque.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // The quarters split at w/2 and h/2. For 90x60, x<45 and y<30 is red, the top
                // right is blue, the bottom left green and the bottom right yellow. Because 0
                // selects quarters, a solid colour of 0 cannot be requested.
                image.setRGB(x, y, color != 0 ? color : y < h / 2 ? (x < w / 2 ? RED : BLUE) : (x < w / 2 ? GREEN : YELLOW));
            }
        }
        // Written into the app's cache folder, replacing any earlier file with the same name.
        File file = new File(app().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** An offline home screen with the media permissions granted. */
    static MainActivity home() {
        // Clearing the active network makes connectivity checks see no network.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Granted up front, so the pick flow does not stop on a permission request.
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home option, picks file from the gallery and returns the screen it opens. */
    static Intent pick(MainActivity home, int option, File file) throws Exception {
        home.findViewById(option).performClick();
        // Waiting until the chooser dialog shows keeps the gallery lookup from finding an older
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        // The request also sits in the app-wide start queue; draining it here lets nextStarted
        // return only the screen the pick opens.
        shadowOf(app()).getNextStartedActivity();
        // Answered with a file Uri as the data, the way a gallery returns a single pick.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return nextStarted();
    }

    static CropImageActivitySqurePic crop(Intent intent) throws Exception {
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, intent).setup().get();
        // Returns only after the crop view reports a crop rect.
        waitFor(() -> crop.binding.cropImageView.getCropRect() != null);
        return crop;
    }

    /** Home option -> pick -> crop screen -> done: the editor it opens. */
    static Intent throughCrop(int option, File file) throws Exception {
        // Chains home, pick and crop, then presses done; the editor's intent is the next start
        // after that.
        CropImageActivitySqurePic crop = crop(pick(home(), option, file));
        click(crop, R.id.buttonDone);
        return nextStarted();
    }

    /** Answers the gallery pick caller just started with file. */
    static void answerPick(Activity caller, File file) {
        Intent gallery = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Drains the matching start from the app-wide queue, as pick does.
        shadowOf(app()).getNextStartedActivity();
        shadowOf(caller).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Runs the crop screen caller started for a result through done and hands its answer back. */
    static void answerCrop(Activity caller) throws Exception {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity();
        assertEquals(CropImageActivitySqurePic.class.getName(), intent.getComponent().getClassName());
        CropImageActivitySqurePic crop = crop(intent);
        // Set by hand because the crop activity was built directly rather than started by caller.
        shadowOf(crop).setCallingActivity(caller.getComponentName());
        click(crop, R.id.buttonDone);
        // The result code and intent are read only after the crop screen is finishing, so its
        // result has been set.
        waitFor(crop::isFinishing);
        // Delivered with the original request intent, so the caller matches it to its own request.
        shadowOf(caller).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks item i of a list, laying it out first. */
    static void clickItem(RecyclerView list, int i) {
        // An exact 4000x200 layout gives the list room for many items. After scrolling, a second
        // pass lays out and binds the target item, so its view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        // The click goes to whichever view in the item actually holds a listener.
        clickable(list.findViewHolderForAdapterPosition(i).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of an item that takes its clicks. */
    static View clickable(View view) {
        // Depth first: returns the view itself if it has a listener or has no children, otherwise
        // the first child subtree that yields a view with a listener. If none is found, the view
        // passed in is returned.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            // A subtree without listeners hands back its own root, which fails this test, so the
            // search moves on to the next sibling.
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }

    /** Moves a seek bar by step as a user does (an arrow key). */
    static void slide(SeekBar bar, int step) {
        // Key events move the bar through its user path, so its change listener sees fromUser as
        // true.
        int key = step < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        // The key increment is set to the step size, so one press moves by exactly |step|:
        // slide(bar, -5) presses left once with an increment of 5.
        bar.setKeyProgressIncrement(Math.abs(step));
        bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /** What an image view shows once Glide's cross-fade is through. */
    static Drawable shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            // The top layer is the incoming image of the cross-fade.
            return fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        return drawable;
    }

    /** Waits until view shows a drawable other than before. */
    static Drawable newlyShown(ImageView view, Drawable before) throws Exception {
        // An identity comparison: any new drawable object counts, even one that looks the same.
        waitFor(() -> shown(view) != null && shown(view) != before);
        return shown(view);
    }

    /** The PNG the last save wrote into the save folder. */
    static Bitmap saved() {
        // The path comes from BitmapHolder; the asserts check that the file sits directly in the
        // save folder and ends in ".png" before it is decoded.
        File file = new File(BitmapHolder.imagePath);
        assertEquals(ImageUtils.getSaveDirectory(app()), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        return BitmapFactory.decodeFile(BitmapHolder.imagePath);
    }
}
