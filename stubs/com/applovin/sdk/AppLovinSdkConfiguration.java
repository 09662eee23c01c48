// Stand-in for AppLovin's AppLovinSdkConfiguration (nothing to configure).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
