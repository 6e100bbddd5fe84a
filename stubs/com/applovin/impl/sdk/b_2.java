// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 t) {
    }
}
