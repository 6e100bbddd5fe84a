/*
 * Drives the app from its launcher intent through Robolectric and checks consent gathering, SDK
 * startup, the background timer, Bluetooth reconnect and interstitial loading, then checks
 * ConsentUtils.hasUserConsent against hand-built IABTCF strings. Static counters and flags on the
 * SDK test classes and app classes carry over between launches, so reset() clears them before each
 * test, and tests that launch more than once call it again in between. launch(), open() and next()
 * follow the chain of activities by taking each activity's next started intent. idle() and
 * idleMs() run the main looper so that posted and delayed work happens.
 */
package info.syviren.remotemouse.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import ads.InterstitialAdManager;
import app.consent.ConsentUtils;
import app.hid.HidProfileManager;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.UserMessagingPlatform;
import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.ShadowBluetoothHidDevice;
import info.syviren.remotemouse.testing.TouchpadTesting;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launch, consent, background and ads through the app as launched from its launcher, then the
 * rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Class name that next() returns when the start screen was the activity started.
     */
    private static final String START = StartScreenActivity.class.getName();
    /**
     * V755 is 755 characters with only position 755 set (index 754). ALL is "1100001011", so
     * purposes 1, 2, 7, 9 and 10 are set out of 10.
     */
    private static final String V755 = bits(755, 755), ALL = bits(10, 1, 2, 7, 9, 10);

    @Test
    public void launchAsksConsentStartsBothSdksThenOpensStartScreen() {
        // reset() left updateStatus at 1, so no consent form is involved and the default
        // preferences hold no TCF strings.
        ActivityController<LoadingActivity> c = launch();
        assertEquals(1, UserMessagingPlatform.updateRequests);
        assertTrue(c.get().isFinishing());
        assertNotNull(TouchpadActivity.interstitialAd);
        assertTrue(InterstitialAdManager.adMobInitialized);
        assertFalse(InterstitialAdManager.useAppLovin);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app()));
        // open() asserts that the finishing loading activity started StartScreenActivity, then
        // destroys the loading activity.
        open(c, StartScreenActivity.class);
        // The count stays at 1 across the hand-off from the loading screen to the start screen.
        assertEquals(1, ((Controller) app()).startedActivities);
    }

    @Test
    public void insufficientConsentDialogDeclineGoesOnWithAppLovinOnly() {
        // Status 2 makes the form required; statusAfterForm stays 3 from reset().
        UserMessagingPlatform.updateStatus = 2;
        // Only purpose 1 is set, and the vendor string is 755 zeros, so vendor 755 has no consent
        // and the insufficient-consent dialog appears.
        tcf(bits(10, 1), "", bits(755), "");
        LoadingActivity loading = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started while the dialog waits for an answer.
        assertNull(next(loading));
        assertFalse(prefs().getBoolean("user_selected_show_ads", true));
        dialog.findViewById(R.id.consent_decline_button).performClick();
        // Runs the work that the decline posts before the next activity is checked.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(START, next(loading));
        // Declining falls back to AppLovin, with AppLovin consent off and the other SDK left
        // uninitialized.
        assertTrue(InterstitialAdManager.useAppLovin);
        assertFalse(InterstitialAdManager.adMobInitialized);
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app()));
    }

    @Test
    public void backgroundAfter500msThenTouchpadReconnects() {
        ActivityController<TouchpadActivity> pad = TouchpadTesting.openConnected("PC", "00:11:22:33:44:55");
        BluetoothDevice host = HidProfileManager.hostDevice;
        // The touchpad leaves the foreground, which starts the background timer.
        pad.pause().stop();
        // At 499 ms the flag is still clear; it flips on the 500th millisecond, so the threshold
        // is inclusive.
        idleMs(499);
        assertFalse(Controller.wentToBackground);
        idleMs(1);
        assertTrue(Controller.wentToBackground);
        // The host drops while away: failure dialog.
        ShadowBluetoothHidDevice.connectionState(host, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        Dialog failed = pad.get().alertDialog;
        assertTrue(failed.isShowing());
        // Coming back dismisses the failure dialog and shows the connecting dialog in its place.
        pad.restart();
        assertFalse(failed.isShowing());
        assertTrue(pad.get().getConnectingDialog().isShowing());
        // The profile is offered again; resume restarts it and reconnects.
        ShadowBluetoothHidDevice.reset();
        // A fresh HID_DEVICE proxy is needed so that resume() can register the profile again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HID_DEVICE,
                ShadowBluetoothHidDevice.newProxy(app()));
        pad.resume();
        assertTrue(ShadowBluetoothHidDevice.registered());
        // The reconnect is delayed, so 2000 ms of looper time lets it reach the stored host
        // device.
        idleMs(2000);
        assertEquals(host, ShadowBluetoothHidDevice.lastConnect());
    }

    @Test
    public void interstitialsLoadWithAppLovinFallbackUnlessPremium() {
        ActivityController<StartScreenActivity> start = open(launch(), StartScreenActivity.class);
        idle();
        // Opening the start screen makes one load request through each path.
        assertEquals(1, q1.a_2.loadRequests);
        assertEquals(1, MaxInterstitialAd.loadRequests);
        settingsOpenAndClose(start);
        // Each round trip to settings adds two requests to each counter, taking them from 1 to 3.
        assertEquals(3, q1.a_2.loadRequests);
        assertEquals(3, MaxInterstitialAd.loadRequests);
        // premiumOn is kept in the "AppPrefs" file, not in the default preferences that hold the
        // consent strings.
        app().getSharedPreferences("AppPrefs", 0).edit().putBoolean("premiumOn", true).commit();
        settingsOpenAndClose(start);
        // With premium on, a further round trip loads nothing, so both counters stay at 3.
        assertEquals(3, q1.a_2.loadRequests);
        assertEquals(3, MaxInterstitialAd.loadRequests);
    }

    /**
     * On the start screen, touchpad_button leads to SettingsActivity, as open() asserts. Steps run
     * in back-navigation order: settings pauses, the start screen restarts and resumes, and only
     * then does settings stop and get destroyed.
     */
    private static void settingsOpenAndClose(ActivityController<StartScreenActivity> start) {
        start.get().findViewById(R.id.touchpad_button).performClick();
        ActivityController<SettingsActivity> settings = open(start, SettingsActivity.class);
        settings.pause();
        start.restart().resume();
        settings.stop().destroy();
        idle();
    }

    /**
     * Writes the four strings, then asks ConsentUtils through a LoadingActivity that is only
     * created, never started.
     */
    private boolean consent(String purposes, String purposeLi, String vendors, String vendorLi) {
        tcf(purposes, purposeLi, vendors, vendorLi);
        return ConsentUtils.hasUserConsent(Robolectric.buildActivity(LoadingActivity.class).create().get());
    }

    @Test
    public void hasUserConsent_purposeVendorRulesAndBounds() {
        assertTrue(consent(ALL, "", V755, ""));
        // Purpose 1 needs consent, not legitimate interest (LI).
        assertFalse(consent(bits(10, 2, 7, 9, 10), bits(10, 1), V755, V755));
        // No vendor 755 consent: false, even with its LI.
        assertFalse(consent(ALL, "", bits(755), V755));
        // Purposes 2, 7, 9, 10 pass by LI only with the vendor's LI bit.
        assertTrue(consent(bits(10, 1), bits(10, 2, 7, 9, 10), V755, V755));
        // Vendor LI without bit 755 makes the LI-only purposes fail.
        assertFalse(consent(bits(10, 1), bits(10, 2, 7, 9, 10), V755, bits(755)));
        // Purpose 10 has neither consent nor LI here.
        assertFalse(consent(bits(10, 1, 2, 7, 9), bits(10, 2, 7, 9), V755, V755));
        // Positions past the end read as '0'; longer strings are fine.
        assertFalse(consent("", "", "", ""));
        // Purpose 10 lies past the end of a 9-character string, so it reads as '0'.
        assertFalse(consent(bits(9, 1, 2, 7, 9), "", V755, ""));
        // A 754-character vendor string cannot reach position 755.
        assertFalse(consent(ALL, "", bits(754, 1), ""));
        // Extra characters after the positions that are checked are ignored.
        assertTrue(consent(ALL + "11", "", bits(800, 755), ""));
    }

    @Test
    public void consentOutcomesByStatusAndFailuresResolvedOnce() {
        // Obtained at the update: the IABTCF strings decide, no form.
        UserMessagingPlatform.updateStatus = 3;
        // The strings grant every required purpose and vendor 755, so no dialog is shown.
        fullConsent();
        LoadingActivity loading = launch().get();
        assertEquals(START, next(loading));
        // Resolved once only.
        Object loader = InterstitialAdManager.pendingLoader;
        // A second resolution, asking for the AppLovin fallback, must leave the loader, the SDK
        // choice and the navigation as they were.
        LoadingActivity.onConsentResolved(loading, false);
        idle();
        assertSame(loader, InterstitialAdManager.pendingLoader);
        assertFalse(InterstitialAdManager.useAppLovin);
        assertNull(next(loading));
        // Required: the form shows; enough consent at dismissal is stored.
        reset();
        UserMessagingPlatform.updateStatus = 2;
        // The form is shown and dismissed with status 3; the stored strings pass, so ads are
        // enabled and the start screen opens.
        assertEquals(START, next(launch().get()));
        assertTrue(prefs().getBoolean("user_selected_show_ads", false));
        // A failed info update or form load goes on as consented.
        reset();
        // A failed update is treated as consent, and the start screen still opens.
        UserMessagingPlatform.updateFails = true;
        assertEquals(START, next(launch().get()));
        reset();
        UserMessagingPlatform.formLoadFails = true;
        assertEquals(START, next(launch().get()));
        // A failed form load also leaves the non-AppLovin path in use.
        assertFalse(InterstitialAdManager.useAppLovin);
    }

    @Test
    public void retryAsksAgainAndResolvesWithTheNewAnswer() {
        UserMessagingPlatform.updateStatus = 2;
        // Vendor 755 is consented but only purpose 1 is set, so the insufficient-consent dialog
        // appears.
        tcf(bits(10, 1), "", V755, "");
        LoadingActivity loading = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The strings are replaced before Retry so that the second round reads full consent.
        fullConsent();
        dialog.findViewById(R.id.consent_retry_button).performClick();
        // Retry closes the dialog and sets the ads preference at once, before any posted work
        // runs.
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("user_selected_show_ads", false));
        idle();
        // Retry issued a second consent info update, which resolves with the new strings.
        assertEquals(2, UserMessagingPlatform.updateRequests);
        assertEquals(START, next(loading));
        assertFalse(InterstitialAdManager.useAppLovin);
    }

    @Test
    public void backgroundCheckIgnoresConfigurationChangesAndQuickReturns() {
        ActivityController<StartScreenActivity> start = open(launch(), StartScreenActivity.class);
        // A configuration change must neither raise the background flag nor count as another
        // started activity.
        start.recreate();
        idleMs(1000);
        assertFalse(Controller.wentToBackground);
        assertEquals(1, ((Controller) app()).startedActivities);
        // Back within 500 ms.
        start.pause().stop();
        // Returning after 300 ms, under the 500 ms threshold, cancels the pending background
        // check.
        idleMs(300);
        start.restart().resume();
        idleMs(1000);
        assertFalse(Controller.wentToBackground);
    }

    /**
     * Runs before each test and again inside tests that launch more than once.
     */
    @Before
    public void reset() {
        UserMessagingPlatform.updateStatus = 1;
        UserMessagingPlatform.statusAfterForm = 3;
        UserMessagingPlatform.updateFails = UserMessagingPlatform.formLoadFails = false;
        // Chained assignment sets all three counters to 0.
        UserMessagingPlatform.updateRequests = MaxInterstitialAd.loadRequests = q1.a_2.loadRequests = 0;
        InterstitialAdManager.useAppLovin = InterstitialAdManager.adMobInitialized = InterstitialAdManager.startPending = false;
        InterstitialAdManager.pendingLoader = null;
        ConsentUtils.pendingCallback = null;
        TouchpadActivity.interstitialAd = null;
        Controller.wentToBackground = false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The launcher's activity, set up, posts run. */
    private static ActivityController<LoadingActivity> launch() {
        // The launcher intent resolves through the manifest; building LoadingActivity with it
        // reproduces a real cold start.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class, intent).setup();
        // Lets work that setup() posted run before callers make their checks.
        idle();
        return c;
    }

    /** Sets up what `from` started; `from` stops (and goes if finished). */
    private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a later next() on the same
        // activity sees only activities started after this one.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        from.pause().stop();
        // A finishing activity, such as the loading screen, is destroyed; one that is not
        // finishing stays stopped, as it would on a back stack.
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Consumes the next started intent; returns null when nothing has been started since the last
     * call.
     */
    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Length n, '1' at the 1-based positions given. */
    private static String bits(int n, int... ones) {
        char[] c = new char[n];
        Arrays.fill(c, '0');
        for (int one : ones) {
            c[one - 1] = '1';
        }
        return new String(c);
    }

    /**
     * Writes to the default preferences with commit(), so the values can be read back as soon as
     * it returns.
     */
    private static void tcf(String purposes, String purposeLi, String vendors, String vendorLi) {
        prefs().edit().putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_VendorConsents", vendors)
                .putString("IABTCF_PurposeLegitimateInterests", purposeLi)
                .putString("IABTCF_VendorLegitimateInterests", vendorLi).commit();
    }

    /**
     * Every purpose that ALL sets, with vendor 755, and no legitimate interest strings.
     */
    private static void fullConsent() {
        tcf(ALL, "", V755, "");
    }
}
