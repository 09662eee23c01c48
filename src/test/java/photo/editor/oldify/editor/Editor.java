/*
 * Steps shared by the editor tests: reset clears static hand-off state before each test, and the
 * other helpers build inputs, let work finish and move between screens. waitFor alternates real
 * sleeps, which let background threads progress, with main looper idling, which runs what they
 * post. bitmap, png and zip produce a solid blue picture, its PNG bytes and archives made from
 * name and content pairs. serve starts a local HTTP server a test can download from. clickItem
 * lays out a list before clicking one of its items, and next builds the screen an activity
 * started.
 */
package photo.editor.oldify.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;

/** Shared steps of the editor tests: waiting for background work, a local server, zips. */
final class Editor {

    /** The app keeps its hand-offs in statics, which outlive a test. */
    static void reset() {
        photo.editor.oldify.FileProviderReset.reset();
        // The bitmap, path and mode are all cleared, so a screen opened without input finds
        // nothing from an earlier test.
        holder.BitmapHolder.bitmap = null;
        holder.BitmapHolder.imagePath = null;
        holder.BitmapHolder.mode = 0;
        config.AdConfig.isPurchased = false;
        // Fresh empty lists are assigned instead of null.
        config.AdConfig.mainApiData = new java.util.ArrayList<>();
        photo.editor.oldify.activities.ProPhotoEditing.stickerPacks = null;
        photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity.fontNames = new java.util.ArrayList<>();
        app.gallery.StickerItemAdapter.selectedPack = 0;
        app.gallery.StickerPackAdapter.selectedPack = 0;
    }

    static void idle() {
        // Advances the paused main looper clock by 1200 ms, running every post due within that
        // time, such as one delayed by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** Lets background threads (downloads, AsyncTasks) and the main looper run until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of a 25 ms sleep plus an idle: about 5 seconds of real time and 240
        // seconds of looper time; if done is already true, no round runs.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more after the last round, so a condition met during the final idle still
        // passes.
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }

    static Bitmap bitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Solid blue, so tests can tell by any one pixel that this picture arrived.
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 PNG; the quality value has no effect, since PNG is lossless.
        bitmap(8, 8).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A zip of name, content pairs. */
    static byte[] zip(Object... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments alternate name and content; names must be Strings, and an odd count fails
            // on the last name with no content.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                Object data = entries[i + 1];
                // String content is written as UTF-8, and anything else must be a byte array.
                zip.write(data instanceof String ? ((String) data).getBytes("UTF-8") : (byte[]) data);
                zip.closeEntry();
            }
        }
        // Read only after the try block has closed the stream, which is when the zip's end records
        // are written; before that the archive would be incomplete.
        return bytes.toByteArray();
    }

    static String serve(byte[] body) throws Exception {
        return serve(body, 0);
    }

    /** Serves body at /pack.zip on a free localhost port (404 for null) after a delay; returns its URL. */
    static String serve(final byte[] body, final long delay) throws Exception {
        // Port 0 lets the system choose a free port, and binding to loopback keeps the server
        // local; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Registered at the root, so a request for any path gets the same answer, not only
        // /pack.zip.
        server.createContext("/", exchange -> {
            try {
                // The delay holds back the response, so a test can look at the app while a
                // download is still running.
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            // A null body answers 404 with length -1, which means no body; otherwise 200 with the
            // exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The chosen port is read back from the started server and put into the URL.
        return "http://localhost:" + server.getAddress().getPort() + "/pack.zip";
    }

    /** Lays the list out and clicks the item's view (or the view with that id in it; none for -1). */
    static void clickItem(RecyclerView list, int position, int id) {
        // An exact 1080 by 1920 measure and layout makes the list create its item views; without
        // them no view holder would exist for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions laid out within that 1080 by 1920 area have a holder here.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        if (id >= 0) {
            (id == 0 ? item : item.findViewById(id)).performClick();
        }
    }

    /** Builds the activity from the intent the previous screen started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next start recorded on the previous activity, so each call uses up one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the intent in the message when nothing was started or another screen was.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        // setup takes the activity through create, start and resume, so its views are ready for
        // the test.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
