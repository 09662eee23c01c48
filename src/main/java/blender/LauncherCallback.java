/*
 * Registered for the save screen launched from ClickListener.save. When that screen reports
 * RESULT_OK, the blender reports RESULT_OK too and finishes, so the screens close back to whatever
 * opened the blender. Any other result, such as the user backing out, leaves the blender open for
 * more editing.
 */
package blender;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.oldify.Blender.BlenderActivity;

/**
 * Result of the save screen opened by the done (kind 0) or save (kind 1) button: an OK result is
 * passed on to this screen's caller and the screen closes.
 */
public final class LauncherCallback implements ActivityResultCallback<ActivityResult> {
    public final BlenderActivity activity;
    public final int kind;

    public LauncherCallback(BlenderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
