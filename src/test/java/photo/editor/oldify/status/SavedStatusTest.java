/*
 * Tests of the saved-status screen reached from the status screen. setUp empties <base>/WPStatus
 * and writes two files there: an image holding the bytes WP1 and an empty video. It then opens the
 * status screen with a granted empty folder, taps its saved button and builds SavedStatusActivity
 * from the started intent. Finally it waits until the fragment container shows. position looks
 * items up by path in the fragment's statusItems, and Status.cell lays the list out before each
 * tap.
 */
package photo.editor.oldify.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragments.SavedStatusFragment;
import holder.BitmapHolder;
import photo.editor.oldify.WpStatusSaver.PlayVideoActivity;
import photo.editor.oldify.WpStatusSaver.SavedStatusActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.shell.Shell;
import photo.editor.oldify.activities.ImageviewActivity;
import utils.ImageUtils;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The saved statuses: opened from the status screen, open, share and delete, back. */
@RunWith(RobolectricTestRunner.class)
public class SavedStatusTest {
    File image;
    File video;
    SavedStatusActivity saved;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        photo.editor.oldify.FileProviderReset.reset();
        // Removes files saved by earlier tests so the list holds exactly the two written below.
        for (File file : Status.saved()) {
            file.delete();
        }
        File dir = new File(ImageUtils.getBaseDir(Status.app()), "WPStatus");
        dir.mkdirs();
        image = new File(dir, "WP1.jpg");
        video = new File(dir, "WP2.mp4");
        // The image carries the bytes WP1 so the shared stream can be compared later; the video
        // stays empty, since the test only needs the file.
        Files.write(image.toPath(), "WP1".getBytes());
        video.createNewFile();

        // Status.folder() with no names gives an empty status folder; only the saved button is
        // used.
        WpActivity wp = Status.granted(Status.folder());
        wp.findViewById(R.id.savedstatus).performClick();
        // Tapping saved shows the progress layout while the saved screen is started.
        assertEquals(View.VISIBLE, wp.progressLayout.getVisibility());
        Intent open = shadowOf(Status.app()).getNextStartedActivity();
        assertEquals(SavedStatusActivity.class.getName(), open.getComponent().getClassName());
        saved = Robolectric.buildActivity(SavedStatusActivity.class, open).setup().get();
        // The fragment container turns visible once the saved files are loaded; await runs the
        // looper until then.
        Shell.await(() -> saved.fragmentContainer.getVisibility() == View.VISIBLE);
        list = ((SavedStatusFragment) saved.getSupportFragmentManager().findFragmentByTag("savedstatus")).recyclerView;
    }

    /**
     * Returns the index of the item whose path equals file.getPath(), or -1; the fragment is
     * looked up on each call so deletions are seen.
     */
    int position(File file) {
        SavedStatusFragment fragment = (SavedStatusFragment) saved.getSupportFragmentManager().findFragmentByTag("savedstatus");
        for (int i = 0; i < fragment.statusItems.size(); i++) {
            if (fragment.statusItems.get(i).path.equals(file.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void savedStatusesOpenInTheViewerOrPlayerShareAndDelete() throws Exception {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Status.cell(list, position(video), R.id.playbtn).getVisibility());
        assertEquals(View.GONE, Status.cell(list, position(image), R.id.playbtn).getVisibility());

        // A video item opens PlayVideoActivity with its path in the static videoPath; an image
        // item opens ImageviewActivity with its path in BitmapHolder.imagePath.
        Status.cell(list, position(video), R.id.status_item).performClick();
        assertEquals(PlayVideoActivity.class.getName(), shadowOf(Status.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(video.getPath(), PlayVideoActivity.videoPath);
        Status.cell(list, position(image), R.id.status_item).performClick();
        assertEquals(ImageviewActivity.class.getName(), shadowOf(Status.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(image.getPath(), BitmapHolder.imagePath);

        // downloadme starts a chooser around ACTION_SEND whose stream is a content URI under
        // <package>.provider; reading it back yields the bytes written in setUp.
        Status.cell(list, position(image), R.id.downloadme).performClick();
        Intent chooser = shadowOf(Status.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Status.app().getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = Status.app().getContentResolver().openInputStream(stream)) {
            assertEquals("WP1", new String(in.readAllBytes()));
        }

        // Deleting removes the file and its item, so the video moves to position 0.
        Status.cell(list, position(image), R.id.deleteme).performClick();
        assertFalse(image.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, position(video));

        saved.findViewById(R.id.back).performClick();
        assertTrue(saved.isFinishing());
    }

    @Test
    public void deletingAFileThatIsAlreadyGoneDropsItFromTheList() throws Exception {
        // The file is removed before the tap, so delete meets a missing file; the item still
        // leaves the list and the other file is untouched.
        video.delete();
        Status.cell(list, position(video), R.id.deleteme).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, position(image));
        assertTrue(image.exists());
    }
}
