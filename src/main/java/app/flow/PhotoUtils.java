/*
 * Static helpers for a photo editor: suspending on a Play Services task, placing a crop line
 * inside a rectangle, loading an image from a content Uri scaled down and turned upright from its
 * EXIF orientation, stretching a bitmap, caching the screen size and reading bounded numeric
 * system properties. The two loaders differ only in taking an activity or a plain context, and
 * each one decodes the bounds, picks a sample size, decodes, then applies a single matrix for
 * scale and rotation. Screen size lives in static fields that either getter fills together.
 * Integer properties go through the long parser and its range check.
 */
package app.flow;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import util.RadixCheck;
import com.google.android.gms.tasks.Task;

import java.io.FileDescriptor;
import java.util.concurrent.CancellationException;

import coroutines.Continuation;
import geometry.CropRect;
import geometry.RectSource;
import internal.Flags;
import intrinsics.Intrinsics;
import jobs.CancellableContinuation;
import photo.editor.oldify.Blender.BlenderActivity;
import symbol.Symbol;
import tasks.DirectExecutor;
import tasks.TaskCallback;

public abstract class PhotoUtils {
    public static final coroutines.Continuation[] EMPTY_ARRAY = new coroutines.Continuation[0];
    public static final Symbol NULL_SYMBOL = new Symbol("NULL");

    public static Bitmap cachedBitmap;
    public static Uri cachedUri;
    /**
     * Screen size in pixels; zero until one of the getters measures the display and fills both
     * fields.
     */
    public static int screenHeight;
    public static int screenWidth;

    /**
     * A finished task gives its result at once, or throws its exception, or throws a
     * CancellationException if it was cancelled; the exception is checked first, so a failed task
     * reports its own error. An unfinished task gets a TaskCallback listener wrapping a
     * cancellable continuation, and whatever that continuation's getResult() yields is returned.
     */
    public static final Object awaitTask(Task task, Continuation compat) {
        try {
            if (task.isComplete()) {
                Exception throwable = task.getException();
                if (throwable != null) {
                    throw throwable;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            CancellableContinuation cancellableContinuation = new CancellableContinuation(1, Intrinsics.intercepted(compat));
            cancellableContinuation.initCancellability();
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new TaskCallback(cancellableContinuation));
            return cancellableContinuation.getResult();
        } catch (Throwable thrown) {
            // rethrow lets a checked exception from getException leave this method unchanged,
            // neither wrapped nor declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Mode 1 places a horizontal line across the rectangle at fraction f of its height; mode 2
     * places a vertical line at fraction f of its width. For example, with top 100, height 200 and
     * f 0.25, mode 1 gives the points (left, 150) and (right, 150). Any other mode leaves both
     * points at (0, 0).
     */
    public static CropRect computeCropRect(RectSource rectSource, int i, float f) {
        CropRect cropRect;
        PointF pointF2 = new PointF();
        PointF pointF3 = new PointF();
        if (i == 1) {
            pointF2.x = rectSource.getLeft();
            pointF2.y = rectSource.getTop() + (rectSource.getHeight() * f);
            pointF3.x = rectSource.getRight();
            pointF3.y = rectSource.getTop() + (f * rectSource.getHeight());
        } else if (i == 2) {
            pointF2.x = rectSource.getLeft() + (rectSource.getWidth() * f);
            pointF2.y = rectSource.getTop();
            pointF3.x = rectSource.getLeft() + (f * rectSource.getWidth());
            pointF3.y = rectSource.getBottom();
        }
        cropRect = new CropRect(pointF2, pointF3);
        // The four edge values are copied in an order that differs by mode; in mode 1, for
        // instance, the source rightEdge becomes the crop top. Other modes keep whatever
        // CropRect's constructor set.
        if (i == 1) {
            cropRect.left = rectSource.leftEdge;
            cropRect.top = rectSource.rightEdge;
            cropRect.right = rectSource.bottomEdge;
            cropRect.bottom = rectSource.topEdge;
        } else if (i == 2) {
            cropRect.left = rectSource.topEdge;
            cropRect.top = rectSource.bottomEdge;
            cropRect.right = rectSource.rightEdge;
            cropRect.bottom = rectSource.leftEdge;
        }
        return cropRect;
    }

    /**
     * Decodes the image at uri so that its longer side is at most the larger of width and height,
     * without enlarging smaller images, and turns it upright from EXIF. Any exception or
     * out-of-memory error is printed and gives null, so callers must check for null.
     */
    public static Bitmap loadScaledBitmap(BlenderActivity activity, Uri uri, float width, float height) {
        Bitmap scaledBit;
        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight without allocating pixels, so
            // the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int newSize = (int) (width <= height ? height : width);
            int maxSize = Math.max(options.outWidth, options.outHeight);
            // largest sample size for which the decoded image is still at least newSize
            int i;
            // For example, with newSize 1000 and maxSize 3500, i = 4 gives 4000 > 3500, so i
            // becomes 3. When newSize exceeds maxSize, i drops to 0 and the next line falls back
            // to 1.
            for (i = 1; i < Integer.MAX_VALUE; i++) {
                if (i * newSize > maxSize) {
                    i--;
                    break;
                }
            }
            // Android rounds a sample size that is not a power of two down to one, so the decoded
            // image can be larger than this loop implies; the matrix scale below covers the rest.
            options2.inSampleSize = i > 0 ? i : 1;
            scaledBit = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            Matrix matrix = new Matrix();
            if (scaledBit.getWidth() > newSize || scaledBit.getHeight() > newSize) {
                int bitmapWidth = scaledBit.getWidth();
                int bitmapHeight = scaledBit.getHeight();
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                // Both halves of the condition select the width whenever width is at least height,
                // so the longer side maps to newSize. For example, 1500x1000 with newSize 1000
                // gives a ratio of 0.6667 and a target of 1000x667.
                float newRatio = bitmapWidth > bitmapHeight || bitmapHeight <= bitmapWidth
                        ? (float) newSize / bitmapWidth : (float) newSize / bitmapHeight;
                options3.outWidth = (int) ((bitmapWidth * newRatio) + 0.5f);
                options3.outHeight = (int) ((bitmapHeight * newRatio) + 0.5f);
                // Each axis is scaled by its rounded target over its current size, so rounding can
                // make the two factors differ slightly.
                matrix.postScale(((float) options3.outWidth) / ((float) scaledBit.getWidth()), ((float) options3.outHeight) / ((float) scaledBit.getHeight()));
            }
            // ExifInterface is built from a file path here, so the Uri is resolved first; any
            // failure while reading EXIF is swallowed and leaves rotate at 0.
            String fileLocation = resolveFilePath(activity, uri);
            // Build.VERSION.SDK is the API level as a string; the EXIF step runs only above level
            // 4.
            if (Integer.valueOf(Build.VERSION.SDK).intValue() > 4) {
                int rotate = 0;
                try {
                    String orientation = new ExifInterface(fileLocation).getAttribute("Orientation");
                    if (!TextUtils.isEmpty(orientation)) {
                        // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; every other
                        // value means no rotation.
                        rotate = Integer.parseInt(orientation);
                        if (rotate == 3) {
                            rotate = 180;
                        } else {
                            switch (rotate) {
                                case 6:
                                    rotate = 90;
                                    break;
                                case 8:
                                    rotate = 270;
                                    break;
                                default:
                                    rotate = 0;
                                    break;
                            }
                        }
                    }
                } catch (final Exception ignored) {
                }
                if (rotate != 0) {
                    // Rotation is appended after the scale, so one createBitmap pass scales first
                    // and then rotates.
                    matrix.postRotate((float) rotate);
                }
            }
            // Scale and rotation are applied together with filtering; with an identity matrix,
            // createBitmap may hand back the same bitmap.
            scaledBit = Bitmap.createBitmap(scaledBit, 0, 0, scaledBit.getWidth(), scaledBit.getHeight(), matrix, true);
            parcelFileDescriptor.close();
            return scaledBit;
        } catch (final Exception ex) {
            ex.printStackTrace();
        } catch (final OutOfMemoryError e0) {
            e0.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same steps and null-on-failure rule as loadScaledBitmap, but accepts any Context
     * and resolves the EXIF path through the context-based lookup.
     */
    public static Bitmap loadScaledBitmapFromContext(Context context, Uri uri, float width, float height) {
        Bitmap scaledBit;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int newSize = (int) (width <= height ? height : width);
            int maxSize = Math.max(options.outWidth, options.outHeight);
            // largest sample size for which the decoded image is still at least newSize
            int i;
            for (i = 1; i < Integer.MAX_VALUE; i++) {
                if (i * newSize > maxSize) {
                    i--;
                    break;
                }
            }
            options2.inSampleSize = i > 0 ? i : 1;
            scaledBit = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            Matrix matrix = new Matrix();
            if (scaledBit.getWidth() > newSize || scaledBit.getHeight() > newSize) {
                int bitmapWidth = scaledBit.getWidth();
                int bitmapHeight = scaledBit.getHeight();
                BitmapFactory.Options options3 = new BitmapFactory.Options();
                float newRatio = bitmapWidth > bitmapHeight || bitmapHeight <= bitmapWidth
                        ? (float) newSize / bitmapWidth : (float) newSize / bitmapHeight;
                options3.outWidth = (int) ((bitmapWidth * newRatio) + 0.5f);
                options3.outHeight = (int) ((bitmapHeight * newRatio) + 0.5f);
                matrix.postScale(((float) options3.outWidth) / ((float) scaledBit.getWidth()), ((float) options3.outHeight) / ((float) scaledBit.getHeight()));
            }
            String fileLocation = resolveFilePathFromContext(context, uri);
            if (Integer.parseInt(Build.VERSION.SDK) > 4) {
                int rotate = 0;
                try {
                    String orientation = new ExifInterface(fileLocation).getAttribute("Orientation");
                    if (!TextUtils.isEmpty(orientation)) {
                        rotate = Integer.parseInt(orientation);
                        if (rotate == 3) {
                            rotate = 180;
                        } else {
                            switch (rotate) {
                                case 6:
                                    rotate = 90;
                                    break;
                                case 8:
                                    rotate = 270;
                                    break;
                                default:
                                    rotate = 0;
                                    break;
                            }
                        }
                    }
                } catch (final Exception ignored) {
                }
                if (rotate != 0) {
                    matrix.postRotate((float) rotate);
                }
            }
            scaledBit = Bitmap.createBitmap(scaledBit, 0, 0, scaledBit.getWidth(), scaledBit.getHeight(), matrix, true);
            parcelFileDescriptor.close();
            return scaledBit;
        } catch (final OutOfMemoryError e0) {
            e0.printStackTrace();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A null context gives -1. Otherwise the first call measures the default display and fills
     * both cached sizes, and the context must then be an Activity or the cast throws.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return -1;
        }
        // A cached zero means "not measured yet", so a display that reports zero is measured again
        // on every call.
        if (screenWidth == 0) {
            final DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            screenWidth = localDisplayMetrics.widthPixels;
            screenHeight = localDisplayMetrics.heightPixels;
        }
        return screenWidth;
    }

    /**
     * Mirror of getScreenWidth keyed on the cached height; either getter fills both fields.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return -1;
        }
        if (screenHeight == 0) {
            final DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            screenWidth = localDisplayMetrics.widthPixels;
            screenHeight = localDisplayMetrics.heightPixels;
        }
        return screenHeight;
    }

    /**
     * Returns the _data column of the first row the content resolver gives for uri. A null cursor
     * gives the Uri's path, and any exception gives the Uri's full string form instead.
     */
    public static String resolveFilePath(BlenderActivity activity, Uri uri) {
        String fileName = "";
        try {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            }
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            fileName = cursor.getString(idx);
            cursor.close();
        } catch (final Exception e) {
            fileName = uri.toString();
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Context-based twin of resolveFilePath, with the same fallbacks.
     */
    public static String resolveFilePathFromContext(Context context, Uri uri) {
        String fileName = "";
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            }
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            fileName = cursor.getString(idx);
            cursor.close();
        } catch (final Exception e) {
            fileName = uri.toString();
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Draws the whole source into a new ARGB_8888 bitmap of exactly the requested size, stretching
     * it without keeping the aspect ratio, with filtering and dithering. On an exception, such as
     * a zero width making createBitmap throw, the original bitmap is returned unchanged, so its
     * size may differ from the one asked for.
     */
    public static Bitmap resizeBitmap(Bitmap largeIcon, int widthNeeded, int heightNeeded) {
        try {
            final Bitmap processedImage = Bitmap.createBitmap(widthNeeded, heightNeeded, Bitmap.Config.ARGB_8888);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            new Canvas(processedImage).drawBitmap(largeIcon, new Rect(0, 0, largeIcon.getWidth(), largeIcon.getHeight()), new Rect(0, 0, widthNeeded, heightNeeded), paint);
            return processedImage;
        } catch (Exception localException) {
            localException.printStackTrace();
            return largeIcon;
        }
    }


    /**
     * Reads a system property as a decimal long. A missing property, or a SecurityException while
     * reading it, gives defaultValue. A value that is not a valid long, or one outside
     * minValue..maxValue, throws IllegalStateException with the key and value in the message.
     */
    public static final long getSystemLongProperty(String key, long defaultValue, long minValue, long maxValue) {
        int flags = Flags.value;
        String propValue = null;
        try {
            propValue = System.getProperty(key);
        } catch (final SecurityException e) {
        }
        if (propValue != null) {
            RadixCheck.check(10);
            Long v = null;
            int length = propValue.length();
            // Every rejection, including an empty string, breaks out of this labelled block with v
            // still null, and the check after it turns that into an exception.
            parse:
            if (length != 0) {
                int start = 0;
                char c_1 = propValue.charAt(0);
                // limit is the lowest value the accumulator may reach: -Long.MAX_VALUE for
                // positive input, and Long.MIN_VALUE once a minus sign is seen.
                long limit = -9223372036854775807L;
                int negative;
                // Only characters below '0' are taken as a sign. A lone sign, or any such
                // character other than '-' or '+', rejects the value, while '+' is skipped and
                // clears negative.
                if (c_1 < '0') {
                    negative = 1;
                    if (length == 1) {
                        break parse;
                    }
                    if (c_1 == '-') {
                        limit = Long.MIN_VALUE;
                        start = 1;
                    } else {
                        if (c_1 != '+') {
                            break parse;
                        }
                        start = 1;
                        negative = 0;
                    }
                } else {
                    negative = 0;
                }
                // digits are accumulated as a negative number to cover Long.MIN_VALUE
                long res = 0L;
                // placeholder bound, replaced by limit / 10 on the first check that reaches it
                long multmin = -256204778801521550L;
                while (true) {
                    if (start >= length) {
                        // res holds the negated magnitude, so it is returned as it is for negative
                        // input and negated otherwise; "-42" ends with res -42 and gives -42, and
                        // "42" gives 42.
                        v = negative != 0 ? res : -res;
                        break parse;
                    }
                    int digit = Character.digit((int) propValue.charAt(start), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // res must not fall below limit / 10 before being multiplied by ten. The first
                    // time it falls below the placeholder, the real bound is computed and checked
                    // again, and a second drop rejects the value.
                    if (res < multmin) {
                        if (multmin != -256204778801521550L) {
                            break parse;
                        }
                        multmin = limit / 10;
                        if (res < multmin) {
                            break parse;
                        }
                    }
                    long shifted = res * 10;
                    // shifted - digit must stay at or above limit. For "9223372036854775808", the
                    // last step has shifted -9223372036854775800 against limit + 8 =
                    // -9223372036854775799, so it is rejected, while "-9223372036854775808" passes
                    // with limit Long.MIN_VALUE.
                    if (shifted < limit + digit) {
                        break parse;
                    }
                    res = shifted - digit;
                    start++;
                }
            }
            if (v == null) {
                throw new IllegalStateException("System property '" + key + "' has unrecognized value '" + propValue + '\'');
            }
            long value = v.longValue();
            // Both bounds are inclusive.
            if (minValue <= value && value <= maxValue) {
                return value;
            } else {
                throw new IllegalStateException("System property '" + key + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + '\'');
            }
        } else {
            return defaultValue;
        }

    }

    public static int getSystemIntProperty(String key, int defaultValue, int minValue, int maxValue, int mask) {
        // Mask bit 4 forces the minimum to 1, and bit 8 forces the maximum to Integer.MAX_VALUE.
        // For example, mask 12 accepts 1..Integer.MAX_VALUE. Because both bounds are ints, any
        // value that passes the range check fits the cast.
        return (int) getSystemLongProperty(key, defaultValue, ((mask & 4) != 0 ? 1 : minValue), ((mask & 8) != 0 ? Integer.MAX_VALUE : maxValue));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // declared RuntimeException return lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
