// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class d6 {
    public static void c(Parcel parcel, Object value) {
    }
}
