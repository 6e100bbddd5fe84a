// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package com.google.android.gms.internal.ads;

public class Rt {
    public Rt(Object options, int version) {
    }
}
