// Stand-in for the AppLovin SDK's AppLovinFullscreenActivity (not served); compile-only, reached only from library branches.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void b(AppLovinFullscreenActivity a) {
    }

    public static void c(AppLovinFullscreenActivity a, Long time) {
    }

    public static void a(AppLovinFullscreenActivity a, com.applovin.impl.h2_2 h) {
    }
}
