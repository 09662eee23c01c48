/*
 * Handles one resolution button. It closes the dialog, makes sure the save folder exists, builds a
 * file name and saves through the activity. It opens the save screen only when the activity's
 * saved field reports success; every failure ends with the same toast and leaves the screen open.
 */
package eraser;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.editor.oldify.MagicEraser.FeatherActivity;
import photo.editor.oldify.activities.SaveActivity;

import utils.ImageUtils;

/**
 * One resolution button of the save dialog (kind 0 max, 1 high, 2 normal). Saves at that width in
 * the format chosen before (PNG or JPG) and opens the save screen.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final Dialog dialog;
    public final int width;
    public final int height;
    public final int kind;

    public ResolutionClickListener(FeatherActivity activity, Dialog dialog, int width, int height, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        File dir = ImageUtils.getSaveDirectory(activity);
        // mkdirs is tried only when the folder is missing, and if it fails the click ends.
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(activity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name ends with the current time in milliseconds, so saves made at different times
        // get different names, and the extension follows isPngMode.
        File file = new File(dir, "Baby_" + System.currentTimeMillis() + (activity.isPngMode ? ".png" : ".jpg"));
        activity.outputPath = file.getPath();
        // Reset before saving so the check below sees only this save's result; savePng or saveJpg
        // must set it to true on success.
        activity.saved = false;
        if (activity.isPngMode) {
            activity.savePng(file, width);
        } else {
            activity.saveJpg(file, width);
        }
        if (!activity.saved) {
            Toast.makeText(activity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress layout is shown while the next screen opens.
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.openNextScreen(SaveActivity.class);
    }
}
