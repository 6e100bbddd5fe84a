// Stand-in for the AppLovin MAX native ad (not served); compile-only, reached only from library branches.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
