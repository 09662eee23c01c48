/*
 * Keeps one MaxAppOpenAd, created on the first load and reused afterwards, and acts as its
 * listener so that SDK events drive the state. isLoadingAd blocks overlapping loads until
 * onAdLoaded or onAdLoadFailed clears it. isShowingAd blocks a second show until the ad is hidden
 * or fails to display, and both of those events go through finishShow. The callback passed to a
 * show waits in pendingCallback until then, and every finished show starts loading the next ad.
 */
package appopen;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import config.AdConfig;

import photo.editor.oldify.MyApplication;

/**
 * Loads and shows AppLovin MAX app open ads. The callback of a show runs when the ad is hidden or
 * fails to display, or at once when no ad is ready.
 */
public final class AppLovinAppOpenManager implements MaxAdListener {
    public final MyApplication application;
    public MaxAppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public ShowCompleteCallback pendingCallback;

    public AppLovinAppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
    }

    public final boolean isAdAvailable() {
        return this.appOpenAd != null && this.appOpenAd.isReady();
    }

    public final void loadAd() {
        // No load starts while one is in flight or while a ready ad is already held, so repeated
        // calls cost nothing.
        if (this.isLoadingAd || isAdAvailable()) {
            return;
        }
        this.isLoadingAd = true;
        if (this.appOpenAd == null) {
            this.appOpenAd = new MaxAppOpenAd(AdConfig.appOpenAdUnitId, this.application);
            this.appOpenAd.setListener(this);
        }
        this.appOpenAd.loadAd();
    }

    public final void showAdIfAvailable(Activity activity, ShowCompleteCallback showCompleteCallback) {
        // A call made while an ad is on screen returns without ever running its callback.
        if (this.isShowingAd) {
            return;
        }
        // With no ready ad the caller is not kept waiting: its callback runs now and a load starts
        // for next time.
        if (!isAdAvailable()) {
            showCompleteCallback.onComplete();
            loadAd();
            return;
        }
        this.pendingCallback = showCompleteCallback;
        this.isShowingAd = true;
        this.appOpenAd.showAd();
    }

    // Runs the waiting callback once and asks for the next ad.
    public final void finishShow() {
        this.isShowingAd = false;
        ShowCompleteCallback callback = this.pendingCallback;
        this.pendingCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
        loadAd();
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        this.isLoadingAd = false;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        this.isLoadingAd = false;
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        finishShow();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        finishShow();
    }
}
