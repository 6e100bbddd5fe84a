/*
 * Opens the settings screen the way a user reaches it, from the start screen's touchpad_button,
 * and checks that speeds, switches and keyboard target are stored in "AppPrefs", restored on
 * reopening and applied to PointerConfig and the touchpad. It also covers the about rows, back
 * navigation and premium purchase results under response codes set through Q0.c_2. Last come the
 * rules underneath: the mapping from level to position to factor, rejection of unknown stored
 * names, and the AppState caches. AppState caches and PointerConfig factors are static process
 * state that tests read and write directly, so setUp() clears them and each test starts from
 * stored preferences.
 */
package info.syviren.remotemouse.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import ads.SensitivityLevel;
import ads.TargetMode;
import app.billing.BillingHolder;
import app.settings.SettingsStore;
import app.state.AppState;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.TouchpadTesting;
import input.PointerConfig;
import input.SpeedSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings screen, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The running application and its "AppPrefs" file, where settings and premiumOn are kept; both
     * are set again before every test.
     */
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("AppPrefs", 0);
        // Null caches make the next reader load the stored value, as cachesAreReadOncePerProcess
        // shows.
        AppState.soundOn = null;
        AppState.vibrationOn = null;
        AppState.keyboardMode = null;
        resetFactors();
        TouchpadActivity.interstitialAd = null;
        Q0.c_2.testReset();
    }

    /** From the start screen's Settings button, as a user gets there; billing answered. */
    SettingsActivity open() {
        // With firstRun off, Bluetooth on and both permissions granted, the start screen's button
        // starts SettingsActivity, as the assertion below checks.
        prefs.edit().putBoolean("firstRun", false).commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        click(start.findViewById(R.id.touchpad_button));
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs posted work, including the billing answers, before callers look at the screen.
        idle();
        return a;
    }

    /**
     * 1.0 and 6 are the NORMAL factors in the table that levelPositionFactorMappingsAndClamp
     * checks.
     */
    static void resetFactors() {
        PointerConfig.mouseSpeedFactor = 1.0f;
        PointerConfig.scrollFactor = 6;
    }

    /**
     * Mouse factor, then scroll factor; for example HIGH mouse with LOW scroll gives "2.0/8".
     */
    static String factors() { return PointerConfig.mouseSpeedFactor + "/" + PointerConfig.scrollFactor; }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void click(View v) { v.performClick(); }

    static TouchpadActivity pad() {
        TouchpadTesting.prepare(); // also clears the AppState caches: the touchpad reads what is stored
        return TouchpadTesting.open(TouchpadTesting.device("Desk PC", "00:11:22:33:44:55")).get();
    }

    static boolean keepOn(android.app.Activity a) {
        // Tests only the FLAG_KEEP_SCREEN_ON bit of the window flags.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Taps the premium box; the latest toast. */
    static String buy(SettingsActivity a) {
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        // Null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void speedsAreStoredRestoredAndApplied() {
        SettingsActivity a = open();
        click(a.findViewById(R.id.mouse_sensibility_control)); // NORMAL -> HIGH
        ((SeekBar) a.findViewById(R.id.seekbar_scroll_speed)).setProgress(0);
        assertEquals("HIGH LOW", prefs.getString("mouseSpeed", null) + " " + prefs.getString("scrollSpeed", null));
        assertEquals("2.0/8", factors());

        // The factors are cleared first so that the reopened screen must apply the stored levels
        // itself.
        resetFactors();
        a = open();
        assertEquals(2, a.mouseSpeedSeekBar.getProgress());
        assertEquals(0, a.scrollSpeedSeekBar.getProgress());
        assertEquals("2.0/8", factors());

        resetFactors();
        // Opening the touchpad applies the stored speeds too.
        pad();
        assertEquals("2.0/8", factors());
    }

    @Test
    public void switchesStoreRestoreAndCache() {
        SettingsActivity a = open();
        // All three switches are on by default, and keep-screen-on is already applied to the
        // window.
        assertTrue(a.keepScreenOnSwitch.isChecked() && a.soundOnSwitch.isChecked() && a.vibrationOnSwitch.isChecked());
        assertTrue(keepOn(a));
        // Each of these three row taps turns one of the switches off.
        click(a.findViewById(R.id.layout_listener_passive_feedback_rate));
        click(a.findViewById(R.id.switch_sound_on));
        click(a.findViewById(R.id.vibration_duration_container));
        assertFalse(keepOn(a));
        assertFalse(prefs.getBoolean("keepScreenOn", true));
        // Unboxing AppState.soundOn also requires the cache to have been filled, not just the
        // preference.
        assertFalse(prefs.getBoolean("soundOn", true) || AppState.soundOn);
        assertFalse(prefs.getBoolean("vibrationOn", true) || AppState.vibrationOn);

        a = open();
        // Reopening restores all three as off, and the touchpad window does not keep the screen on
        // either.
        assertFalse(a.keepScreenOnSwitch.isChecked() || a.soundOnSwitch.isChecked() || a.vibrationOnSwitch.isChecked());
        assertFalse(keepOn(a));
        assertFalse(keepOn(pad()));
    }

    @Test
    public void keyboardTargetIsStoredRestoredAndReadByTheTouchpad() {
        SettingsActivity a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_auto)).isChecked());
        click(a.findViewById(R.id.radio_mode_android));
        // The android radio stores SMART_TV and updates the cache.
        assertEquals("SMART_TV", prefs.getString("keyboardMode", null));
        assertEquals(TargetMode.SMART_TV, AppState.keyboardMode);
        // Clearing the cache makes the reopened screen and the touchpad read the stored value.
        AppState.keyboardMode = null;
        a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_android)).isChecked());
        assertEquals(Boolean.TRUE, pad().isSmartTv());

        a = open();
        click(a.findViewById(R.id.radio_mode_windows));
        assertEquals("COMPUTER", prefs.getString("keyboardMode", null));
        // targetMode reads COMPUTER right after the tap.
        assertEquals(TargetMode.COMPUTER, SettingsStore.targetMode(app));
    }

    @Test
    public void aboutRowsAndBack() {
        SettingsActivity a = open();
        assertEquals("Remote Mouse\nVersion 1\nCopyright 2025 by Example Apps", text(a, R.id.text_about_version));
        View box = a.findViewById(R.id.about_version_box);
        click(box);
        click(box);
        // Each tap on the version box adds one to clickCount.
        assertEquals(2, a.clickCount);
        // This row tap turns sound off.
        click(a.findViewById(R.id.passive_feedback_rate));
        assertFalse(a.soundOnSwitch.isChecked());
        click(a.findViewById(R.id.mouse_feedback_duration_container)); // NORMAL -> HIGH
        assertEquals(4, PointerConfig.scrollFactor);
        // Both the screen's back button and onBackPressed finish the activity.
        click(a.findViewById(R.id.settings_back_button));
        assertTrue(a.isFinishing());

        a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());

        prefs.edit().putBoolean("premiumOn", true).commit();
        a = open();
        // With premium on, " Premium" follows the version and both premium views are hidden.
        assertTrue(text(a, R.id.text_about_version).contains("Version 1 Premium\n"));
        assertEquals(View.GONE, a.findViewById(R.id.premium_upgrade_box).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.premium_enabled_text).getVisibility());
    }

    @Test
    public void premiumAnswersUnpaidUnlessATestSaysOtherwise() {
        SettingsActivity a = open();
        // With no product offered, the details text says so and a purchase attempt fails.
        assertEquals("Premium is not available right now.", text(a, R.id.text_premium_purchase_details));
        assertEquals("The purchase could not be completed.", buy(a));
        assertFalse(prefs.getBoolean("premiumOn", false));

        // Once the product is offered, the details show its price, and the default flow code ends
        // as a cancellation.
        Q0.c_2.testAddProduct(BillingHolder.PREMIUM_ID, "€2.99");
        a = open();
        assertEquals("Remove ads for €2.99", text(a, R.id.text_premium_purchase_details));
        assertEquals("Purchase cancelled.", buy(a));
        assertFalse(prefs.getBoolean("premiumOn", false));

        // Flow code 0 completes the purchase: premiumOn is stored and the screen switches to its
        // premium state straight away.
        Q0.c_2.testFlowCode(0);
        buy(a);
        assertTrue(prefs.getBoolean("premiumOn", false));
        assertTrue(Q0.c_2.testOwned().get(0).d); // acknowledged
        assertEquals(View.GONE, a.findViewById(R.id.premium_upgrade_box).getVisibility());
        assertTrue(text(a, R.id.text_about_version).contains(" Premium"));
    }

    @Test
    public void billingResponseCodes() {
        Q0.c_2.testAddProduct(BillingHolder.PREMIUM_ID, "€2.99");
        SettingsActivity a = open();
        // Code 6 counts as a failure, while code 7 is taken as ownership and turns premium on.
        Q0.c_2.testFlowCode(6);
        assertEquals("The purchase could not be completed.", buy(a));
        Q0.c_2.testFlowCode(7);
        assertEquals("You already own Premium. Ads are now off.", buy(a));
        assertTrue(prefs.getBoolean("premiumOn", false));

        // Setup codes 3 and -1 leave the details text empty and show the not-connected toast; the
        // toast queue is reset each time so the check sees only this opening.
        for (int code : new int[] {3, -1}) { // setup failure, disconnect
            prefs.edit().putBoolean("premiumOn", false).commit();
            Q0.c_2.testSetupCode(code);
            ShadowToast.reset();
            a = open();
            assertEquals("", text(a, R.id.text_premium_purchase_details));
            assertEquals("Not connected to Google Play", ShadowToast.getTextOfLatestToast());
        }

        // A purchase already owned at setup turns premium on just by opening the screen, with no
        // tap.
        Q0.c_2.testReset();
        Q0.c_2.testOwn(BillingHolder.PREMIUM_ID);
        prefs.edit().putBoolean("premiumOn", false).commit();
        a = open();
        assertTrue(prefs.getBoolean("premiumOn", false));
        assertTrue(Q0.c_2.testOwned().get(0).d);
        assertEquals(View.GONE, a.findViewById(R.id.premium_upgrade_box).getVisibility());
    }

    @Test
    public void levelPositionFactorMappingsAndClamp() {
        SettingsActivity a = open();
        String[] factors = {"0.5/8", "1.0/6", "2.0/4"};
        // Position p maps to SensitivityLevel.values()[p]; mouse factors rise 0.5, 1.0, 2.0 while
        // scroll factors fall 8, 6, 4.
        for (int p = 0; p < 3; p++) {
            SensitivityLevel level = SensitivityLevel.values()[p];
            a.mouseSpeedSeekBar.setProgress(p);
            a.scrollSpeedSeekBar.setProgress(p);
            assertEquals(level, SettingsStore.getMouseSpeed(app));
            assertEquals(level, SettingsStore.getScrollSpeed(app));
            assertEquals(factors[p], factors());
            // Zeroing the factors shows that SpeedSettings sets them itself and does not depend on
            // the seek bars.
            PointerConfig.mouseSpeedFactor = 0;
            PointerConfig.scrollFactor = 0;
            SpeedSettings.setMouseSpeed(level);
            SpeedSettings.setScrollSpeed(level);
            assertEquals(factors[p], factors());
            assertTrue(PointerConfig.mouseSpeedFactor >= 0.1f && PointerConfig.mouseSpeedFactor <= 5f);
        }
        // A row tap past HIGH wraps back to LOW.
        click(a.findViewById(R.id.mouse_sensibility_control));
        // The loop ended at HIGH (position 2), so this tap wraps to position 0 and factor 0.5.
        assertEquals(0, a.mouseSpeedSeekBar.getProgress());
        assertEquals(0.5f, PointerConfig.mouseSpeedFactor, 0);
    }

    @Test
    public void unknownStoredNameIsRejected() {
        prefs.edit().putString("mouseSpeed", "TURBO").commit();
        // An unknown stored name throws, both when read directly and while the settings screen
        // opens.
        assertThrows(IllegalArgumentException.class, () -> SettingsStore.getMouseSpeed(app));
        assertThrows(IllegalArgumentException.class, this::open);
        // Removing mouseSpeed isolates the invalid keyboardMode value.
        prefs.edit().remove("mouseSpeed").putString("keyboardMode", "PHONE").commit();
        assertThrows(IllegalArgumentException.class, () -> SettingsStore.targetMode(app));
    }

    @Test
    public void cachesAreReadOncePerProcess() {
        SettingsActivity a = open();
        assertTrue(AppState.soundOn && AppState.vibrationOn);
        assertEquals(TargetMode.AUTO, AppState.keyboardMode);
        // These writes come after the caches were filled, so the next opening still shows the
        // cached values.
        prefs.edit().putBoolean("soundOn", false).putBoolean("vibrationOn", false).putString("keyboardMode", "COMPUTER").commit();
        a = open();
        assertTrue(a.soundOnSwitch.isChecked() && a.vibrationOnSwitch.isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_auto)).isChecked());
        assertEquals(TargetMode.AUTO, SettingsStore.targetMode(app));
        // Once the caches are cleared, the stored false values and COMPUTER are read.
        AppState.soundOn = AppState.vibrationOn = null;
        AppState.keyboardMode = null;
        a = open();
        assertFalse(a.soundOnSwitch.isChecked() || a.vibrationOnSwitch.isChecked());
        assertEquals(TargetMode.COMPUTER, SettingsStore.targetMode(app));
    }
}
