// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk;

public class i {
    public static void b(a_2 t, int value) {
    }

    public static class a_2 {
    }
}
