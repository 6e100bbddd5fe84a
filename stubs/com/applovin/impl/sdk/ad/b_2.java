// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4;

public class b_2 {
    public static Object I(v4 value) {
        return null;
    }

    public static Object J(v4 value) {
        return null;
    }

    public static Object u(v4 value) {
        return null;
    }

    public static Object z(v4 value) {
        return null;
    }

    public static Object H(v4 value) {
        return null;
    }

    public static Object E(v4 value) {
        return null;
    }

    public static Object K(v4 value) {
        return null;
    }
}
