/*
 * Static helpers shared by the shell and status tests. reset must run at the start of each test.
 * It puts back the AdConfig, MainActivity and BitmapHolder statics that the app reads, then starts
 * StandInServer and empties its recorded requests and planted answers. await is the one waiting
 * primitive: it advances the main looper in 100 ms steps and gives background threads real time
 * between polls. nextStarted, nextStartedName and request are all built on it.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import config.AdConfig;
import holder.BitmapHolder;
import photo.editor.oldify.activities.MainActivity;
import server.StandInServer;

/** Helpers shared by the shell tests: a clean start, the stand-in server and waiting. */
public final class Shell {

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Statics outlive a test in Robolectric's sandbox: put the ones the shell reads back. */
    static void reset() throws Exception {
        photo.editor.oldify.FileProviderReset.reset();
        AdConfig.isPurchased = false;
        // adNetwork 0 and updateVersion null put the ad and update state back before a splash
        // reads them.
        AdConfig.adNetwork = 0;
        AdConfig.pickingImages = false;
        AdConfig.updateVersion = null;
        AdConfig.mainApiData = new ArrayList<>();
        // empty, not null: a late answer to an earlier test's app-list request may still land here
        AdConfig.firstApps = new ArrayList<>();
        AdConfig.newApps = new ArrayList<>();
        AdConfig.trendingApps = new ArrayList<>();
        AdConfig.moreApps = new ArrayList<>();
        // isFirstLaunch goes back to true, so a home screen built in one test doesn't inherit the
        // flag another test left.
        MainActivity.isFirstLaunch = true;
        BitmapHolder.mode = 0;
        BitmapHolder.bitmap = null;
        // The server is started on every reset; the clears after it drop whatever earlier tests
        // recorded or planted.
        StandInServer.start();
        StandInServer.received.clear();
        StandInServer.answers.clear();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        // At most 200 rounds of 100 ms of looper time plus a 20 ms real sleep, so about 20 s of
        // looper time and at least 4 s of wall time pass before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            // A value counts as reached when it is non-null and not Boolean.FALSE, so one helper
            // waits on booleans, intents, dialogs and requests; a Boolean condition stops only on
            // TRUE.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
        // fail throws, so this return only closes the method.
        return null;
    }

    static Intent nextStarted() throws InterruptedException {
        // Waits for the next started intent and removes it, so each call consumes one launch.
        return await(() -> shadowOf(app()).getNextStartedActivity());
    }

    static String nextStartedName() throws InterruptedException {
        return nextStarted().getComponent().getClassName();
    }

    static StandInServer.Received request(String path) throws InterruptedException {
        return await(() -> {
            // Scans under the list's own lock; the first request whose path is exactly equal wins,
            // and returning null keeps await polling.
            synchronized (StandInServer.received) {
                for (StandInServer.Received r : StandInServer.received) {
                    if (r.path.equals(path)) {
                        return r;
                    }
                }
            }
            return null;
        });
    }

    /** Writes a small real PNG (a picked or captured photo). */
    static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 64x48 RGB image with one red pixel at (10, 10), written as a PNG so image decoders get
        // real data.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ImageIO.write(image, "png", file);
        return file;
    }
}
