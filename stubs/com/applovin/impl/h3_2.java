// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

public class h3_2 {
    public interface a_2 {
    }
}
