/*
 * Robolectric tests for the full editor, entered from the face screen's edit button with the
 * composed picture. They check the adjustment bar, filter and leak overlays, pack stickers and
 * their colours, text round trips through TextActivity, images picked and cropped, and saving to a
 * PNG. editor() builds the face screen and follows its started intent. tool() picks a toolList row
 * to open a panel. textResult() and pickAndCrop() run the child screens by hand and feed their
 * results back through receiveResult, which the editor's result handling depends on.
 */
package photo.editor.oldify.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import holder.BitmapHolder;
import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;
import photo.editor.oldify.activities.SaveActivity;
import sticker.StickerView;
import text.TextStickerView;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/** The full editor: entry from the face screen, adjustments, filters, leaks, stickers, text, images, save. */
@RunWith(RobolectricTestRunner.class)
public class ProPhotoEditingTest {

    @Before
    public void setUp() {
        // Each test starts from Editor.reset() because the editor reads statics such as
        // BitmapHolder, FaceActivity.returnedFromEditor and the pack list.
        Editor.reset();
    }

    static ProPhotoEditing editor() {
        FaceActivity face = FaceStickerTest.face();
        face.findViewById(R.id.ediMore).performClick();
        return Editor.next(face, ProPhotoEditing.class);
    }

    static void tool(ProPhotoEditing editor, int tool) {
        // Rows used here: 1 opens the text tools, 2 the image tools, 3 filters, 4 leaks and 5
        // stickers.
        Editor.clickItem(editor.binding.toolList, tool, 0);
    }

    @Test
    public void editMoreHandsTheComposedImageToTheEditor() {
        FaceActivity face = FaceStickerTest.face();
        FaceStickerTest.addSticker(face, 0);
        // Edit sets FaceActivity.returnedFromEditor. The editor then takes the picture and clears
        // BitmapHolder.bitmap, sizes itself to the face screen's mainFrameLayout width, and opens
        // on the adjust panel.
        face.findViewById(R.id.ediMore).performClick();
        assertTrue(FaceActivity.returnedFromEditor);
        ProPhotoEditing editor = Editor.next(face, ProPhotoEditing.class);
        assertNull(BitmapHolder.bitmap);
        assertEquals(face.mainFrameLayout.getWidth(), editor.imageWidth);
        assertNotNull(editor.binding.mainImage.getDrawable());
        assertEquals(View.VISIBLE, editor.binding.adjustPanel.getVisibility());
    }

    @Test
    public void adjustmentsFiltersAndLeaksChangeTheImage() {
        ProPhotoEditing editor = editor();
        // Adjust row 1 sets adjustMode to 2, and the bar then drives contrastProgress.
        Editor.clickItem(editor.binding.adjustList, 1, 0);
        assertEquals(2, editor.adjustMode);
        // Progress 150 is shown as "50" and applies a colour filter. Switching to row 0 then puts
        // the bar at 100.
        editor.binding.adjustBar.setProgress(150);
        assertEquals(150, editor.contrastProgress);
        assertEquals("50", editor.binding.adjustValueText.getText().toString());
        assertNotNull(editor.binding.mainImage.getColorFilter());
        Editor.clickItem(editor.binding.adjustList, 0, 0);
        assertEquals(100, editor.binding.adjustBar.getProgress());

        tool(editor, 3);
        assertEquals(View.VISIBLE, editor.binding.filterPanel.getVisibility());
        // Filter row 1 creates filterBitmap and shows it in the overlay. An intensity of 50 gives
        // the overlay an alpha of 0.5. Row 0 drops the filter.
        Editor.clickItem(editor.binding.filterList, 1, R.id.effectitemimg);
        assertNotNull(editor.filterBitmap);
        assertNotNull(editor.binding.filterOverlay.getDrawable());
        editor.binding.filterIntensityBar.setProgress(50);
        assertEquals(0.5f, editor.binding.filterOverlay.getAlpha(), 0.01f);
        Editor.clickItem(editor.binding.filterList, 0, R.id.effectitemimg);
        assertNull(editor.filterBitmap);

        tool(editor, 4);
        // Leak row 2 creates effectBitmap, and row 0 clears it.
        Editor.clickItem(editor.binding.leakList, 2, R.id.effectitemimg);
        assertNotNull(editor.effectBitmap);
        Editor.clickItem(editor.binding.leakList, 0, R.id.effectitemimg);
        assertNull(editor.effectBitmap);
    }

    @Test
    public void aPackStickerIsAddedAndRecoloured() {
        ProPhotoEditing editor = editor();
        tool(editor, 5);
        // The editor's sticker list shows the same four bundled stickers as the face screen, so
        // row 2 maps to s3.png.
        assertEquals(4, editor.binding.stickerList.getAdapter().getItemCount());
        Editor.clickItem(editor.binding.stickerList, 2, R.id.b_thumbnail_image);
        StickerView sticker = (StickerView) editor.binding.stickerContainer.getChildAt(0);
        assertEquals("file:///android_asset/stickers2/pack1/s3.png", sticker.getComponentInfo().imagePath);
        assertEquals(sticker, editor.selectedSticker);
        assertEquals(View.VISIBLE, editor.binding.stickerPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.itemColorPicker.getVisibility());
        // The hue and alpha bars go straight to the selected sticker. The colour picker's position
        // 1 maps to entry 1 of the rainbow2 array.
        editor.binding.stickerHueBar.setProgress(120);
        editor.binding.stickerAlphaBar.setProgress(100);
        assertEquals(120, sticker.getHueProg());
        assertEquals(100, sticker.getAlphaProg());
        editor.itemColorPicker.setSelectedColorPosition(1);
        assertEquals(editor.readColors(R.array.rainbow2)[1], sticker.stickerColor);
    }

    /** Runs the text screen from the intent the editor started and returns its result. */
    static Intent textResult(Activity from, String text) {
        // The intent the editor just started is replayed into a real TextActivity. After OK, its
        // result intent is handed back to the editor as if the system had returned it.
        Intent request = shadowOf(from).getNextStartedActivity();
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        Editor.idle();
        ((EditText) screen.findViewById(R.id.auto_fit_edit_text)).setText(text);
        screen.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        return request;
    }

    @Test
    public void textComesFromTheTextScreenAndGoesBackForEditing() {
        ProPhotoEditing editor = editor();
        tool(editor, 1);
        editor.binding.addTextButton.performClick();
        textResult(editor, "Hello");
        TextStickerView text = (TextStickerView) editor.binding.stickerContainer.getChildAt(0);
        assertEquals("Hello", text.textView.getText().toString());
        // A new text gets DejaVuSerif as its font, and the text options panel opens.
        assertEquals("fonts/DejaVuSerif.ttf", text.getTextInfo().fontName);
        assertEquals(View.VISIBLE, editor.binding.textOptionsLayout.getVisibility());
        editor.binding.textAlphaBar.setProgress(30);
        assertEquals(30, text.getTextInfo().textAlpha);

        // After clearSelection(), a touch on the text view selects it again, which the edit button
        // needs.
        editor.clearSelection();
        FaceStickerTest.touch(text, android.view.MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(text, editor.selectedTextView);
        editor.binding.editTextButton.performClick();
        Intent request = textResult(editor, "Bye");
        // The edit request carries the current text in the "text" extra. The answer updates the
        // same view, so no child is added and its alpha of 30 stays.
        assertEquals("Hello", request.getStringExtra("text"));
        assertEquals(1, editor.binding.stickerContainer.getChildCount());
        assertEquals("Bye", text.textView.getText().toString());
        assertEquals(30, text.getTextInfo().textAlpha);
    }

    /** Answers the picker with an image file, runs the crop screen it opens and answers with its result. */
    static void pickAndCrop(ProPhotoEditing editor, View button) throws Exception {
        // The picked file is a PNG written into the cache dir and returned as a file Uri, as a
        // gallery would answer ACTION_PICK.
        File file = new File(editor.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Editor.png());
        }
        button.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, cropIntent).setup().get();
        // Setting the calling activity lets the crop screen finish with a result code meant for
        // the editor.
        shadowOf(crop).setCallingActivity(new ComponentName(editor, ProPhotoEditing.class));
        crop.findViewById(R.id.buttonDone).performClick();
        // Done finishes the crop screen only once its work is done, so the test waits for
        // isFinishing before reading the result code.
        Editor.waitFor(crop::isFinishing);
        // Only the result code is returned, with null data. The editor must get the cropped
        // picture another way.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
    }

    @Test
    public void addedAndReplacedImagesGoThroughTheCropScreen() throws Exception {
        ProPhotoEditing editor = editor();
        tool(editor, 2);
        pickAndCrop(editor, editor.binding.addImageButton);
        StickerView image = (StickerView) editor.binding.stickerContainer.getChildAt(0);
        // An added image becomes a StickerView of kind "STICKER" that holds its bitmap, and the
        // sticker colour picker is shown.
        assertEquals("STICKER", image.getComponentInfo().kind);
        assertNotNull(image.getComponentInfo().bitmap);
        assertEquals(View.VISIBLE, editor.stickerColorPicker.getVisibility());

        // Replacing sets a new baseBitmap, shows it in mainImage and sets imageWidth to the new
        // bitmap's width.
        android.graphics.Bitmap old = editor.baseBitmap;
        pickAndCrop(editor, editor.binding.replaceImageButton);
        assertNotSame(old, editor.baseBitmap);
        assertEquals(editor.baseBitmap, ((android.graphics.drawable.BitmapDrawable) editor.binding.mainImage.getDrawable()).getBitmap());
        assertEquals(editor.baseBitmap.getWidth(), editor.imageWidth);
        // the work area fits the new photo
        Editor.idle();
        // After layout, imageLayout must match imageWidth to imageHeight within 0.02.
        assertEquals((float) editor.imageWidth / editor.imageHeight, (float) editor.binding.imageLayout.getWidth() / editor.binding.imageLayout.getHeight(), 0.02f);
        // AdConfig.pickingImages is false again once both pick and crop trips are done.
        assertFalse(config.AdConfig.pickingImages);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesTheEditedImageAndOpensTheSaveScreen() {
        ProPhotoEditing editor = editor();
        Editor.idle();
        editor.binding.saveButton.performClick();
        File saved = new File(BitmapHolder.imagePath);
        // The saved file is named Baby_ followed by digits and .png, and sits in
        // ImageUtils.getSaveDirectory.
        assertTrue(saved.getName().matches("Baby_\\d+\\.png"));
        // the photo alone: its aspect ratio, opaque to the edges
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals((float) editor.imageWidth / editor.imageHeight, (float) picture.getWidth() / picture.getHeight(), 0.02f);
        // Sampling one pixel in from both top corners checks that the photo fills the full width
        // of the file.
        assertEquals(Color.BLUE, picture.getPixel(1, 1));
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() - 2, 1));
        assertEquals(utils.ImageUtils.getSaveDirectory(editor), saved.getParentFile());
        // The new path is also added to the static ProPhotoEditing.imageList.
        assertTrue(ProPhotoEditing.imageList.contains(saved.getPath()));
        Editor.next(editor, SaveActivity.class);
    }
}
