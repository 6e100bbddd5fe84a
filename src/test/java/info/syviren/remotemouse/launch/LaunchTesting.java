package info.syviren.remotemouse.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import ads.InterstitialAdManager;
import app.consent.ConsentUtils;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.ump.UserMessagingPlatform;
import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches the app from its launcher intent, with the consent and ad stand-ins reset. */
final class LaunchTesting {
    private LaunchTesting() {}

    static void reset() {
        UserMessagingPlatform.updateStatus = 1;
        UserMessagingPlatform.statusAfterForm = 3;
        UserMessagingPlatform.updateFails = false;
        UserMessagingPlatform.formLoadFails = false;
        UserMessagingPlatform.updateRequests = 0;
        MaxInterstitialAd.loadRequests = 0;
        q1.a_2.loadRequests = 0;
        InterstitialAdManager.useAppLovin = false;
        InterstitialAdManager.adMobInitialized = false;
        InterstitialAdManager.startPending = false;
        InterstitialAdManager.pendingLoader = null;
        ConsentUtils.pendingCallback = null;
        TouchpadActivity.interstitialAd = null;
        Controller.wentToBackground = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The loading screen from the launcher intent, set up; the consent service has not answered yet. */
    static ActivityController<LoadingActivity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity a started, or null; consumes it. */
    static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** '1' at the given 1-based positions of a string of length n. */
    static String bits(int n, int... ones) {
        char[] c = new char[n];
        java.util.Arrays.fill(c, '0');
        for (int one : ones) {
            c[one - 1] = '1';
        }
        return new String(c);
    }

    /** IABTCF strings as the consent form stores them. */
    static void tcf(String purposes, String purposeLi, String vendors, String vendorLi) {
        prefs().edit().putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_PurposeLegitimateInterests", purposeLi)
                .putString("IABTCF_VendorConsents", vendors)
                .putString("IABTCF_VendorLegitimateInterests", vendorLi).commit();
    }

    /** Enough for personalised ads: purposes 1, 2, 7, 9, 10 consented, vendor 755 consented. */
    static void fullConsent() {
        tcf(bits(10, 1, 2, 7, 9, 10), "", bits(755, 755), "");
    }
}
