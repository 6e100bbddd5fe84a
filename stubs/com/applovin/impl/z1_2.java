// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl;

import java.util.List;

public class z1_2 {
    public static void b(z1_2 t, y1_2 y, List list) {
    }
}
