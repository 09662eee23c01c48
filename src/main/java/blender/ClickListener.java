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
        BlenderActivity a = activity;
        switch (kind) {
            case 0:
                save(a.cameraLauncher);
                return;
            case 1:
                save(a.saveLauncher);
                return;
            case 2:
                a.onBackPressed();
                return;
            case 3:
                a.galleryLauncher.launch(pickIntent());
                return;
            case 4:
                a.fileLauncher.launch(pickIntent());
                return;
            case 5:
                if (a.selectedSticker == null) {
                    Toast.makeText(a, "Add An Image First !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                a.optionText.setText("Blend Image");
                a.refreshSelectionInfo();
                showPanel(a);
                a.backgroundLayout.setVisibility(View.GONE);
                a.imageAlphaLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                a.optionText.setText("Backgrounds");
                showPanel(a);
                a.imageAlphaLayout.setVisibility(View.GONE);
                a.backgroundLayout.setVisibility(View.VISIBLE);
                return;
            case 7:
                a.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(a, R.anim.slide_down));
                a.imageAlphaLayout.setVisibility(View.GONE);
                a.backgroundLayout.setVisibility(View.GONE);
                a.mainOptionLayout.setVisibility(View.GONE);
                return;
            case 8:
                duplicate(a);
                return;
            default:
                delete(a);
        }
    }

    public static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void showPanel(BlenderActivity a) {
        if (a.mainOptionLayout.getVisibility() != View.VISIBLE) {
            a.mainOptionLayout.setVisibility(View.VISIBLE);
            a.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(a, R.anim.slide_up));
        }
    }

    public static void duplicate(BlenderActivity a) {
        StickerItem source = a.selectedSticker;
        if (source == null) {
            return;
        }
        a.addStickerView(source.bitmap);
        StickerItem copy = a.selectedSticker;
        copy.originalBitmap = source.originalBitmap;
        copy.blur = source.blur;
        copy.alpha = source.alpha;
        ImageView view = (ImageView) a.stickerLayout.findViewById(copy.id);
        if (view != null) {
            view.setImageAlpha(copy.alpha);
        }
        a.refreshSelectionInfo();
    }

    public static void delete(BlenderActivity a) {
        StickerItem sticker = a.selectedSticker;
        if (sticker == null) {
            return;
        }
        View view = a.stickerLayout.findViewById(sticker.id);
        if (view != null) {
            a.stickerLayout.removeView(view);
        }
        int count = a.stickerLayout.getChildCount();
        if (count > 0) {
            a.callback(a.stickerLayout.getChildAt(count - 1));
            return;
        }
        a.selectedSticker = null;
        a.selectedStatusText.setText("No Image Selected !!");
        a.imageAlphaLayout.setVisibility(View.GONE);
        a.mainOptionLayout.setVisibility(View.GONE);
    }

    // Draws the background and the layers into a PNG in the save folder, then opens the save screen.
    public final void save(ActivityResultLauncher launcher) {
        BlenderActivity a = activity;
        if (a.saveLayout.getWidth() == 0 || a.saveLayout.getHeight() == 0) {
            return;
        }
        a.progressLayout.setVisibility(View.VISIBLE);
        try {
            Bitmap bitmap = Bitmap.createBitmap(a.saveLayout.getWidth(), a.saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
            a.saveLayout.draw(new Canvas(bitmap));
            File dir = ImageUtils.getSaveDirectory(a);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new java.io.IOException("No folder " + dir);
            }
            File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
            BitmapHolder.imagePath = file.getPath();
            a.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            a.progressLayout.setVisibility(View.GONE);
            Toast.makeText(a, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        launcher.launch(new Intent(a, SaveActivity.class));
    }
}
