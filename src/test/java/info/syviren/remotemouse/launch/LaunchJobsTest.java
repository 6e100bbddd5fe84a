package info.syviren.remotemouse.launch;

import static info.syviren.remotemouse.launch.LaunchTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import ads.InterstitialAdManager;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.UserMessagingPlatform;
import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.TouchpadTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J1-J4, each through the app as launched from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void j1_launchAsksConsentStartsBothSdksThenOpensStartScreen() {
        ActivityController<LoadingActivity> c = launch();
        LoadingActivity loading = c.get();
        assertEquals(1, ((Controller) app()).startedActivities);
        assertEquals(1, UserMessagingPlatform.updateRequests);
        assertNull(next(loading));
        idle();
        assertEquals(StartScreenActivity.class.getName(), next(loading));
        assertTrue(loading.isFinishing());
        assertNotNull(TouchpadActivity.interstitialAd);
        assertTrue(InterstitialAdManager.adMobInitialized);
        assertFalse(InterstitialAdManager.useAppLovin);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app()));
    }

    @Test
    public void j2_insufficientConsentShowsDialogAndDeclineGoesOnWithAppLovinOnly() {
        UserMessagingPlatform.updateStatus = 2;
        tcf("1", "", bits(755), "");
        ActivityController<LoadingActivity> c = launch();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(prefs().getBoolean("user_selected_show_ads", true));
        assertNull(next(c.get()));
        dialog.findViewById(R.id.consent_decline_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(StartScreenActivity.class.getName(), next(c.get()));
        assertTrue(InterstitialAdManager.useAppLovin);
        assertFalse(InterstitialAdManager.adMobInitialized);
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app()));
    }

    @Test
    public void j3_lastStopMarksBackgroundAfter500msAndTouchpadShowsConnectingAgain() {
        ActivityController<TouchpadActivity> pad = TouchpadTesting.openConnected("PC", "00:11:22:33:44:55");
        TouchpadActivity activity = pad.get();
        assertNull(activity.getConnectingDialog());
        pad.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(Controller.wentToBackground);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(Controller.wentToBackground);
        pad.restart();
        assertTrue(activity.getConnectingDialog().isShowing());
    }

    @Test
    public void j4_interstitialsLoadThroughStandInsWithAppLovinFallbackUnlessPremium() {
        ActivityController<LoadingActivity> c = launch();
        idle();
        ActivityController<StartScreenActivity> start =
                Robolectric.buildActivity(StartScreenActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        assertEquals(1, q1.a_2.loadRequests);
        idle();
        assertEquals(1, MaxInterstitialAd.loadRequests);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        assertEquals(2, q1.a_2.loadRequests);
        assertEquals(2, MaxInterstitialAd.loadRequests);
        settings.pause().stop().destroy();
        idle();
        assertEquals(2, MaxInterstitialAd.loadRequests);
        app().getSharedPreferences("AppPrefs", 0).edit().putBoolean("premiumOn", true).commit();
        start.pause().stop().restart();
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
        idle();
        assertEquals(2, q1.a_2.loadRequests);
        assertEquals(2, MaxInterstitialAd.loadRequests);
    }
}
