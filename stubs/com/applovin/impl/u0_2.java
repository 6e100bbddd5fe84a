// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {
    public static void b(u0_2 t, q0_2 q, Activity activity) {
    }
}
