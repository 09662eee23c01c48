/*
 * Gives the Google Mobile Ads start-up call a listener whose completion method is empty, so the
 * initialization status is never inspected.
 */
package appopen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Google Mobile Ads start-up listener; nothing waits for it.
 */
public final class InitCompleteListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
