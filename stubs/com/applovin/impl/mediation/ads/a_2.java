// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
