// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class a3_2 {
    public static Object h(v4 value) {
        return null;
    }
}
