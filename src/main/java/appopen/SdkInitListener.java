/*
 * Supplies AppLovin's initialization call with a listener whose empty method ignores the returned
 * configuration.
 */
package appopen;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin start-up listener; nothing waits for it.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
