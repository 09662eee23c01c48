/*
 * Two unrelated utilities. The static unzip streams each zip entry into a destination folder,
 * recreating its folders. The instance blur runs a separable box filter, first horizontally and
 * then vertically, over an int pixel array and writes the result into a new ARGB_8888 bitmap.
 */
package state;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Shared helpers: extracts downloaded packs and blurs bitmaps. */
public final class SharedAdState {

    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip need not list a folder entry before the files inside it, so each file's
                // parent folder is created here as well.
                out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, not of the whole
                    // archive, so this loop copies exactly one entry.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** Box-blurs a copy of the bitmap; radius 0 returns an unblurred copy. */
    public Bitmap blurBitmap(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            // The first pass writes into tmp and the second reads tmp back into pixels, so no pass
            // overwrites its own input.
            boxPass(pixels, tmp, w, h, radius, true);
            boxPass(tmp, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // i starts at -r so the window fills before the first output. Each step adds the pixel
            // entering at i + r and removes the one leaving at i - r - 1, clipped to the line.
            // Example with r = 1 and len = 3: i = 0 averages pixels 0 and 1, i = 1 pixels 0 to 2,
            // and i = 2 pixels 1 and 2.
            for (int i = -r; i < len + r; i++) {
                if (i + r < len) {
                    int c = in[index(line, i + r, w, horizontal)];
                    a += c >>> 24; red += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
                    count++;
                }
                if (i - r - 1 >= 0) {
                    int c = in[index(line, i - r - 1, w, horizontal)];
                    a -= c >>> 24; red -= (c >> 16) & 255; g -= (c >> 8) & 255; b -= c & 255;
                    count--;
                }
                if (i >= 0 && i < len) {
                    // Pixel i is always inside its own window, so count is at least 1 here. Each
                    // channel, alpha included, is averaged separately.
                    out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
