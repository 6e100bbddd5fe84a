// Stand-in for an obfuscated library type that plays two roles here: AppCompat's action bar (Q(), through the g.h stand-in) and an emoji2 metadata-loader callback (J, F and the static file mapper C); compile-only but for Q().
package com.google.android.gms.internal.play_billing;

import android.content.Context;

import java.nio.MappedByteBuffer;

public abstract class m0_2 {
    public static MappedByteBuffer C(Context context, Object handle) {
        return null;
    }

    /** Action bar set-up; the g.h stand-in's subclass overrides it. */
    public void Q() {
    }

    public void J(Object metadata) {
    }

    public void F(Throwable throwable) {
    }
}
