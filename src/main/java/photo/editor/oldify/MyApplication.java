/*
 * Application class that starts the Google Mobile Ads and AppLovin SDKs at launch, records the
 * latest started activity through activity callbacks, and asks an app-open manager to show an ad
 * whenever the process returns to the foreground. Static AdConfig flags gate each path:
 * isPurchased and the blocking flags suppress ads, and adNetwork 1 or 3 selects the Google manager
 * while any other value selects AppLovin. The two manager fields are public and are never assigned
 * here, so every path null-checks them and skips or completes immediately when they are null.
 */
package photo.editor.oldify;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Objects;

import config.AdConfig;

import callback.StatusPickerCallback;

import app.core.CallbackAdapter;

import state.SharedAdState;

import appopen.AppLovinAppOpenManager;
import appopen.AppOpenLoadCallback;
import appopen.GoogleAppOpenManager;
import appopen.InitCompleteListener;
import appopen.SdkInitListener;
import appopen.ShowCompleteCallback;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Created in the constructor, so it exists before any lifecycle callback runs.
     */
    public final SharedAdState sharedAdState;
    /**
     * Null until assigned from outside this class; each use below checks for null first.
     */
    public AppLovinAppOpenManager appLovinAdManager;
    public GoogleAppOpenManager googleAdManager;
    /**
     * Last started activity, passed to the managers for display; it stays null until an activity
     * has started.
     */
    public Activity currentActivity;

    public MyApplication() {
        this.sharedAdState = new SharedAdState();
    }

    /**
     * Process-level create from the lifecycle observer, distinct from Application.onCreate()
     * below, which does all setup.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lphoto/editor/oldify/MyApplication;->onCreate()V");
        // The DexBridge hook runs before super.onCreate() and ahead of all SDK setup.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Registered before SDK setup so that activity callbacks are received from the very first
        // activity.
        registerActivityLifecycleCallbacks(this);
        Objects.toString(MobileAds.getVersion());
        // Both ad SDKs are started whatever adNetwork is; each reports completion to its own
        // listener object.
        MobileAds.initialize(this, new InitCompleteListener());
        // The mediation provider is set before initializeSdk on the next line so the SDK starts
        // with it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener());
        // Observes the whole process, so onStart below fires when the app comes to the foreground
        // rather than once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }


    @Override
    public final void onPause(LifecycleOwner owner) {

    }


    /**
     * The callback fires immediately when the app is purchased or app open ads are blocked. Otherwise
     * it is handed to the chosen manager, and if that manager is null it fires at once too.
     */
    public final void showAd(Activity activity, ShowCompleteCallback showCompleteCallback) {
        if (AdConfig.isPurchased || AdConfig.appOpenBlocked) {
            showCompleteCallback.onComplete();
            return;
        }
        // Networks 1 and 3 use Google app open ads, all others AppLovin
        if (AdConfig.adNetwork == 1 || AdConfig.adNetwork == 3) {
            GoogleAppOpenManager googleAppOpenManager = this.googleAdManager;
            if (googleAppOpenManager != null) {
                googleAppOpenManager.showAdIfAvailable(activity, showCompleteCallback);
                return;
            }
            showCompleteCallback.onComplete();
            return;
        }
        AppLovinAppOpenManager appLovinAppOpenManager = this.appLovinAdManager;
        if (appLovinAppOpenManager != null) {
            appLovinAppOpenManager.showAdIfAvailable(activity, showCompleteCallback);
            return;
        }
        showCompleteCallback.onComplete();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Purchased users skip all app-open ad loading.
        if (AdConfig.isPurchased) {
            return;
        }
        if (AdConfig.adNetwork == 1 || AdConfig.adNetwork == 3) {
            GoogleAppOpenManager googleAppOpenManager = this.googleAdManager;
            // Nothing to load when there is no Google manager or it already holds an ad.
            if (googleAppOpenManager == null || googleAppOpenManager.isAdAvailable()) {
                return;
            }
            if (googleAppOpenManager.isLoadingAd) {
                Activity activity2 = this.currentActivity;
                if (googleAppOpenManager.isLoadingAd || googleAppOpenManager.isAdAvailable()) {
                    return;
                }
                googleAppOpenManager.isLoadingAd = true;
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(activity2, AdConfig.appOpenAdUnitId, request, new AppOpenLoadCallback(googleAppOpenManager, activity2));
                return;
            }
            return;
        }
        AppLovinAppOpenManager appLovinAppOpenManager = this.appLovinAdManager;
        // Continues only when an AppLovin manager exists, holds no ad and is flagged as loading.
        if (appLovinAppOpenManager == null || appLovinAppOpenManager.isAdAvailable() || !appLovinAppOpenManager.isLoadingAd) {
            return;
        }
        Activity activity3 = this.currentActivity;
        if (appLovinAppOpenManager.isLoadingAd || appLovinAppOpenManager.isAdAvailable()) {
            return;
        }
        appLovinAppOpenManager.isLoadingAd = true;
        MaxAppOpenAd maxAppOpenAd = new MaxAppOpenAd(AdConfig.appOpenAdUnitId, activity3);
        appLovinAppOpenManager.appOpenAd = maxAppOpenAd;
        // The manager becomes the listener before loadAd() so it receives the load result.
        maxAppOpenAd.setListener(appLovinAppOpenManager);
        appLovinAppOpenManager.appOpenAd.loadAd();
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // currentActivity is updated when either manager exists and is not showing; for example,
        // with no Google manager and AppLovin showing an ad, it keeps the previous activity.
        GoogleAppOpenManager googleAppOpenManager = this.googleAdManager;
        if (googleAppOpenManager == null || googleAppOpenManager.isShowingAd) {
            AppLovinAppOpenManager appLovinAppOpenManager = this.appLovinAdManager;
            if (appLovinAppOpenManager == null || appLovinAppOpenManager.isShowingAd) {
                return;
            }
        }
        this.currentActivity = activity;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Four flags each veto the foreground ad, so a purchased user with no blocks still returns
        // at the second check.
        if (AdConfig.appOpenBlocked || AdConfig.resumeAdBlocked) {
            return;
        }
        if (AdConfig.resumeAdsDisabled || AdConfig.isPurchased) {
            return;
        }
        if (AdConfig.adNetwork == 1 || AdConfig.adNetwork == 3) {
            GoogleAppOpenManager googleAppOpenManager = this.googleAdManager;
            if (googleAppOpenManager != null) {
                // The Google branch shows without checking isShowingAd, while the AppLovin branch
                // below returns when that manager is already showing an ad.
                googleAppOpenManager.showAdIfAvailable(this.currentActivity, new CallbackAdapter(googleAppOpenManager, 8));
                return;
            }
            return;
        }
        AppLovinAppOpenManager appLovinAppOpenManager = this.appLovinAdManager;
        if (appLovinAppOpenManager == null || appLovinAppOpenManager.isShowingAd) {
            return;
        }
        appLovinAppOpenManager.showAdIfAvailable(this.currentActivity, new StatusPickerCallback(appLovinAppOpenManager, 8));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super.attachBaseContext(), before onCreate(), so classes from
        // secondary dex files are loadable during startup.
        MultiDex.install(this);
    }
}
