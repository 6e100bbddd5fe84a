// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 t, AppLovinNativeAdImpl ad) {
    }
}
