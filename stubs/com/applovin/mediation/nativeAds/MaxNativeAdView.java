// Stand-in for the AppLovin MAX native ad view (not served); compile-only, reached only from library branches.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView t) {
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
