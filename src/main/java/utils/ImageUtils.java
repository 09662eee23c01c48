/*
 * Holds the app's storage folders and the helpers that turn picked Uris, files, assets and
 * drawables into paths, text or bitmaps. Every folder getter builds on getBaseDir, which falls
 * back to internal storage when external storage is unavailable. The text readers share readStream
 * and copyStream, decode bytes as UTF-8, and return null on an IO failure instead of throwing. The
 * bitmap helpers subsample while decoding before they scale, and mergeBitmaps masks a photo with a
 * cut-out's alpha.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.flow.PhotoUtils;

/** The app's folders and file, asset and bitmap helpers. */
public final class ImageUtils {

    /** Root of the app's own storage (downloaded packs, caches, statuses). */
    public static File getBaseDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used in its place.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The mkdirs result is ignored; it is false when the folder already exists, which is the
        // usual case.
        dir.mkdirs();
        return dir;
    }

    /** The folder the editors save into and My Collection lists. */
    public static File getSaveDirectory(Context context) {
        File dir = new File(getBaseDir(context), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    /** The folder camera captures are written to. */
    public static File getImageDir(Context context) {
        // Unlike the other getters, this one does not create the folder, so whoever writes into it
        // must make it first.
        return new File(getBaseDir(context), "Camera");
    }

    /** A file path for a picked image; content without a file path is copied into the cache. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds its path, so no resolver query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column. A provider that lacks the column or throws falls
        // through to copying the content below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The stored path is used only when it is non-null and readable by this process; any
            // other case copies the content.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Every call makes a new temp file in the cache folder with a ".jpg" suffix, whatever
            // the content's type, and nothing here deletes it.
            File copy = File.createTempFile("picked_", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(copy)) {
                copyStream(in, out);
            }
            return copy.getPath();
        } catch (Exception e) {
            // Any failure while opening or copying gives null, so callers must handle a missing
            // path.
            return null;
        }
    }

    /**
     * Reads the whole file into memory as UTF-8 text, or returns null if it cannot be opened or
     * read.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Works like readFile, but reads from the app's assets with the path relative to the assets
     * root.
     */
    public static String readAssetFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The cached (encrypted) remote data stored under key, or null when none is cached. */
    public static String readCachedData(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        // The key is used directly as a file name inside the internal files folder. A missing file
        // gives null without any read being attempted.
        return file.exists() ? readFile(file.getPath()) : null;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes a drawable subsampled and scaled to exactly width x height. */
    public static Bitmap loadBackgroundBitmap(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's bounds and allocates no pixels, so a sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers the target in both axes. For a
        // 2000x1000 source and a 400x300 target, sample 1 passes (1000>=400, 500>=300), but sample
        // 2 stops because 250<300, so the decode is 1000x500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        // Fresh options leave inJustDecodeBounds false, so this pass decodes real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // The final scale stretches to exactly width x height and ignores aspect ratio. Sizes of
        // zero or below are raised to 1, because createScaledBitmap rejects them.
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    /** Decodes the image with the same rotation as the editors, scaled to the given width. */
    public static Bitmap loadScaledBitmapFromUri(Uri uri, Context context, int width) {
        // The width is passed as both bounds to the shared loader, and the rescale below then sets
        // the exact width.
        Bitmap bitmap = PhotoUtils.loadScaledBitmapFromContext(context, uri, width, width);
        // A failed decode is passed on as null. A width of zero or below returns the loader's
        // bitmap without rescaling.
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        // The height keeps the aspect ratio and is at least 1: a 1200x900 bitmap at width 400
        // gives 900 × (400/1200) = 300.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The photo's colours inside the cut-out's shape. */
    public static Bitmap mergeBitmaps(Bitmap photo, Bitmap cutout) {
        // The output takes the cut-out's size, and the photo is stretched to fill it.
        Bitmap result = Bitmap.createBitmap(cutout.getWidth(), cutout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The cut-out is drawn first, so its alpha becomes the mask the next draw is clipped to.
        canvas.drawBitmap(cutout, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the photo's pixels only where the cut-out has alpha, scaled by that alpha,
        // and drops the cut-out's own colours.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, null, new android.graphics.Rect(0, 0, cutout.getWidth(), cutout.getHeight()), paint);
        return result;
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        // The bytes are decoded as UTF-8 whatever the source's encoding.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Loops until read returns no bytes; closing both streams is left to the callers' try
        // blocks.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
