/*
 * Robolectric tests for the face screen: opening it from the crop screen with the bundled pack,
 * then placing stickers and dragging, scaling, rotating, selecting and deleting them. They also
 * cover recolouring a sticker, closing panels and the leave dialog, and downloading and unpacking
 * remote packs. The helpers face(), addSticker() and touch() build the screen, drop a sticker into
 * the container and send raw touches. The other test classes reuse them. remotePack() adds a pack
 * to the static ProPhotoEditing.stickerPacks list, so each test depends on the reset in setUp.
 */
package photo.editor.oldify.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import holder.BitmapHolder;
import model.StickerPack;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;
import sticker.StickerView;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** Face stickers: the packs, adding and handling a sticker, its colours, the exit dialog, pack downloads. */
@RunWith(RobolectricTestRunner.class)
public class FaceStickerTest {

    @Before
    public void setUp() {
        // The screens read statics such as BitmapHolder fields and ProPhotoEditing.stickerPacks
        // that outlive a single test, so every test starts from Editor.reset().
        Editor.reset();
    }

    static FaceActivity face() {
        // The 300x200 picture goes into BitmapHolder before the activity is built, so the face
        // screen has an image to show when it is set up.
        BitmapHolder.bitmap = Editor.bitmap(300, 200);
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        Editor.idle();
        return face;
    }

    static StickerView addSticker(FaceActivity face, int position) {
        Editor.clickItem(face.stickerRecycler, position, 0);
        // Clicking a strip item appends a StickerView, so the newest sticker is always the
        // container's last child. Callers rely on this to get the sticker they just added.
        return (StickerView) face.stickerViewContainer.getChildAt(face.stickerViewContainer.getChildCount() - 1);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, with meta state 0. The x and y
        // values are relative to the view that receives the event.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void cropDoneOpensTheFaceScreenWithTheBundledPack() throws Exception {
        BitmapHolder.mode = 1;
        BitmapHolder.bitmap = Editor.bitmap(300, 200);
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        // Done starts the face screen only after its work finishes, so the test waits until an
        // intent has been queued before taking it.
        Editor.waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        FaceActivity face = Editor.next(crop, FaceActivity.class);
        Editor.idle();
        assertFalse(face.isFinishing());
        // Right after cropping, only the bundled pack is listed, holding four stickers.
        assertEquals(1, face.stickerListRecycler.getAdapter().getItemCount());
        assertEquals(4, face.stickerRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, face.progressBar.getVisibility());
    }

    @Test
    public void aStickerIsAddedMovedScaledSelectedAndDeleted() {
        FaceActivity face = face();
        face.findViewById(R.id.Op_sticker_face).performClick();
        assertEquals(View.VISIBLE, face.stickerLayout.getVisibility());
        StickerView first = addSticker(face, 0);
        assertEquals("file:///android_asset/stickers2/pack1/s1.png", first.getComponentInfo().imagePath);
        assertTrue(first.borderVisible);
        assertEquals(View.VISIBLE, face.editStickersLayout.getVisibility());

        // Drag trace: down at (10,10) and move to (60,40) shifts x by 50, so the stored x must be
        // the old getX() plus 50, within 1 pixel. The 30-pixel y shift is not checked.
        float x = first.getX();
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 60, 40);
        touch(first, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(x + 50, first.getComponentInfo().x, 1);

        int width = first.getLayoutParams().width;
        // Laying the sticker out as a width by width square gives it a real size, so width/2 from
        // getX() and getY() is its centre.
        first.layout(0, 0, width, width);
        int[] at = new int[2];
        face.stickerViewContainer.getLocationOnScreen(at);
        // Screen coordinates of the sticker's centre: the container's position on screen, plus the
        // sticker's offset inside it, plus half its side.
        float cx = at[0] + first.getX() + width / 2f, cy = at[1] + first.getY() + width / 2f;
        // The handle starts 100 px right of the centre and moves to 200 px below it. The distance
        // doubles and the angle turns from 0 to 90 degrees, so the expected width is 2 * width and
        // the rotation is 90.
        touch(first.scaleHandle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(first.scaleHandle, MotionEvent.ACTION_MOVE, cx, cy + 200);
        assertEquals(2 * width, first.getComponentInfo().width, 2);
        assertEquals(90, first.getComponentInfo().rotation, 1);

        StickerView second = addSticker(face, 1);
        // Adding a second sticker removes the border from the first. Touching the first brings its
        // border back and makes it selectedStickerView.
        assertFalse(first.borderVisible);
        touch(first, MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(first.borderVisible);
        assertFalse(second.borderVisible);
        assertEquals(first, face.selectedStickerView);

        // Deleting the selected sticker leaves one child, clears the selection and brings the main
        // footer back.
        first.deleteHandle.performClick();
        assertEquals(1, face.stickerViewContainer.getChildCount());
        assertNull(face.selectedStickerView);
        assertEquals(View.VISIBLE, face.mainFooter.getVisibility());
    }

    @Test
    public void theBarsAndPickersRecolourTheSelectedSticker() {
        FaceActivity face = face();
        StickerView sticker = addSticker(face, 0);
        // The hue and alpha bars act on the selected sticker at once. The alpha goes to the
        // ImageView's image alpha, and a colour filter is applied.
        face.hueSeekBar.setProgress(90);
        face.alphaSeekBar.setProgress(40);
        assertEquals(90, sticker.getHueProg());
        assertEquals(40, sticker.getImageView().getImageAlpha());
        assertNotNull(sticker.getImageView().getColorFilter());

        // Choosing a rainbow colour stores rainbowColors[3] on the sticker and puts the hue bar
        // back to 0.
        face.horizontalPicker.setSelectedColorPosition(3);
        assertEquals(face.rainbowColors[3], sticker.stickerColor);
        assertEquals(0, face.hueSeekBar.getProgress());

        face.findViewById(R.id.clearColorFilter).performClick();
        assertEquals(0, sticker.stickerColor);
        assertNull(sticker.getImageView().getColorFilter());
    }

    @Test
    public void backClosesAPanelAndOtherwiseAsksBeforeLeaving() {
        FaceActivity face = face();
        // Frame colour position 1 tints frameIV. Back then only closes the open panel, without
        // raising a dialog.
        face.findViewById(R.id.Op_sticker_frames).performClick();
        assertEquals(View.VISIBLE, face.frameEditingLayout.getVisibility());
        face.horizontalPicker3.setSelectedColorPosition(1);
        assertNotNull(((android.widget.ImageView) face.findViewById(R.id.frameIV)).getColorFilter());
        face.onBackPressed();
        assertEquals(View.GONE, face.frameEditingLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With no panel open, backedit and back both raise the leave dialog. The negative button
        // keeps the screen; the positive button finishes it once the queue has run.
        face.findViewById(R.id.backedit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(face.isFinishing());
        face.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertTrue(face.isFinishing());
    }

    /** Adds a downloadable pack the way the remote list adds one and opens it in the strip. */
    static FaceActivity remotePack(String name, String url) {
        FaceActivity face = face();
        // The pack has an empty sticker list, so it must be downloaded. Its icon URL is the pack
        // URL plus "/icon.png".
        ProPhotoEditing.stickerPacks.add(new StickerPack(name, url + "/icon.png", url, new ArrayList<String>()));
        face.stickerListAdapter.notifyDataSetChanged();
        // Position 1 is the new pack, because the bundled pack stays at position 0.
        Editor.clickItem(face.stickerListRecycler, 1, 0);
        assertEquals(View.VISIBLE, face.downloadLayout.getVisibility());
        assertEquals(name, face.stickerInfoText.getText().toString());
        return face;
    }

    @Test
    public void aDownloadedPackIsUnzippedAndItsStickersAdded() throws Exception {
        // The served zip holds info.json, which names a.png and b.png, and the two PNG entries it
        // lists.
        String url = Editor.serve(Editor.zip("info.json", "[\"a.png\",\"b.png\"]", "a.png", Editor.png(), "b.png", Editor.png()));
        FaceActivity face = remotePack("cats", url);
        face.downloadButton.performClick();
        // While the download runs, the same button reads Cancel.
        assertEquals("Cancel", face.downloadButton.getText().toString());
        Editor.waitFor(() -> face.stickerRecycler.getVisibility() == View.VISIBLE);
        assertFalse(face.isBusy);
        assertEquals(View.GONE, face.downloadLayout.getVisibility());
        assertEquals(2, face.stickerRecycler.getAdapter().getItemCount());
        // Stickers are unpacked under stickersDir in a folder named after the pack, and their file
        // path, not an asset URL, becomes the sticker's image path.
        File a = new File(face.stickersDir, "cats/a.png");
        assertTrue(a.exists());
        assertEquals(a.getPath(), addSticker(face, 0).getComponentInfo().imagePath);

        // Chosen again later, the unpacked pack shows at once.
        Editor.clickItem(face.stickerListRecycler, 0, 0);
        Editor.clickItem(face.stickerListRecycler, 1, 0);
        assertEquals(View.GONE, face.downloadLayout.getVisibility());
        assertEquals(2, face.stickerRecycler.getAdapter().getItemCount());

        // A sticker gone from the folder whose zip no longer unpacks is not added blank.
        byte[] cut = java.util.Arrays.copyOf(Editor.zip("info.json", "[\"a.png\",\"b.png\"]"), 40);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(face.stickersDir, "cats/.zip"))) {
            out.write(cut);
        }
        assertTrue(a.delete());
        int stickers = face.stickerViewContainer.getChildCount();
        Editor.clickItem(face.stickerRecycler, 0, 0);
        assertEquals("Something Went Wrong!! Unzipping Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(stickers, face.stickerViewContainer.getChildCount());
    }

    @Test
    public void anEmptyPackAMissingZipAndACancelLeaveTheDownloadPanel() throws Exception {
        // An info.json that lists no stickers ends the download with a generic error toast and
        // leaves the download panel showing.
        FaceActivity empty = remotePack("empty", Editor.serve(Editor.zip("info.json", "[]")));
        empty.downloadButton.performClick();
        Editor.waitFor(() -> !empty.isBusy);
        assertEquals("Something Went Wrong!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.downloadLayout.getVisibility());

        // Served with null, the download fails. No .zip is left in the pack folder, and the button
        // goes back to Download.
        FaceActivity face = remotePack("missing", Editor.serve(null));
        face.downloadButton.performClick();
        Editor.waitFor(() -> !face.isBusy);
        assertEquals("Downloading Failed!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(face.stickersDir, "missing/.zip").exists());
        assertEquals("Download", face.downloadButton.getText().toString());

        // The first click starts a download and the second cancels it, so busy is cleared and the
        // label reads Download again.
        face.downloadButton.performClick();
        face.downloadButton.performClick();
        assertFalse(face.isBusy);
        assertEquals("Download", face.downloadButton.getText().toString());
    }
}
