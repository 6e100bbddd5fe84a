/*
 * Forwards ad lifecycle callbacks in one of two modes chosen by the constructor. In mode 0 it
 * resets the loaded-ad state on an InterstitialAdManager after a close, error or open. In mode 1
 * it passes close and open events from an adapter to the stored listener's b object through remote
 * calls. A RemoteException from those calls is logged and not rethrown.
 */
package ads;

import F1.v_2;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.vr;

import f1.p_2;

import r1.j_2;

public final class AdEventListener extends p_2 {
    /**
     * 0 when built for an InterstitialAdManager, 1 when built with an adapter listener; every
     * callback switches on it to know how to cast target.
     */
    public final int mode;
    public final Object target;

    public AdEventListener(InterstitialAdManager manager) {
        super();
        this.mode = 0;
        this.target = manager;
    }

    public AdEventListener(AbstractAdViewAdapter adapter, j_2 listener) {
        super();
        this.mode = 1;
        this.target = listener;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0: {
                InterstitialAdManager manager = (InterstitialAdManager) this.target;
                // Clearing registered lets the next loadInterstitial request a fresh AdMob ad;
                // listenerMap keeps the old ad, so showInterstitial can still use it.
                manager.registered = false;
                manager.getClass();
                return;
            }
            default: {
                // Mode 1 casts the stored listener to vr and forwards the close as H1 on its b
                // field, after passing the main-thread message to v_2.c.
                vr ad = (vr) ((j_2) this.target);
                ad.getClass();
                v_2.c("#008 Must be called on the main UI thread.");
                p1.j_2.d("Adapter called onAdClosed.");
                try {
                	RemoteException throwable = null;
                    if (throwable != null) {
                        throw throwable;
                    }
                    ((pb) ad.b).H1();
                } catch (RemoteException exception) {
                    p1.j_2.k("#007 Could not call remote method.", exception);
                }
                return;
            }
        }
    }

    @Override
    public void c(I2.c_2 error) {
        switch (this.mode) {
            case 0:
                ((InterstitialAdManager) this.target).registered = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void e() {
        switch (this.mode) {
            case 0: {
                InterstitialAdManager manager = (InterstitialAdManager) this.target;
                manager.registered = false;
                // Dropping the stored AdMob ad as well as the flag means showInterstitial will not
                // reuse it and can turn to the AppLovin ad instead.
                manager.listenerMap = null;
                manager.getClass();
                return;
            }
            default: {
                // Same path as the close case in mode 1, but the open is forwarded as R1.
                vr ad = (vr) ((j_2) this.target);
                ad.getClass();
                v_2.c("#008 Must be called on the main UI thread.");
                p1.j_2.d("Adapter called onAdOpened.");
                try {
                	RemoteException throwable = null;
                    if (throwable != null) {
                        throw throwable;
                    }
                    ((pb) ad.b).R1();
                } catch (RemoteException exception) {
                    p1.j_2.k("#007 Could not call remote method.", exception);
                }
                return;
            }
        }
    }
}
