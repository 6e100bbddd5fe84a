// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 t) {
    }
}
