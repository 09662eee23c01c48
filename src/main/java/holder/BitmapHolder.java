/*
 * Process-wide static state shared between screens; each field keeps its last value until some
 * screen overwrites or clears it.
 */
package holder;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Static hand-off between screens: the picked or captured image, the chosen home option or the
 * screen that marked itself on resume (mode), and the last saved or selected image file.
 */
public final class BitmapHolder {

    /**
     * Set by ActionResultCallback before the crop screen opens, and cleared by PickImageCallback
     * once it takes the bitmap.
     */
    public static Bitmap bitmap;
    public static Uri imageUri;
    public static String imageUriString;
    public static int mode;
    public static String imagePath;
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static boolean forceSquare;
    public static boolean forEditor;
    public static boolean imagePicked;
    // The sticker packs in assets/stickers2 and the fonts in assets/fonts.
    public static int builtInPackCount = 1;
    public static int bundledCount = 1;
}
