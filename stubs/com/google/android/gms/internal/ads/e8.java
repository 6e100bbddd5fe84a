// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class e8 {
    public static Z7 T3;
    public static Z7 Za;

    public static void a(Context context) {
    }
}
