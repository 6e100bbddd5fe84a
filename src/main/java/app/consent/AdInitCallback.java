/*
 * Callback object whose int kind, fixed at construction, selects what the dispatching methods do,
 * so one instance serves one role: UMP consent-form load failure, AppLovin SDK start-up, value
 * mapping or a backend-response hand-off. The consent and ad start-up paths share static state.
 * ConsentUtils.pendingCallback holds the LoadingActivity waiting for a consent decision.
 * InterstitialAdManager's static flags and pendingLoader decide when the interstitial manager is
 * built and the start screen opened. When no loader is registered yet, SDK start-up only records
 * startPending.
 */
package app.consent;

import ads.InterstitialAdManager;

import android.content.Intent;

import callbacks.ActivityCallbackHolder;
import callbacks.ConsentCallbackHolder;

import com.applovin.impl.a3_2;
import com.applovin.impl.h3_2;
import com.applovin.impl.j3_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

import t2.w_2;

import x0.j_2;
import x0.k_2;
import x0.l_2;
import kotlin.jvm.internal.Intrinsics;

public final class AdInitCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener,
                AppLovinSdk.SdkInitializationListener,
                p.a_2, h3_2.a_2, w_2, k_2 {
    /**
     * Chooses the branch in a(j_2, l_2) and b(Object); the consent, SDK and static methods ignore
     * it.
     */
    public final int kind;

    public AdInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(j_2 interfaceObject, l_2 backendResponse) {
        // Kinds 22 to 24 pass the backend response to one method each. Kind 25 and every other
        // kind call a no-argument method, b() or c().
        switch (this.kind) {
            case 25:
                (interfaceObject).b();
                return;
            case 24:
                (interfaceObject).d(backendResponse);
                return;
            case 23:
                (interfaceObject).f(backendResponse);
                return;
            case 22:
                (interfaceObject).a(backendResponse);
                return;
            default:
                (interfaceObject).c();
                return;
        }
    }

    public static void checkAcknowledgeResult(Q0.g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a non-zero code builds the failure message; code 0 leaves the method without
        // effect.
        if (billingResult.a != 0) {
            Intrinsics.checkNotNullParameter("Failed to acknowledge purchase. Code: " + billingResult.a, "msg");
        }
    }

    /** Outcome of scheduling an event: null on success. A failure is only reported. */
    public void onSchedule(Exception error) {
        if (error != null) {
            Intrinsics.checkNotNullParameter("Failed to schedule event: " + error.getMessage(), "msg");
        }
    }

    @Override
    public Object a(Object inputObj) {
        // Unchecked cast: the input must be a Long or null, otherwise a ClassCastException is
        // thrown before j3_2.b runs.
        return j3_2.b((Long) inputObj);
    }

    @Override
    public Object b(Object adValue) {
        // Each kind maps to one static extractor applied to the v4 value. Kind 7 and kinds outside
        // 6 to 19 fall to the native-ad default. A value that is not a v4 fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 6:
                return a3_2.h((v4) adValue);
            case 8:
                return q2_2.u((v4) adValue);
            case 9:
                return q2_2.y((v4) adValue);
            case 10:
                return q2_2.x((v4) adValue);
            case 11:
                return q2_2.v((v4) adValue);
            case 12:
                return q2_2.w((v4) adValue);
            case 13:
                return com.applovin.impl.sdk.ad.b_2.I((v4) adValue);
            case 14:
                return com.applovin.impl.sdk.ad.b_2.J((v4) adValue);
            case 15:
                return com.applovin.impl.sdk.ad.b_2.u((v4) adValue);
            case 16:
                return com.applovin.impl.sdk.ad.b_2.z((v4) adValue);
            case 17:
                return com.applovin.impl.sdk.ad.b_2.H((v4) adValue);
            case 18:
                return com.applovin.impl.sdk.ad.b_2.E((v4) adValue);
            case 19:
                return com.applovin.impl.sdk.ad.b_2.K((v4) adValue);
            default:
                v4 ad = (v4) adValue;
                return AppLovinNativeAdImpl.u(ad);
        }
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // A form that fails to load still releases the waiting loader. It is resolved with true,
        // the same value ConsentLoadTask passes for status 0 or 1. With no pending callback
        // nothing happens.
        if (ConsentUtils.pendingCallback != null) {
            ConsentCallbackHolder callback = ConsentUtils.pendingCallback;
            LoadingActivity l = (LoadingActivity) callback.activity;
            LoadingActivity.onConsentResolved(l, true);
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // Set before the checks, so AppLovin's start is recorded in shared static state even when
        // nothing else below runs.
        InterstitialAdManager.startPending = true;
        // Proceeds only when AppLovin is the chosen network or AdMob has already initialised, and
        // a LoadingActivity is waiting in pendingLoader.
        if (InterstitialAdManager.useAppLovin || InterstitialAdManager.adMobInitialized) {
            if (InterstitialAdManager.pendingLoader != null) {
                ActivityCallbackHolder loader = InterstitialAdManager.pendingLoader;
                LoadingActivity l = (LoadingActivity)(loader.target);
                String s = l.getString(R.string.admob_interstitial_unit_id);
                Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                String s2 = l.getString(R.string.applovin_interstitial_unit_id);
                Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
                // The manager gets the loader as its context plus the AdMob and AppLovin
                // interstitial unit ids. It is kept in a static field for later screens. This
                // happens before finish(), while the activity is still live.
                TouchpadActivity.interstitialAd = new InterstitialAdManager(s, s2, l);
                Intent intent = new Intent(l, StartScreenActivity.class);
                l.startActivity(intent);
                // The loader finishes after starting the start screen, so it is removed from the
                // back stack and Back does not return to it.
                l.finish();
            }
        }
    }
}
