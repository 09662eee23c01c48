/*
 * Handles the result of the two gallery picks launched from the blender's buttons, decoding the
 * chosen image scaled by screen width before use. Kind 0 hands the bitmap to addStickerView. Any
 * other kind puts it behind the layers, sets the selection index to -1 on both the activity and
 * the adapter's static field, and refreshes the list.
 */
package blender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.flow.PhotoUtils;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.effects.background.BackgroundAdapter;

/**
 * A photo picked from the gallery. Kind 0 adds it as a new image layer; kind 1 makes it the
 * background, leaving no list item selected.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;
    public final int kind;

    public ResultCallback(BlenderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled pick, or a result without an Intent or a URI, ends here without a message.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // Screen width is given for both size arguments of the scaled load.
        Bitmap bitmap = PhotoUtils.loadScaledBitmap(activity, uri, activity.screenWidth, activity.screenWidth);
        if (bitmap == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (kind == 0) {
            activity.addStickerView(bitmap);
            return;
        }
        activity.backgroundImageView.setImageBitmap(bitmap);
        activity.selectedIndex = -1;
        BackgroundAdapter.selectedPosition = -1;
        activity.backgroundAdapter.notifyDataSetChanged();
    }
}
