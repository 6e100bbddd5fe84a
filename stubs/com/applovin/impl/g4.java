// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class g4 {
    public static void a(g4 t, Executor executor, b_2 b) {
    }

    public static class b_2 {
    }
}
