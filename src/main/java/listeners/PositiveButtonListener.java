/*
 * Runs the confirming action of a dialog, chosen by kind. target is the object acted on, and value
 * carries its argument.
 */
package listeners;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

import app.gallery.GalleryAdapter;
import photo.editor.oldify.imageblur.BlurActivity;

/** Positive button of confirmation dialogs: 1 sets a saved image as wallpaper, 2 resets the blur brush. */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;
    public final Object value;

    public PositiveButtonListener(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 1 expects a GalleryAdapter target and a file path as value. Every other kind
        // expects a BlurActivity target and ignores value.
        switch (this.kind) {
            case 1: {
                GalleryAdapter adapter = (GalleryAdapter) this.target;
                try {
                    // An IOException from setBitmap is caught and reported as a toast, so it never
                    // reaches the dialog.
                    WallpaperManager.getInstance(adapter.context).setBitmap(BitmapFactory.decodeFile((String) this.value));
                    Toast.makeText(adapter.context, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(adapter.context, "Wallpaper Not Set", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                ((BlurActivity) this.target).initBrush();
        }
    }
}
