/*
 * A download listener that, once a filter or effect image has been saved to file/fileName, decodes
 * it and makes ProPhotoEditing redraw with it. Kind 0 fills filterBitmap and other kinds fill
 * effectBitmap, and both then call applyEffects. On failure both kinds show a toast, but only kind
 * 0 also ends the filter loading state.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import download.DownloadCallback;
import photo.editor.oldify.activities.ProPhotoEditing;

public final class ProPhotoFilterCallback implements DownloadCallback {
    public final int kind;
    public final ProPhotoEditing activity;
    /**
     * Directory the downloaded image is written into; fileName is resolved against it.
     */
    public final File file;
    public final String fileName;

    public ProPhotoFilterCallback(ProPhotoEditing proPhotoEditing, File file, String fileName, int kind) {
        this.kind = kind;
        this.activity = proPhotoEditing;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final void onDownloadFailed() {
        switch (this.kind) {
            case 0:
                Toast.makeText(this.activity, "Download Filter Error!!", Toast.LENGTH_SHORT).show();
                ProPhotoEditing proPhotoEditing = this.activity;
                // Only the filter kind clears isFilterLoading and hides its progress view. The
                // effect kind only shows a toast.
                proPhotoEditing.isFilterLoading = false;
                proPhotoEditing.binding.filterProgress.setVisibility(View.INVISIBLE);
                return;
            default:
                Toast.makeText(this.activity, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onDownloadComplete() {
        switch (this.kind) {
            case 0: {
                File file = new File(this.file, this.fileName);
                BitmapFactory.Options options = new BitmapFactory.Options();
                ProPhotoEditing proPhotoEditing = this.activity;
                // decodeFile returns null when the file cannot be decoded, in which case
                // applyEffects runs with a null filterBitmap.
                proPhotoEditing.filterBitmap = BitmapFactory.decodeFile(file.getPath(), options);
                proPhotoEditing.applyEffects();
                return;
            }
            default: {
                File file = new File(this.file, this.fileName);
                BitmapFactory.Options options = new BitmapFactory.Options();
                ProPhotoEditing proPhotoEditing = this.activity;
                // Same as kind 0, but stores into effectBitmap and leaves filterBitmap as it was.
                proPhotoEditing.effectBitmap = BitmapFactory.decodeFile(file.getPath(), options);
                proPhotoEditing.applyEffects();
                return;
            }
        }
    }
}
