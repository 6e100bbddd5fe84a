// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class d5 {
    public static void e(d5 t, r4 r, q4.a_2 a) {
    }
}
