package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.media.SoundPool;

import ads.TargetMode;

import java.nio.MappedByteBuffer;

/**
 * App state kept under this library name: the once-per-process settings caches, the touchpad's
 * sound pool and the mouse button bit. The same name is also the library's action-bar handle
 * ({@link #Q()}) and emoji loader callback ({@link #J}, {@link #F}, {@link #C}); those members
 * exist only so the library branches compile. Instances come only from subclasses.
 */
public abstract class m0_2 {
    /** Cached "soundOn"; null until read. */
    public static Boolean a;
    /** Cached "vibrationOn"; null until read. */
    public static Boolean b;
    /** Cached "keyboardMode"; null until read. */
    public static TargetMode c;
    /** The touchpad's sound pool (click and alert samples). */
    public static SoundPool d;
    /** Sample ids of the click and alert sounds. */
    public static int e_2;
    public static int f_3;
    /** Whether the click / alert sample finished loading. */
    public static boolean g;
    public static boolean h_2;

    /** Sets (pressed) or clears bit 0, the left button, of a mouse report's button byte. */
    public static void S(byte[] report, boolean pressed) {
        if (pressed) {
            report[0] = (byte) (report[0] | 1);
        } else {
            report[0] = (byte) (report[0] & ~1);
        }
    }

    /** Library side (font mapping); not used by the app. */
    public static MappedByteBuffer C(Context context, Object handle) {
        return null;
    }

    /** Library side (action bar set-up); the g.h stand-in's subclass overrides it. */
    public void Q() {
    }

    /** Library side (emoji metadata loaded); no-op here. */
    public void J(Object metadata) {
    }

    /** Library side (emoji metadata failed); no-op here. */
    public void F(Throwable throwable) {
    }
}
