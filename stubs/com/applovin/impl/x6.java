// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class x6 {
    public static void b(com.applovin.impl.sdk.k_2 sdk, String id, com.applovin.impl.sdk.ad.b_2 ad) {
    }
}
