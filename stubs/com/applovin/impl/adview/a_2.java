// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void r(a_2 t, int value) {
    }

    public static void o(a_2 t, String a, String b) {
    }

    public static void a(a_2 t, MotionEvent event) {
    }

    public static void t(a_2 t, WebView view) {
    }

    public static void p(a_2 t, AppLovinAd ad) {
    }
}
