// Stand-in for the AppLovin SDK's AppLovinNativeAdImpl (not served); compile-only, reached only from library branches.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.v4;

public class AppLovinNativeAdImpl {
    public static Object u(v4 value) {
        return null;
    }
}
