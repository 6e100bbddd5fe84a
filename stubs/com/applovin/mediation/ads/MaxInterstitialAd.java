// Stand-in for the AppLovin MAX SDK's interstitial ad (not served): loads report no fill, never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd {
    /** Test hook: loads requested so far, over all instances. */
    public static int loadRequests;

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadRequests++;
        MaxAdListener l = this.listener;
        if (l != null) {
            // No fill.
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, new MaxError() {
            }));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
        // Never ready: nothing to show.
    }
}
