/*
 * Checks that a status chosen in either tab is copied into the WPStatus folder and announced to
 * the media scanner, and that tapping a video saves it, plays the copy and shares it. Every test
 * starts from the same state: setUp resets the file provider, deletes whatever Status.saved()
 * reports and builds a granted WpActivity over a tree holding a.jpg and c.mp4. The assertions
 * expect each copy to contain its source file's name as text, which is how a copy is matched to
 * its source.
 */
package photo.editor.oldify.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fragments.ImagesFragment;
import fragments.VideosFragment;
import photo.editor.oldify.WpStatusSaver.PlayVideoActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Saving a status into WPStatus, and playing and reposting a video status. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaveTest {
    WpActivity wp;

    @Before
    public void setUp() throws Exception {
        photo.editor.oldify.FileProviderReset.reset();
        // Earlier copies must go because assertSavedAs and the play test read Status.saved() by
        // count and by index 0.
        for (File file : Status.saved()) {
            file.delete();
        }
        wp = Status.granted(Status.folder("a.jpg", "c.mp4"));
    }

    /**
     * Checks one save: the success toast, exactly one copy whose name is WP, then digits, then the
     * suffix, its content, and a scan broadcast for its file URI. For example, WP123.jpg matches
     * and WP.jpg does not; the backslash makes the suffix's dot literal. Deleting the copy at the
     * end lets the next call again expect exactly one.
     */
    static void assertSavedAs(String suffix, String content) throws Exception {
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = Status.saved();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("WP\\d+\\" + suffix));
        assertEquals(content, new String(Files.readAllBytes(saved[0].toPath())));
        // Only the latest broadcast is checked, so the scan request must be the last thing sent.
        Intent scan = shadowOf(Status.app()).getBroadcastIntents().get(shadowOf(Status.app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        saved[0].delete();
    }

    @Test
    public void anImageAndAVideoAreSavedIntoWPStatus() throws Exception {
        // Status.cell finds the view by id in the tab's first cell; images save through downloadme
        // and videos through downloadme2.
        Status.cell(Status.page(wp, ImagesFragment.class), 0, R.id.downloadme).performClick();
        assertSavedAs(".jpg", "a.jpg");
        Status.cell(Status.page(wp, VideosFragment.class), 0, R.id.downloadme2).performClick();
        assertSavedAs(".mp4", "c.mp4");

        // the status went away after it was listed
        Status.file(".Statuses/a.jpg").delete();
        // The same cell now points at a file that is gone, so the copy fails and the failure toast
        // replaces the success one.
        Status.cell(Status.page(wp, ImagesFragment.class), 0, R.id.downloadme).performClick();
        assertEquals("Failed To Save Status", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingAVideoSavesItPlaysItAndRepostsIt() throws Exception {
        // Tapping the cell itself, not its save button, both starts PlayVideoActivity and has
        // already written a copy, since Status.saved() must hold one right after.
        Status.cell(Status.page(wp, VideosFragment.class), 0, R.id.status_item).performClick();
        Intent play = shadowOf(Status.app()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        File saved = Status.saved()[0];
        // The path reaches the player through the static PlayVideoActivity.videoPath, and the
        // player must play that copy, not the source in the tree.
        assertEquals(saved.getPath(), PlayVideoActivity.videoPath);

        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoview);
        assertEquals(saved.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        player.findViewById(R.id.wa).performClick();
        Intent share = shadowOf(Status.app()).getNextStartedActivity();
        // The first share is aimed at one fixed package and carries the copy as a stream URI of
        // the app's own .provider authority; the copy must still hold its content afterwards.
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Status.app().getPackageName() + ".provider", stream.getAuthority());
        assertEquals("c.mp4", new String(Files.readAllBytes(saved.toPath())));

        player.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(Status.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The more button wraps the same stream URI in a chooser.
        assertEquals(stream, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // a named app that is not installed falls back to the chooser
        ComponentName chooserActivity = new ComponentName("android", "android.ChooserActivity");
        shadowOf(Status.app().getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Status.app().getPackageManager()).addIntentFilterForActivity(chooserActivity, filter);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent. Registering a resolvable chooser first lets the test see
        // the insta share fall back to it.
        shadowOf(Status.app()).checkActivities(true);
        player.findViewById(R.id.insta).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(Status.app()).getNextStartedActivity().getAction());

        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }
}
