// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class y3 {
    public static void j(y3 t, boolean value) {
    }
}
