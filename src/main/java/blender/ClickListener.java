/*
 * One listener class serves all of the blender screen's buttons, each instance bound to a kind
 * number. Most kinds only change panel visibility on BlenderActivity's layouts. The layer actions
 * work on activity.selectedSticker and stickerLayout. Saving renders saveLayout to a PNG before
 * launching the save screen through a result launcher, and gallery picks go out through launchers
 * whose results are handled by ResultCallback.
 */
package blender;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.io.FileOutputStream;

import holder.BitmapHolder;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.activities.SaveActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import utils.ImageUtils;

/**
 * The blender screen's buttons. 0 done and 1 save: save the picture and open the save screen;
 * 2 back; 3 add a photo as a layer; 4 a gallery photo as background; 5 the layer opacity / edge
 * panel; 6 the background list; 7 close the panels; 8 duplicate and 9 delete the selected layer.
 */
public final class ClickListener implements View.OnClickListener {
    public final BlenderActivity activity;
    public final int kind;

    public ClickListener(BlenderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 9, and any other unlisted value, falls to default and deletes the selected layer.
        switch (kind) {
            case 0:
                // Done and save differ only in which launcher receives the save screen's result.
                save(activity.cameraLauncher);
                return;
            case 1:
                save(activity.saveLauncher);
                return;
            case 2:
                activity.onBackPressed();
                return;
            case 3:
                activity.galleryLauncher.launch(pickIntent());
                return;
            case 4:
                activity.fileLauncher.launch(pickIntent());
                return;
            case 5:
                // The opacity panel needs a layer to act on, so it is refused with a toast when
                // none is selected.
                if (activity.selectedSticker == null) {
                    Toast.makeText(activity, "Add An Image First !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.optionText.setText("Blend Image");
                activity.refreshSelectionInfo();
                showPanel(activity);
                activity.backgroundLayout.setVisibility(View.GONE);
                activity.imageAlphaLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                activity.optionText.setText("Backgrounds");
                showPanel(activity);
                activity.imageAlphaLayout.setVisibility(View.GONE);
                activity.backgroundLayout.setVisibility(View.VISIBLE);
                return;
            case 7:
                activity.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down));
                activity.imageAlphaLayout.setVisibility(View.GONE);
                activity.backgroundLayout.setVisibility(View.GONE);
                activity.mainOptionLayout.setVisibility(View.GONE);
                return;
            case 8:
                duplicate(activity);
                return;
            default:
                delete(activity);
        }
    }

    public static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Restricts the pick to images in shared external storage, so both gallery buttons open
        // the same picker.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void showPanel(BlenderActivity activity) {
        // The slide-up runs only when the panel was hidden, so switching between blend and
        // backgrounds while it is open does not replay it.
        if (activity.mainOptionLayout.getVisibility() != View.VISIBLE) {
            activity.mainOptionLayout.setVisibility(View.VISIBLE);
            activity.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
        }
    }

    public static void duplicate(BlenderActivity activity) {
        StickerItem source = activity.selectedSticker;
        if (source == null) {
            return;
        }
        // selectedSticker is read again after addStickerView and treated as the new layer, so this
        // step depends on the add selecting the layer it created.
        activity.addStickerView(source.bitmap);
        StickerItem copy = activity.selectedSticker;
        // The copy shares the source's original bitmap object and takes its blur and alpha values;
        // only alpha is reapplied to the view here.
        copy.originalBitmap = source.originalBitmap;
        copy.blur = source.blur;
        copy.alpha = source.alpha;
        ImageView view = activity.stickerLayout.findViewById(copy.id);
        if (view != null) {
            view.setImageAlpha(copy.alpha);
        }
        activity.refreshSelectionInfo();
    }

    public static void delete(BlenderActivity activity) {
        StickerItem sticker = activity.selectedSticker;
        if (sticker == null) {
            return;
        }
        View view = activity.stickerLayout.findViewById(sticker.id);
        if (view != null) {
            activity.stickerLayout.removeView(view);
        }
        // After a removal, the last remaining child becomes selected through callback, so a
        // selection survives while any layer is left.
        int count = activity.stickerLayout.getChildCount();
        if (count > 0) {
            activity.callback(activity.stickerLayout.getChildAt(count - 1));
            return;
        }
        // With no layers left, the selection is cleared and both the opacity panel and the option
        // panel are closed.
        activity.selectedSticker = null;
        activity.selectedStatusText.setText("No Image Selected !!");
        activity.imageAlphaLayout.setVisibility(View.GONE);
        activity.mainOptionLayout.setVisibility(View.GONE);
    }

    // Draws the background and the layers into a PNG in the save folder, then opens the save screen.
    public final void save(ActivityResultLauncher launcher) {
        // An unmeasured layout has zero size, and Bitmap.createBitmap rejects a zero dimension, so
        // nothing is saved before layout has happened.
        if (activity.saveLayout.getWidth() == 0 || activity.saveLayout.getHeight() == 0) {
            return;
        }
        activity.progressLayout.setVisibility(View.VISIBLE);
        try {
            Bitmap bitmap = Bitmap.createBitmap(activity.saveLayout.getWidth(), activity.saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
            activity.saveLayout.draw(new Canvas(bitmap));
            File dir = ImageUtils.getSaveDirectory(activity);
            // mkdirs can fail; the IOException thrown here sends the flow to the same failure
            // toast as any other error.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new java.io.IOException("No folder " + dir);
            }
            // The millisecond timestamp in the name keeps successive saves from overwriting one
            // another.
            File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
            // The saved path is stored in the static BitmapHolder field, since the intent to
            // SaveActivity carries no extras.
            BitmapHolder.imagePath = file.getPath();
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        launcher.launch(new Intent(activity, SaveActivity.class));
    }
}
