/*
 * Holds at most one Google AppOpenAd at a time, loaded through AppOpenLoadCallback, which fills in
 * appOpenAd and loadTime. showAdIfAvailable puts a full-screen callback on the held ad, and both
 * dismissal and a show failure go to finishShow. finishShow drops the ad so it is never shown
 * twice, clears isShowingAd, runs the caller's callback and starts the next load.
 */
package appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AdConfig;

import photo.editor.oldify.MyApplication;

/**
 * Loads and shows Google app open ads. A shown or missing ad always ends with the callback, and a
 * new ad is requested for the next time.
 */
public final class GoogleAppOpenManager {
    public final MyApplication application;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    public GoogleAppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
    }

    // An ad is kept for at most four hours.
    public final boolean isAdAvailable() {
        // For example, an ad loaded at time T counts as available until T plus 14,400,000 ms. From
        // that moment the difference is no longer below the limit, so loadAd will fetch a fresh
        // ad.
        return this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 14400000L;
    }

    public final void loadAd(Activity activity) {
        if (this.isLoadingAd || isAdAvailable()) {
            return;
        }
        this.isLoadingAd = true;
        AppOpenAd.load(this.application, AdConfig.appOpenAdUnitId, new AdRequest.Builder().build(), new AppOpenLoadCallback(this, activity));
    }

    public final void showAdIfAvailable(final Activity activity, final ShowCompleteCallback showCompleteCallback) {
        if (this.isShowingAd) {
            return;
        }
        // A null activity is treated like a missing ad, so the callback still runs; the load that
        // follows uses the application context, not the activity.
        if (!isAdAvailable() || activity == null) {
            showCompleteCallback.onComplete();
            loadAd(activity);
            return;
        }
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                finishShow(activity, showCompleteCallback);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                finishShow(activity, showCompleteCallback);
            }
        });
        this.isShowingAd = true;
        this.appOpenAd.show(activity);
    }

    // The ad is used up: runs the callback and asks for the next ad.
    public final void finishShow(Activity activity, ShowCompleteCallback showCompleteCallback) {
        this.appOpenAd = null;
        this.isShowingAd = false;
        showCompleteCallback.onComplete();
        loadAd(activity);
    }
}
