/*
 * App-wide mutable static state: flags, ad network choices, intervals, unit ids and fetched lists
 * that the screens read and write directly, with no synchronization. The static block runs once,
 * when the class is first used, and fills the request parameter pair for the app lists.
 * isNetworkAvailable is the only method.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import models.ResourceItem;

import photo.editor.oldify.FPEHomeProductsAsAds.NativeLoader;

/** Global ad, purchase and remote-config state shared by the screens. */
public final class AdConfig {

    public static boolean appOpenBlocked, resumeAdBlocked, resumeAdsDisabled;
    public static boolean isPurchased, adInProgress, splashActive, splashPending;
    public static boolean pickingImages, hideOverlayOnResult, enabled, exitDialogShown, moreAppsDisabled;
    public static boolean fetchFirstApps = true, fetchNewApps = true, fetchTrendingApps = true, fetchMoreApps = true;

    public static int adNetwork, secondaryAdNetwork, bannerAdNetwork, interstitialAdNetwork, nativeAdNetwork, rewardedAdNetwork;
    public static int bannerIntervalSec, interstitialIntervalSec, nativeIntervalSec, appOpenIntervalSec, rewardedIntervalSec, splashIntervalSec;

    public static String appName, appId;
    public static String appOpenAdUnitId, interstitialAdUnitId, bannerAdUnitId, nativeAdUnitId, rewardedAdUnitId, splashAdUnitId;
    /**
     * privacyPolicyUrl points at a file in the app's own assets until something assigns another
     * value.
     */
    public static String updateVersion, paramKey, paramValue, privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
    public static String stickersKey = "stickers_data", fontDataKey = "fonts_data", dataKey = "bgs_data";

    /**
     * mainApiData and entries start as empty lists, while the four app lists stay null until
     * assigned, so code that reads those four must check for null.
     */
    public static ArrayList<ResourceItem> mainApiData = new ArrayList<>();
    public static ArrayList firstApps, newApps, trendingApps, moreApps;
    public static ArrayList entries = new ArrayList();

    static {
        // The app lists' request parameter (name and value) is a hidden string pair; without the
        // native library it falls back to "00" like the endpoints.
        try {
            // Because CipherUtil.decrypt always throws, paramKey and paramValue end as "00"
            // whenever this block completes. The catch also covers UnsatisfiedLinkError raised by
            // NativeLoader.
            paramKey = CipherUtil.decrypt(NativeLoader.getAppIdParamiterName());
            paramValue = CipherUtil.decrypt(NativeLoader.getAppid());
        } catch (Exception | UnsatisfiedLinkError e) {
            paramKey = "00";
            paramValue = "00";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both give false;
        // otherwise the result is whatever isConnected reports.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
