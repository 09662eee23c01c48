// Stand-in for AppLovin MAX's MaxAd (the stand-in never loads one).
package com.applovin.mediation;

public interface MaxAd {
}
