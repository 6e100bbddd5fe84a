// Stand-in for the AppLovin SDK's MaxAdViewImpl (not served); compile-only, reached only from library branches.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void m(MaxAdViewImpl t, a_2.a_3 a, com.applovin.impl.h h) {
    }
}
