/*
 * Handles the gallery results for the scrapbook screen. Kind 1 forwards every result to the
 * activity. Kind 0 stores the picked Uri and its decoded bitmap in BitmapHolder's static fields,
 * then launches the crop screen through bgImageLauncher.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.flow.PhotoUtils;

import holder.BitmapHolder;

import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;

/**
 * Results of the gallery pick. Kind 1 (a photo for a sticker) goes the way of request 111 in
 * onActivityResult. Kind 0 (a photo for the background) is loaded at no more than screen size and
 * sent to the crop screen, whose result comes to PickImageCallback kind 1.
 */
public final class ActionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final ScrapbookActivity activity;

    public ActionResultCallback(ScrapbookActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ScrapbookActivity activity = this.activity;
        Intent data = result.getData();
        if (this.kind == 1) {
            // Kind 1 passes on cancelled results and a null intent as well, so the activity's
            // handler sees those too.
            activity.onActivityResult(111, result.getResultCode(), data);
            return;
        }
        // A cancelled pick, a missing intent or an intent without a Uri leaves BitmapHolder
        // untouched.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        BitmapHolder.imageUri = data.getData();
        try {
            BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext(activity, BitmapHolder.imageUri, activity.screenWidth, activity.screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
            // Any load failure is treated like a null decode, so the single check below shows the
            // toast.
            BitmapHolder.bitmap = null;
        }
        if (BitmapHolder.bitmap == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.bgImageLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
    }
}
