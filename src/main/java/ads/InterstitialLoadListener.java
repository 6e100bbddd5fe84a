/*
 * Receives the result of an AdMob interstitial load for one InterstitialAdManager. On failure it
 * clears the manager's loaded flag and stored ad, then starts an AppLovin load. On success it
 * marks the manager loaded, stores the ad for showInterstitial and attaches an AdEventListener, so
 * later close, error or open events reset that state.
 */
package ads;

import android.os.RemoteException;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.internal.ads.Ba;

import f1.j_2;

import l1.L_2;
import l1.t_2;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadListener extends q1.b_2 {
    public final InterstitialAdManager owner;

    public InterstitialLoadListener(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void b(j_2 error) {
        InterstitialAdManager manager = this.owner;
        // Clearing both lets loadInterstitial try AdMob again and makes showInterstitial use the
        // AppLovin ad when it is ready.
        manager.registered = false;
        manager.listenerMap = null;
        Intrinsics.checkNotNullParameter("AdMob Touchpad Activity load failed: " + error.c, "msg");
        // Fall back to AppLovin when AdMob fails.
        ((MaxInterstitialAd) manager.adObject).loadAd();
    }

    @Override
    public final void d(Object o) {
        q1.a_2 ad = (q1.a_2) o;
        Intrinsics.checkNotNullParameter(ad, "ad");
        InterstitialAdManager manager = this.owner;
        // registered true blocks further AdMob requests in loadInterstitial until an
        // AdEventListener callback clears it.
        manager.registered = true;
        manager.listenerMap = ad;
        AdEventListener listener = new AdEventListener(manager);
        Ba ba = (Ba) ad;
        try {
        	RemoteException throwable = null;
            if (throwable != null) {
                throw throwable;
            }
            L_2 callback = ba.c;
            // The event listener is attached only when the ad's c field is set; otherwise the ad
            // is kept but its events do not reach the manager.
            if (callback != null) {
                callback.t3(new t_2(listener));
            }
        } catch (RemoteException exception) {
            p1.j_2.k("#007 Could not call remote method.", exception);
        }
    }
}
