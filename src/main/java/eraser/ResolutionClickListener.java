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
        FeatherActivity feather = activity;
        File dir = ImageUtils.getSaveDirectory(feather);
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(feather, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(dir, "Baby_" + System.currentTimeMillis() + (feather.isPngMode ? ".png" : ".jpg"));
        feather.outputPath = file.getPath();
        feather.saved = false;
        if (feather.isPngMode) {
            feather.savePng(file, width);
        } else {
            feather.saveJpg(file, width);
        }
        if (!feather.saved) {
            Toast.makeText(feather, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            return;
        }
        feather.progressLayout.setVisibility(View.VISIBLE);
        feather.openNextScreen(SaveActivity.class);
    }
}
