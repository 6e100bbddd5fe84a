// Stand-in for the AppLovin MAX ad placer (not served); compile-only, reached only from library branches.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer t) {
    }

    public static void a(MaxAdPlacer t, int position) {
    }
}
