// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class q4 {
    public static class a_2 {
    }
}
