/*
 * Single-method contract for writing a bitmap to a file; failures surface as IOException.
 */
package tasks;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * Writes a loaded bitmap to a file (ImageLoadCallback type 1).
 */
public interface BitmapSaver {
    void saveBitmap(Bitmap bitmap, File file) throws IOException;
}
