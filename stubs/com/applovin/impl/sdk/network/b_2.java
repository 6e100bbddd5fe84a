// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void d(b_2 t) {
    }

    public static void e(b_2 t, d_2 request, AppLovinPostbackListener listener) {
    }
}
