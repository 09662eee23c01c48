/*
 * Bridges Google's load callback to GoogleAppOpenManager by writing the manager's public fields
 * directly. On success it stores the loaded ad, clears the loading flag and records the load time
 * that isAdAvailable measures the ad's age against.
 */
package appopen;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load result of a Google app open ad: keeps the loaded ad on the manager and clears its loading
 * flag either way.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final GoogleAppOpenManager manager;
    public final Activity activity;

    public AppOpenLoadCallback(GoogleAppOpenManager googleAppOpenManager, Activity activity) {
        this.manager = googleAppOpenManager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.manager.appOpenAd = appOpenAd;
        this.manager.isLoadingAd = false;
        this.manager.loadTime = System.currentTimeMillis();
    }

    /**
     * On failure, appOpenAd and loadTime keep their previous values; only the loading flag is
     * reset so a later load may start.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.isLoadingAd = false;
    }
}
