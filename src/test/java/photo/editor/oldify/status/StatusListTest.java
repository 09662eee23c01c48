/*
 * Drives the status screen (WpActivity) under Robolectric along its whole first-run path: the home
 * button's start, the folder dialog, the document-tree picker and its result, then the counts in
 * the image and video tabs. The other tests cover a folder already granted, cancelled or wrong
 * picks, and an empty folder, including the direct file listing used at API 29 and below. Status
 * builds the trees and reads the tabs. firstRun and allow are the dialog steps several tests
 * share, and setUp empties the static lists that WpActivity fills.
 */
package photo.editor.oldify.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fragments.ImagesFragment;
import fragments.VideosFragment;
import model.VideoStatusItem;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.shell.Shell;
import photo.editor.oldify.activities.MainActivity;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The status list: home button, the folder dialog, the picker's result, the two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    @Before
    public void setUp() {
        // statusImages and statusVideos are static, so without this every activity built in an
        // earlier test would leave its items in the lists that later counts and paths are read
        // from.
        WpActivity.statusImages.clear();
        WpActivity.statusVideos.clear();
    }

    /**
     * Fails unless a freshly built WpActivity shows its dialog straight after setup; callers then
     * press a button of that dialog through ShadowDialog.getLatestDialog.
     */
    static WpActivity firstRun() {
        WpActivity wp = Robolectric.buildActivity(WpActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return wp;
    }

    /**
     * Presses the view with the given id in the latest dialog, requires that the press closed the
     * dialog, and returns the intent the activity then started for a result, which is the folder
     * picker.
     */
    static Intent allow(WpActivity wp, int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(wp).getNextStartedActivityForResult().intent;
    }

    @Test
    public void homeOpensTheStatusScreenWhichAsksForTheFolderAndListsIt() throws Exception {
        // Four entries, yet the tabs below must hold two images and one video: b.png counts as an
        // image along with a.jpg, and .nomedia is listed in neither tab.
        Uri tree = Status.folder("a.jpg", "b.png", "c.mp4", ".nomedia");
        shadowOf(Status.app()).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.wpstatus).performClick();
        // Shell.await is given the lookup rather than its result, so the start need not have
        // happened by the time the click returns.
        Intent open = Shell.await(() -> shadowOf(Status.app()).getNextStartedActivity());
        assertEquals(WpActivity.class.getName(), open.getComponent().getClassName());

        // Built from the very intent the home button sent, so whatever that intent carries reaches
        // WpActivity as it would on a device.
        WpActivity wp = Robolectric.buildActivity(WpActivity.class, open).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent picker = allow(wp, R.id.btnAllow);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The initial URI is compared in encoded form: %3A is ':' and %2F is '/', so the picker
        // must open at primary:WhatsApp/Media/.Statuses.
        assertTrue(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("primary%3AWhatsApp%2FMedia%2F.Statuses"));
        // Delivers the tree as a RESULT_OK pick; from here WpActivity stores it and lists the
        // folder.
        shadowOf(wp).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));

        // The pick is kept under wa_tree_uri; "0" is only the fallback this read supplies, which
        // the cancel test expects to get back when nothing was kept.
        assertEquals(tree.toString(), wp.preferences.sharedPreferences.getString("wa_tree_uri", "0"));
        // The listing is waited for through the view pager becoming visible (0 is View.VISIBLE)
        // before any tab is counted.
        Shell.await(() -> wp.viewPager.getVisibility() == 0);
        assertEquals(2, Status.page(wp, ImagesFragment.class).getAdapter().getItemCount());
        assertEquals(1, Status.page(wp, VideosFragment.class).getAdapter().getItemCount());
        // Listed through the tree, a video's path is a content URI of Status.AUTHORITY ending in
        // the file name, not a file path as in the API 29 branch below.
        assertTrue(((VideoStatusItem) WpActivity.statusVideos.get(0)).path.startsWith("content://" + Status.AUTHORITY + "/") );
        assertTrue(((VideoStatusItem) WpActivity.statusVideos.get(0)).path.endsWith("c.mp4"));
    }

    @Test
    public void aLaterRunListsTheKeptFolderOnceWithoutAsking() throws Exception {
        Uri tree = Status.folder("a.jpg", "c.mp4");
        // Status.granted runs twice in one test, so setUp clears the static lists only before the
        // first run; tab counts of one show that the second run replaced the first run's items
        // instead of adding to them.
        Status.granted(tree);
        WpActivity again = Status.granted(tree);
        // No dialog has been shown at all in this test, so neither run asked for the folder.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, Status.page(again, ImagesFragment.class).getAdapter().getItemCount());
        assertEquals(1, Status.page(again, VideosFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void withoutAGrantCancelClosesTheScreenAndCancelledOrOtherFoldersAreNotKept() throws Exception {
        Status.folder("a.jpg");
        WpActivity closed = firstRun();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(closed.isFinishing());

        WpActivity cancelled = firstRun();
        // Here the picker is opened through R.id.main_wp_rl. It comes back RESULT_CANCELED with a
        // null data intent, which the result handler must accept without storing anything.
        shadowOf(cancelled).receiveResult(allow(cancelled, R.id.main_wp_rl), Activity.RESULT_CANCELED, null);
        WpActivity other = firstRun();
        // A RESULT_OK pick of a different tree, Download on the same authority, must be refused
        // like a cancel: the preference below keeps its fallback and nothing is listed.
        shadowOf(other).receiveResult(allow(other, R.id.btnAllow), Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(Status.AUTHORITY, "Download")));
        assertEquals("0", other.preferences.sharedPreferences.getString("wa_tree_uri", "0"));
        assertTrue(WpActivity.statusImages.isEmpty());
    }

    @Test
    public void anEmptyFolderListsNothingAndTheDirectListingToastsIt() throws Exception {
        // An empty tree still gets listed: both tabs exist and hold nothing.
        WpActivity wp = Status.granted(Status.folder());
        assertEquals(0, Status.page(wp, ImagesFragment.class).getAdapter().getItemCount());
        assertEquals(0, Status.page(wp, VideosFragment.class).getAdapter().getItemCount());

        // API 29 and below list the folder directly; only that branch has the toast
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // SDK_INT is overwritten by reflection to force the direct-listing branch; the first setup
        // finds the folder empty and must show the toast.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            Robolectric.buildActivity(WpActivity.class).setup();
            assertEquals("No WhatsApp Status Found!", ShadowToast.getTextOfLatestToast());
            // The second setup runs over three files in the same folder, after the empty run has
            // left the static lists empty.
            for (String name : new String[]{"a.jpg", "b.png", "c.mp4"}) {
                new File(statuses, name).createNewFile();
            }
            Robolectric.buildActivity(WpActivity.class).setup();
        } finally {
            // The finally block puts SDK_INT back to 35 even when an assertion inside fails, so
            // the faked level cannot reach later code in the run.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The direct branch stores images as plain path strings and videos as VideoStatusItem.
        // Only a.jpg is expected among the images, so b.png, which the tree listing counted, is
        // not reported here.
        assertEquals(Arrays.asList(new File(statuses, "a.jpg").getPath()), WpActivity.statusImages);
        assertEquals(new File(statuses, "c.mp4").getPath(), ((VideoStatusItem) WpActivity.statusVideos.get(0)).path);
    }
}
