// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package com.google.android.gms.internal.ads;

public abstract class Ba extends q1.a_2 {
    public l1.L_2 c;
}
