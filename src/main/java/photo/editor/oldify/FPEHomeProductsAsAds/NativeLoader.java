/*
 * Declares string getters that the native PhotoEditor library implements. A static block loads
 * that library when the class is first initialized. Every value comes from native code, and none
 * is defined in Java.
 */
package photo.editor.oldify.FPEHomeProductsAsAds;

public abstract class NativeLoader {

    static {
        // Exceptions and UnsatisfiedLinkError are caught here, so class initialization still
        // completes when loading fails.
        try {
            System.loadLibrary("PhotoEditor");
        } catch (Exception | UnsatisfiedLinkError e) {
        }
    }


    public static native String getAdData();

    public static native String getAppData();

    public static native String getApiService();



    public static native String getAppIdParamiterName();

    public static native String getBaseApi();


    public static native String getAppid();

    public static native String getAPIPrivateKey();

    public static native String getALGORITHM();

    public static native String getMODE();

    public static native String getIV();


    public static native String getMoreAppList();

    public static native String getEndOfDownloadCounterLink();

    public static native String getMainApisFilesForServerParameters();


    public static native String p1();

    public static native String p2();

}
