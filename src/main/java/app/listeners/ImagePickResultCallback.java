/*
 * Handles the result of an image pick started from MainActivity and routes the chosen picture to
 * the next editing screen. Kind 0 handles a single pick. It loads a scaled bitmap from the
 * returned Uri into the shared BitmapHolder statics, then opens the eraser or the square crop
 * screen. Any other kind handles a multi-pick for collages. It turns the returned Uris or picker
 * items into file paths, writes them with a layout and puzzle type into CollageMakerActivity's
 * static fields, then opens that activity. The statics are written before openActivity because the
 * next screen reads them rather than intent extras.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import holder.BitmapHolder;
import config.AdConfig;
import app.flow.PhotoUtils;
import utils.ImageUtils;
import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.MainActivity;

public final class ImagePickResultCallback implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public ImagePickResultCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * Branches on kind, which is fixed at construction, so one instance serves only one of the two
     * pick flows.
     */
    public final void handleResult(ActivityResult result) {
        switch (this.kind) {
            case 0:
                // -1 is Activity.RESULT_OK. AdConfig.pickingImages is cleared on both success and
                // cancel.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    AdConfig.pickingImages = false;
                    Intent data = result.getData();
                    // The Uri is stored in BitmapHolder before the mode check. Even mode 10, which
                    // loads nothing and opens no screen here, leaves imageUri and imageUriString
                    // set.
                    if ((BitmapHolder.imageUri = data.getData()) != null) {
                        BitmapHolder.imageUriString = String.valueOf(data.getData());
                        if (BitmapHolder.mode != 10) {
                            try {
                                // The bitmap is scaled against the activity's screen size. A null
                                // result or any exception shows a toast and returns before a
                                // screen opens, so neither next screen starts without
                                // BitmapHolder.bitmap being loaded.
                                if ((BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext(activity, BitmapHolder.imageUri, activity.screenWidth, activity.screenHeight)) == null) {
                                    Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Mode 7 goes to EraserActivity. Every other mode except 10 goes to
                            // the square crop screen.
                            if (BitmapHolder.mode == 7) {
                                activity.openActivity(EraserActivity.class);
                            } else {
                                activity.openActivity(CropImageActivitySqurePic.class);
                            }
                        }
                    }
                } else {
                    AdConfig.pickingImages = false;
                    return;
                }
                break;
            default:
                // Cleared before the result check, so a cancelled or empty multi-pick also ends
                // the picking state.
                AdConfig.pickingImages = false;
                Intent intent = result.getData();
                if (result.getResultCode() != -1 || intent == null) {
                    return;
                }
                ArrayList<String> imagePaths = new ArrayList<>();
                // From API 33 the result carries ClipData items from the system picker. Below
                // that, the picker library returns an ImagePickerImages list whose d field holds
                // each path.
                if (Build.VERSION.SDK_INT >= 33) {
                    ClipData clipData = intent.getClipData();
                    if (clipData == null) {
                        // A single pick may come back as the data Uri alone.
                        clipData = ClipData.newRawUri("", intent.getData());
                    }
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        try {
                            // getRealPathFromUri is tried first. If it throws,
                            // ImageUtils.getPathFromUri supplies the path for the same Uri, so
                            // each item adds one entry unless the fallback also throws.
                            imagePaths.add(activity.getRealPathFromUri(uri));
                        } catch (Exception e) {
                            imagePaths.add(ImageUtils.getPathFromUri(activity, uri));
                        }
                    }
                } else {
                    ArrayList<Image> images = intent.getParcelableArrayListExtra("ImagePickerImages");
                    for (int i = 0; i < images.size(); i++) {
                        imagePaths.add(images.get(i).d);
                        String imagePath = images.get(i).d;
                    }
                }
                CollageMakerActivity.imagePaths = imagePaths;
                // Up to three images give layoutType 0 (slant) and four or more give 1 (straight).
                // puzzleType is the image count, e.g. 5 images give layoutType 1 and puzzleType 5.
                if (imagePaths.size() <= 3) {
                    CollageMakerActivity.layoutType = 0;
                } else {
                    CollageMakerActivity.layoutType = 1;
                }
                CollageMakerActivity.puzzleType = imagePaths.size();
                imagePaths.size();
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.openActivity(CollageMakerActivity.class);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        handleResult((ActivityResult) result);
    }
}
