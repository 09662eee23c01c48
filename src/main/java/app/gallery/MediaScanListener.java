/*
 * Receives media scanner completion callbacks tagged with a kind number chosen by the caller.
 * FilterAdapter passes 0 and LeakAdapter passes 1. The callback changes no state and returns
 * nothing, for any kind.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                boolean z = FaceActivity.returnedFromEditor;
                break;
            default:
                ArrayList arrayList = ProPhotoEditing.imageList;
                
        }
    }
}
