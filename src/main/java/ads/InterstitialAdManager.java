/*
 * Holds interstitial ad state plus helpers that reuse the same fields under different types. In
 * the interstitial role, receiver is the AdMob unit id and adObject the AppLovin ad. There
 * registered means an AdMob ad is loaded, and listenerMap holds that ad. loadInterstitial, the
 * load listener, the event listener and showInterstitial pass this state between them. Other roles
 * use receiver as a broadcast receiver, a connection client or a counter array, so each method
 * works only on an instance built by the matching constructor.
 */
package ads;

import callbacks.ActivityCallbackHolder;
import callbacks.ConsentCallbackHolder;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.internal.ads.Nt;
import com.google.android.gms.internal.ads.Rt;
import com.google.android.gms.internal.ads.St;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.d6;
import com.google.android.gms.internal.ads.e8;

import java.util.Arrays;
import java.util.WeakHashMap;

import l1.s_2;
import kotlin.jvm.internal.Intrinsics;

// Fields are shared by several roles, chosen by the constructor used.
public final class InterstitialAdManager implements F1.b_2, F1.c_2 {
    /**
     * Must be set before loadInterstitial takes the AdMob path; a null request fails the null
     * check, and the catch there turns it into a message.
     */
    public static f1.e adRequest;
    public static boolean adMobInitialized;
    public static boolean startPending;
    /**
     * When true, loading and showing go straight to the AppLovin ad and AdMob is skipped.
     */
    public static boolean useAppLovin;
    public static ActivityCallbackHolder pendingLoader;
    public boolean registered;
    public Object listenerMap;
    public final Object receiver;
    public Object adObject;
    public boolean enabled;

    // Screen state receiver registration.
    public InterstitialAdManager() {
		this.registered = false;
		this.listenerMap = new WeakHashMap();
		this.receiver = new J0.c_2(7, this);
	}

	// Play services client connection.
	public InterstitialAdManager(Context context, Looper looper, Nt options) {
		this.adObject = new Object();
		this.registered = false;
		this.enabled = false;
		this.listenerMap = options;
        this.receiver = new St(12800000, this, this, context, looper);
    }

	// Interstitial ads: AdMob unit id plus AppLovin fallback.
	public InterstitialAdManager(String adMobUnitId, String appLovinUnitId, Context context) {
		this.receiver = adMobUnitId;
		MaxInterstitialAd ad = new MaxInterstitialAd(appLovinUnitId);
		this.adObject = ad;
		// The AppLovin ad gets its listener once, as a ConsentCallbackHolder of kind 3 given this
		// manager.
		ad.setListener(new ConsentCallbackHolder(3, this));
	}

	// Per-slot active counters and change tracking.
	public InterstitialAdManager(int size) {
		this.receiver = new long[size];
		boolean[] flags = new boolean[size];
		this.listenerMap = flags;
		this.adObject = new int[size];
		// Counters start at zero and previous flags at false, so the first collectChangedStates
		// reports 1 for any slot already counted above zero.
		Arrays.fill((long[]) this.receiver, 0L);
		Arrays.fill(flags, false);
	}

	@Override
	public void H(D1.b_2 event) {
	}

    // Returns 1 for newly active, 2 for newly inactive, 0 for unchanged slots.
    public int[] collectChangedStates() {
		int[] changes;
		synchronized (this) {
			// Runs only when registered is set and enabled is clear, then flips both, so a second
			// call returns null until they are reset. Example: counters {3, 0} with previous
			// {false, true} give {1, 2} and previous becomes {true, false}.
			if (this.registered && !this.enabled) {
				int size = ((long[]) this.receiver).length;
				for (int i = 0; i < size; i++) {
					boolean active = ((long[]) this.receiver)[i] > 0L;
					boolean[] previous = (boolean[]) this.listenerMap;
					if (active != previous[i]) {
						((int[]) this.adObject)[i] = active ? 1 : 2;
					} else {
						((int[]) this.adObject)[i] = 0;
					}
					previous[i] = active;
				}
				this.enabled = true;
				this.registered = false;
				// Returns the internal array itself, so its contents change on the next successful
				// call.
				changes = (int[]) this.adObject;
			} else {
				changes = null;
			}
		}
		return changes;
	}

    public void loadInterstitial(Activity activity) {
        if (useAppLovin) {
            ((MaxInterstitialAd) this.adObject).loadAd();
        } else if (!this.registered) {
            try {
                String adId = (String) this.receiver;
                f1.e adRequest2 = adRequest;
                Intrinsics.checkNotNull(adRequest2);
                // The load result reaches InterstitialLoadListener, which stores the ad or falls
                // back to AppLovin.
                q1.a_2.a(activity, adId, adRequest2, new InterstitialLoadListener(this));
            } catch (Exception exception) {
                Intrinsics.checkNotNullParameter("Error loading AdMob Touchpad Activity interstitial: " + exception, "msg");
            }
        }
    }

    public void showInterstitial(Activity activity) {
		boolean useAppLovin = InterstitialAdManager.useAppLovin;
		// The cast happens before the branch, so this method needs an instance built with the
		// unit-id constructor.
		MaxInterstitialAd ad = (MaxInterstitialAd) this.adObject;
		if (useAppLovin) {
			if (ad.isReady()) {
				ad.showAd(activity);
			}
		} else {
			q1.a_2 adMob = (q1.a_2) this.listenerMap;
			if (adMob != null) {
				try {
					adMob.b(activity);
				} catch (Exception exception) {
					Intrinsics.checkNotNullParameter("Error showing AdMob Touchpad Activity interstitial: " + exception, "msg");
				}
			} else if (ad.isReady()) {
				try {
					ad.showAd(activity);
				} catch (Exception exception) {
					Intrinsics.checkNotNullParameter("Error showing AppLovin Touchpad Activity interstitial: " + exception, "msg");
				}
			}
		}
	}

    public synchronized void register(Context context) {
		if (this.registered) {
			return;
		}
		Context applicationContext = context.getApplicationContext();
		// Prefers the application context, falling back to the given context when
		// getApplicationContext returns null.
		this.adObject = applicationContext;
		if (applicationContext == null) {
			this.adObject = context;
		}
		e8.a((Context) this.adObject);
		Z7 enabledFlag = e8.T3;
		s_2 settings = s_2.d;
		// unregister later uses this value to choose between removing from the map and
		// unregistering from the context.
		this.enabled = ((Boolean) settings.c.a(enabledFlag)).booleanValue();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.SCREEN_ON");
		filter.addAction("android.intent.action.SCREEN_OFF");
		filter.addAction("android.intent.action.USER_PRESENT");
		Z7 screenFlag = e8.Za;
		// On API 33 and later, with the screen flag on, flag 4 is Context.RECEIVER_NOT_EXPORTED.
		if (((Boolean) settings.c.a(screenFlag)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
			((Context) this.adObject).registerReceiver((J0.c_2) this.receiver, filter, 4);
		} else {
			((Context) this.adObject).registerReceiver((J0.c_2) this.receiver, filter);
		}
		this.registered = true;
	}

    public void releaseResources() {
		// Locks adObject, the same monitor v holds when it calls this, so the disconnect cannot
		// interleave with the request sent there.
		synchronized (this.adObject) {
			F1.e client = (St) this.receiver;
			if (client.a() || client.g()) {
				client.l();
			}
			Binder.flushPendingCommands();
		}
	}

    public synchronized void unregister(Context context, J0.c_2 broadcastReceiver) {
		// When enabled, the receiver is only removed from the map; otherwise it is unregistered
		// from the given context.
		if (this.enabled) {
			((WeakHashMap) this.listenerMap).remove(broadcastReceiver);
		} else {
			context.unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
    public void s(int state) {
	}

	@Override
    public void v() {
		synchronized (this.adObject) {
			// enabled acts as a one-time latch, so a repeated callback sends nothing; exceptions
			// are discarded and the finally disconnects either way.
			if (!this.enabled) {
				this.enabled = true;
				try {
					P1.a_2 stub = (Vt) ((St) this.receiver).t();
					Rt request = new Rt(((Nt) this.listenerMap).d(), 1);
					Parcel parcel = stub.v();
					d6.c(parcel, request);
					stub.g1(parcel, 2);
				} catch (Exception exception) {
				} finally {
					this.releaseResources();
				}
			}
		}
	}
}
