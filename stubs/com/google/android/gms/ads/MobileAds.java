// Stand-in for AdMob's MobileAds (no network): initialize reports a ready status on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        j1.a_2 adapter = new j1.a_2() {
            @Override
            public String getDescription() {
                return "stand-in, no ads served";
            }

            @Override
            public int a() {
                return 0;
            }
        };
        Map<String, j1.a_2> adapters = Collections.singletonMap("com.google.android.gms.ads.MobileAds", adapter);
        // Unlike the real MobileAds, this stub initializes nothing and just posts a fixed
        // one-entry map.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
    }
}
