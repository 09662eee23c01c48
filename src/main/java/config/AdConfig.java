package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import d8.ResourceItem;

/** Global ad, purchase and remote-config state shared by the screens. */
public final class AdConfig {

    public static boolean adsDisabled, appOpenBlocked, resumeAdBlocked, resumeAdsDisabled;
    public static boolean isPurchased, adInProgress, splashActive, splashPending;
    public static boolean pickingImages, hideOverlayOnResult, enabled, exitDialogShown, moreAppsDisabled;
    public static boolean fetchFirstApps = true, fetchNewApps = true, fetchTrendingApps = true, fetchMoreApps = true;

    public static int adNetwork, secondaryAdNetwork, bannerAdNetwork, interstitialAdNetwork, nativeAdNetwork, rewardedAdNetwork;
    public static int bannerIntervalSec, interstitialIntervalSec, nativeIntervalSec, appOpenIntervalSec, rewardedIntervalSec, splashIntervalSec;

    public static String admobAppOpenId, appLovinAppOpenId, appName, appId;
    public static String appOpenAdUnitId, interstitialAdUnitId, bannerAdUnitId, nativeAdUnitId, rewardedAdUnitId, splashAdUnitId;
    public static String updateVersion, paramKey, paramValue, privacyPolicyUrl;
    public static String stickersKey = "stickers_data", fontDataKey = "fonts_data", dataKey = "bgs_data";

    public static ArrayList<ResourceItem> mainApiData = new ArrayList<>();
    public static ArrayList firstApps, newApps, trendingApps, moreApps;
    public static ArrayList entries = new ArrayList();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
