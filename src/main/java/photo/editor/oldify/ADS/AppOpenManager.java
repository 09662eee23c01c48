/*
 * Implements both the AndroidX lifecycle observer and AppLovin MAX ad listener contracts, but
 * holds no state and acts on nothing, so attaching it to a lifecycle or an ad changes neither
 * lifecycle handling nor ad loading and display.
 */
package photo.editor.oldify.ADS;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Observes lifecycle events and listens to AppLovin ads. Every callback is empty.
 */
public class AppOpenManager implements DefaultLifecycleObserver, MaxAdListener {

    /**
     * Declared final, so a subclass cannot add lifecycle behaviour by overriding these methods.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }


    @Override
    public final void onResume(LifecycleOwner owner) {
    }


    /**
     * A load result, whether success or failure, is not recorded, so nothing here marks an ad as
     * ready.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {

    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
