// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class j3_2 {
    public static Object b(Long value) {
        return null;
    }
}
