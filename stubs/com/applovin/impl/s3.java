// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class s3 {
    public static void d(s3 t, String id, Runnable r) {
    }

    public static void g(s3 t, View view, List list) {
    }
}
