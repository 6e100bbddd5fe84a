// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class y7 {
    public static void f(y7 t, com.applovin.impl.sdk.network.e request, AppLovinPostbackListener listener) {
    }
}
