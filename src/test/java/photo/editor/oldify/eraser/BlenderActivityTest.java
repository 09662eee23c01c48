/*
 * Robolectric tests that reach BlenderActivity the way the app does. A cut-out from the eraser is
 * trimmed in FeatherActivity, and "Add BG" passes it on through the static BitmapHolder.bitmap,
 * together with the same data Uri. The tests then check the cut-out layer in stickerLayout, the
 * asset and gallery backgrounds, the alpha, blur, duplicate and delete controls, and saving. The
 * blender takes the bitmap out of the holder and leaves it null.
 */
package photo.editor.oldify.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import blender.StickerItem;
import holder.BitmapHolder;
import model.BackgroundItem;
import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.MagicEraser.FeatherActivity;
import photo.editor.oldify.activities.SaveActivity;
import photo.effects.background.BackgroundAdapter;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Native graphics give bitmaps real pixels, which the colour and alpha checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderActivityTest {

    // Feather's "Add BG": the trimmed cut-out goes to the blender.
    static BlenderActivity blender() throws Exception {
        FeatherActivity feather = Flow.feather(Flow.cutOut());
        feather.findViewById(R.id.main_save).performClick();
        feather.findViewById(R.id.imgaddBG).performClick();
        Flow.idle();
        Intent intent = shadowOf(feather).getNextStartedActivity();
        assertEquals(feather.getIntent().getData(), intent.getData());
        Bitmap cutOut = BitmapHolder.bitmap;
        // Only the red block (half of the 320x240 canvas, less the cleared rim) is left, all of it.
        assertTrue(cutOut.getWidth() <= 162 && cutOut.getWidth() >= 150);
        assertTrue(cutOut.getHeight() <= 122 && cutOut.getHeight() >= 110);
        // Trimming drops only the transparent rim: the cut-out keeps every opaque pixel the
        // feather screen had.
        assertEquals(opaque(feather.currentBitmap), opaque(cutOut));
        return Flow.start(BlenderActivity.class, intent);
    }

    /**
     * Counts pixels whose ARGB int is non-zero, that is, every pixel but fully transparent black.
     */
    static int opaque(Bitmap bitmap) {
        int count = 0;
        for (int pixel : Flow.pixels(bitmap)) {
            count += pixel != 0 ? 1 : 0;
        }
        return count;
    }

    static ImageView layer(BlenderActivity blender) {
        // Each layer's ImageView is found in stickerLayout by the id of its StickerItem.
        return (ImageView) blender.stickerLayout.findViewById(blender.selectedSticker.id);
    }

    @Test
    public void addBgShowsTheCutOutAsALayerOverTheAssetBackgrounds() throws Exception {
        BlenderActivity blender = blender();
        assertNull(BitmapHolder.bitmap);
        assertEquals(1, blender.stickerLayout.getChildCount());
        assertEquals("Image No (" + blender.selectedSticker.id + ") Is Selected !!", blender.selectedStatusText.getText().toString());
        // Three asset backgrounds are listed; the second shows the naming: title OBG-2, image
        // under bgs/, thumbnail path under tbgs/.
        assertEquals(3, BlenderActivity.backgroundList.size());
        BackgroundItem second = (BackgroundItem) BlenderActivity.backgroundList.get(1);
        assertEquals("OBG-2", second.title);
        assertEquals("bgs/bg2.png", second.imageLink);
        assertEquals("tbgs/bg2.png", second.imagePath);

        blender.findViewById(R.id.backimg).performClick();
        Flow.idle();
        assertEquals(View.VISIBLE, blender.backgroundLayout.getVisibility());
        assertEquals(3, blender.backgroundAdapter.getItemCount());
        blender.backgroundGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.effectitemimg).performClick();
        // A tap sets both the activity's selectedIndex and the adapter's static selectedPosition.
        assertEquals(1, blender.selectedIndex);
        assertEquals(1, BackgroundAdapter.selectedPosition);
        assertTrue(!blender.isLoading);
        // Glide shows the second asset background (a plain colour) once its load completes.
        int colour = BitmapFactory.decodeStream(blender.getAssets().open("bgs/bg2.png")).getPixel(5, 5);
        int shown = 0;
        // Polls up to 250 rounds: each sleeps 20 ms of real time, runs 50 ms of main-looper time,
        // draws the current drawable into a 20x20 bitmap and samples its centre until it matches
        // the asset colour.
        for (int i = 0; i < 250 && shown != colour; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            Drawable drawable = blender.backgroundImageView.getDrawable();
            if (drawable != null) {
                drawable.setBounds(0, 0, 20, 20);
                drawable.draw(new Canvas(screen));
                shown = screen.getPixel(10, 10);
            }
        }
        assertEquals(colour, shown);
    }

    @Test
    public void layersTakeAlphaAndEdgeBlurAndAreDuplicatedSelectedAndDeleted() throws Exception {
        BlenderActivity blender = blender();
        StickerItem first = blender.selectedSticker;
        blender.findViewById(R.id.blender).performClick();
        assertEquals(View.VISIBLE, blender.imageAlphaLayout.getVisibility());
        // The alpha bar sets the selected layer's ImageView alpha directly; 100 here reads back as
        // 100.
        blender.imageAlphaBar.setProgress(100);
        assertEquals(100, layer(blender).getImageAlpha());
        // Dragging the blur bar from its left end to a quarter of its width raises blur above 1,
        // which builds a new bitmap while originalBitmap is kept, and softens the left edge below
        // half alpha.
        Flow.drag(blender.imageBlurBar, 2, 5, blender.imageBlurBar.getWidth() / 4f, 5);
        assertTrue(first.blur > 1);
        assertNotSame(first.originalBitmap, first.bitmap);
        assertTrue(Flow.alpha(first.bitmap, 1, first.bitmap.getHeight() / 2) < 128);

        // The duplicate becomes the selected layer and keeps the source's alpha of 100.
        blender.findViewById(R.id.imageDuplicate).performClick();
        assertEquals(2, blender.stickerLayout.getChildCount());
        assertNotSame(first, blender.selectedSticker);
        assertEquals(100, layer(blender).getImageAlpha());

        // A touch-down on the first layer selects it again, so delete removes that layer and the
        // selection moves to the one left.
        Flow.touch(blender.stickerLayout.findViewById(first.id), MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(first, blender.selectedSticker);
        blender.findViewById(R.id.imageDelete).performClick();
        assertEquals(1, blender.stickerLayout.getChildCount());
        assertNull(blender.stickerLayout.findViewById(first.id));
        assertNotSame(first, blender.selectedSticker);
    }

    // Answers the gallery picker the last button opened with the photo.
    static void pick(BlenderActivity blender, int buttonId) throws Exception {
        blender.findViewById(buttonId).performClick();
        Intent pick = shadowOf(blender).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker is answered with the file Uri of a 60x40 test photo, as a gallery would
        // return it.
        shadowOf(blender).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Flow.photo(60, 40))));
        Flow.idle();
    }

    @Test
    public void galleryAddsAPhotoLayerOrSetsTheBackground() throws Exception {
        BlenderActivity blender = blender();
        pick(blender, R.id.picimage);
        assertEquals(2, blender.stickerLayout.getChildCount());
        // The picture button adds the photo as a new layer, red at its centre.
        assertEquals(Flow.RED, blender.selectedSticker.bitmap.getPixel(blender.selectedSticker.bitmap.getWidth() / 2, blender.selectedSticker.bitmap.getHeight() / 2));
        pick(blender, R.id.picbg);
        Bitmap background = ((BitmapDrawable) blender.backgroundImageView.getDrawable()).getBitmap();
        assertEquals(Flow.WHITE, background.getPixel(1, 1));
        // The background button puts the photo behind the layers and clears the asset background
        // choice to -1.
        assertEquals(-1, blender.selectedIndex);
    }

    @Test
    public void saveWritesThePictureAndOpensTheSaveScreen() throws Exception {
        BlenderActivity blender = blender();
        blender.findViewById(R.id.save).performClick();
        Intent save = shadowOf(blender).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // The picture is written as Baby_ followed by digits, .png, at the width of saveLayout, so
        // the file holds the layout as drawn.
        assertTrue(new File(BitmapHolder.imagePath).getName().matches("Baby_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(BitmapHolder.imagePath);
        assertEquals(blender.saveLayout.getWidth(), saved.getWidth());
        assertEquals(Flow.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // An OK result from the save screen also finishes the blender.
        shadowOf(blender).receiveResult(save, Activity.RESULT_OK, null);
        assertTrue(blender.isFinishing());
    }
}
