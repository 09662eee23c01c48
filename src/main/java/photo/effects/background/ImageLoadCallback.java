/*
 * Acts as a Glide request listener for several screens, with type deciding what host and
 * outputFile hold. For type 0, host is a BackgroundAdapter whose context must be a
 * BlenderActivity, and outputFile is the row's holder; both outcomes post a HideViewRunnable. For
 * any other type, a loaded resource is cast to Bitmap and written to the File in outputFile
 * through the host's own saveBitmap. Both callbacks return false, so Glide still hands the result
 * or the error to its target.
 */
package photo.effects.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.IOException;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;

import tasks.BitmapSaver;

public final class ImageLoadCallback implements RequestListener {
    public final int type;

    public final Object host;

    public final Object outputFile;

    public ImageLoadCallback(Object host, int type, Object outputFile) {
        this.type = type;
        this.host = host;
        this.outputFile = outputFile;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Failed loads for the saving types are not handled here.
        if (this.type != 0) {
            return false;
        }
        ((BlenderActivity) ((BackgroundAdapter) host).context).runOnUiThread(new HideViewRunnable(this, 0));
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {

        if (this.type != 0) {
            saveBitmap((Bitmap) resource);
            return false;
        }

        Drawable drawable = (Drawable) resource;
        ((BlenderActivity) ((BackgroundAdapter) host).context).runOnUiThread(new HideViewRunnable(this, 1));
        return false;
    }

    /**
     * Type 1 expects a BitmapSaver host and type 2 a FaceActivity, and any other type is treated
     * as ProPhotoEditing. An IOException is only printed, and the host's progress view is still
     * hidden after a failed write.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (this.type == 1) {
            try {
                ((BitmapSaver) this.host).saveBitmap(bitmap, (File)this.outputFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (this.type != 2) {
            try {
                ((ProPhotoEditing) this.host).saveBitmap(bitmap, (File)this.outputFile);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            ((ProPhotoEditing)this.host).binding.progressView.setVisibility(View.GONE);
        } else {
            try {
                ((FaceActivity)this.host).saveBitmap(bitmap, (File)this.outputFile);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            ((FaceActivity)this.host).packIconProgress.setVisibility(View.GONE);
        }
    }
}
