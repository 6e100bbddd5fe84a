// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk;

public class l_2 {
    public static void b(l_2 t) {
    }
}
