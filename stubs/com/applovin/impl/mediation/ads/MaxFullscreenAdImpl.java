// Stand-in for the AppLovin SDK's MaxFullscreenAdImpl (not served); compile-only, reached only from library branches.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static void i(MaxFullscreenAdImpl t) {
    }

    public static class b_2 {
        public static void d(b_2 t) {
        }

        public static void a(b_2 t, String id, MaxError error) {
        }
    }
}
