/*
 * Robolectric tests for the collection of saved images. They open it from the home screen's button
 * and check the listing, and that non-PNG files are skipped. They also cover deleting through a
 * confirm dialog down to the empty state, setting a wallpaper, and the empty folder's create
 * button. Saved files come from SaveScreenTest.saved() in the shared save directory. Each row
 * action is driven by clicking a child view of the recycler row and then answering the latest
 * AlertDialog.
 */
package photo.editor.oldify.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import holder.BitmapHolder;
import photo.editor.oldify.WallpaperShadow;
import photo.editor.oldify.activities.ImageviewActivity;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.MyCollection;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** My collection: the saved images from the home button, open, delete (confirmed or not), wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @Before
    public void setUp() {
        // The collection and BitmapHolder are static-backed, so every test starts from
        // Editor.reset().
        Editor.reset();
    }

    static MyCollection collection() {
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        Editor.idle();
        return collection;
    }

    /**
     * button is the id of the view inside the row to click. For delete and wallpaper, that click
     * raises the AlertDialog returned here.
     */
    static AlertDialog ask(MyCollection collection, int position, int button) {
        Editor.clickItem(collection.recyclerView, position, button);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theHomeButtonListsTheSavedImagesNewestFirst() throws Exception {
        // With no active network and the media and camera permissions granted, the home button
        // goes straight on to start the collection.
        shadowOf(SaveScreenTest.APP.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(SaveScreenTest.APP).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        File older = SaveScreenTest.saved(SaveScreenTest.APP, "Baby_1.png");
        File newer = SaveScreenTest.saved(SaveScreenTest.APP, "Baby_2.png");
        // A text file beside the two PNGs must not be listed, which is why the count below is 2.
        new File(older.getParentFile(), "notes.txt").createNewFile();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.myc).performClick();
        Editor.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(11, BitmapHolder.mode);
        MyCollection collection = Editor.next(home, MyCollection.class);
        // The list stays invisible until the queued load has run. After idle() it is shown and the
        // progress bar is gone.
        assertEquals(View.INVISIBLE, collection.recyclerView.getVisibility());
        Editor.idle();
        assertEquals(View.VISIBLE, collection.recyclerView.getVisibility());
        assertEquals(View.GONE, collection.savingProgressBar.getVisibility());
        assertEquals(2, collection.recyclerView.getAdapter().getItemCount());
        // Baby_2, written second, heads BitmapHolder.imagePaths.
        assertEquals(newer.getPath(), BitmapHolder.imagePaths.get(0));

        // Row 1 is the older file. Opening it puts its path in BitmapHolder.imagePath and starts
        // the image viewer.
        Editor.clickItem(collection.recyclerView, 1, R.id.b_gallery_image);
        assertEquals(older.getPath(), BitmapHolder.imagePath);
        assertEquals(ImageviewActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAsksFirstAndTheLastImageLeavesTheEmptyState() throws Exception {
        File first = SaveScreenTest.saved(SaveScreenTest.APP, "Baby_1.png");
        File second = SaveScreenTest.saved(SaveScreenTest.APP, "Baby_2.png");
        MyCollection collection = collection();
        // Row 0 is Baby_2. Cancelling the dialog keeps the file and both rows.
        ask(collection, 0, R.id.b_gallery_delete).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertTrue(second.exists());
        assertEquals(2, collection.recyclerView.getAdapter().getItemCount());

        ask(collection, 0, R.id.b_gallery_delete).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertFalse(second.exists());
        assertEquals(1, collection.recyclerView.getAdapter().getItemCount());
        // Deleting the last image swaps the hidden list for the no-image layout.
        ask(collection, 0, R.id.b_gallery_delete).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, collection.noImageLayout.getVisibility());
        assertEquals(View.GONE, collection.recyclerView.getVisibility());
    }

    @Test
    public void anImageBecomesTheWallpaper() throws Exception {
        SaveScreenTest.saved(SaveScreenTest.APP, "Baby_1.png");
        MyCollection collection = collection();
        ask(collection, 0, R.id.b_gallery_wallpaper).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
        // The bitmap read back from WallpaperShadow.wallpaper must be 8 pixels wide.
        assertEquals(8, WallpaperShadow.wallpaper.getWidth());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyStateAndCreateGoesBack() {
        MyCollection collection = collection();
        assertEquals(View.VISIBLE, collection.noImageLayout.getVisibility());
        // The create button finishes the collection with RESULT_OK rather than starting another
        // screen.
        collection.findViewById(R.id.gotoCreate).performClick();
        assertTrue(collection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(collection).getResultCode());
    }
}
