// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import java.util.List;
import results.ResultCallback;

public class a1_2 {
    public static void c(a1_2 t, com.applovin.impl.sdk.ad.b_2 ad, ResultCallback cb) {
    }

    public static void a(a1_2 t, List ads, ResultCallback cb) {
    }
}
