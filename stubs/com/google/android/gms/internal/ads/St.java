// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class St implements F1.e {
    public St(int version, F1.b_2 callbacks, F1.c_2 failures, Context context, Looper looper) {
    }

    public Object t() {
        return null;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public void l() {
    }
}
