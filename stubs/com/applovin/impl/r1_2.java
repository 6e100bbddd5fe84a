// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class r1_2 {
    public static void o(r1_2 t, b_2 b, g4 g) {
    }
}
