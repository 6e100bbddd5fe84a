// Stand-in for the AppLovin adapter's AppLovinAdapterAdViewListener (not served); compile-only, reached only from library branches.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener t, AppLovinAd ad) {
    }
}
