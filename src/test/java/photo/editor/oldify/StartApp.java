package photo.editor.oldify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): boots the app from the manifest's launcher activity, lets
 * start-up run, prints each activity it reaches and writes a PNG of the last screen.
 * Run with: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, so it is up before any start-up work runs.
        server.StandInServer.start();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The cap of six hops keeps a screen that keeps relaunching from looping forever; a null
        // intent ends the chain early.
        for (int step = 0; step < 6 && intent != null; step++) {
            // setup runs create, start, resume and visible, so the activity has a laid-out window
            // that can be drawn later.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Reached activity: " + activity.getClass().getName());
            intent = null;
            // Allows up to 100 rounds of 50 ms real sleep plus 200 ms of looper time, about 5 s of
            // wall time and 20 s of simulated time, for delayed transitions to fire.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // Taking the intent removes it from the queue, so each start is seen only once.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        // The last activity reached is the one captured.
        View root = activity.getWindow().getDecorView();
        // Raising each side to at least 1 keeps createBitmap valid if the decor view is still 0x0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The "screenshot" system property overrides the output path, which is resolved against
        // the working directory.
        File out = new File(System.getProperty("screenshot", "target/start-screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }
}
