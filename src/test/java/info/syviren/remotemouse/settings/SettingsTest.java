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
import android.widget.Switch;
import android.widget.TextView;

import ads.SensitivityLevel;
import ads.TargetMode;
import app.billing.BillingHolder;
import app.settings.SettingsStore;
import com.google.android.gms.internal.play_billing.m0_2;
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

/** Settings jobs J11-J15, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("AppPrefs", 0);
        m0_2.a = null;
        m0_2.b = null;
        m0_2.c = null;
        PointerConfig.mouseSpeedFactor = 1.0f;
        PointerConfig.scrollFactor = 6;
        TouchpadActivity.interstitialAd = null;
        Q0.c_2.testReset();
    }

    /** From the start screen's Settings button, as a user gets there; billing answered. */
    SettingsActivity open() {
        prefs.edit().putBoolean("firstRun", false).commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        click(start.findViewById(R.id.touchpad_button));
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return a;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void click(View v) { assertTrue(v.performClick()); }

    static boolean keepOn(android.app.Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    static String details(SettingsActivity a) {
        return ((TextView) a.findViewById(R.id.text_premium_purchase_details)).getText().toString();
    }

    @Test
    public void j11_speedsAreStoredRestoredAndApplied() {
        SettingsActivity a = open();
        click(a.findViewById(R.id.mouse_sensibility_control)); // NORMAL -> HIGH
        ((SeekBar) a.findViewById(R.id.seekbar_scroll_speed)).setProgress(0);
        assertEquals("HIGH", prefs.getString("mouseSpeed", null));
        assertEquals("LOW", prefs.getString("scrollSpeed", null));
        assertEquals(2.0f, PointerConfig.mouseSpeedFactor, 0);
        assertEquals(8, PointerConfig.scrollFactor);

        PointerConfig.mouseSpeedFactor = 1.0f;
        PointerConfig.scrollFactor = 6;
        a = open();
        assertEquals(2, ((SeekBar) a.findViewById(R.id.seekbar_mouse_speed)).getProgress());
        assertEquals(0, ((SeekBar) a.findViewById(R.id.seekbar_scroll_speed)).getProgress());
        assertEquals(2.0f, PointerConfig.mouseSpeedFactor, 0);

        PointerConfig.mouseSpeedFactor = 1.0f;
        PointerConfig.scrollFactor = 6;
        TouchpadTesting.prepare();
        TouchpadTesting.open(TouchpadTesting.device("Desk PC", "00:11:22:33:44:55"));
        assertEquals(2.0f, PointerConfig.mouseSpeedFactor, 0);
        assertEquals(8, PointerConfig.scrollFactor);
    }

    @Test
    public void j12_switchesStoreRestoreAndCache() {
        SettingsActivity a = open();
        assertTrue(a.keepScreenOnSwitch.isChecked() && a.soundOnSwitch.isChecked() && a.vibrationOnSwitch.isChecked());
        assertTrue(keepOn(a));
        click(a.findViewById(R.id.layout_listener_passive_feedback_rate));
        click(a.findViewById(R.id.switch_sound_on));
        click(a.findViewById(R.id.vibration_duration_container));
        assertFalse(keepOn(a));
        assertFalse(prefs.getBoolean("keepScreenOn", true));
        assertFalse(prefs.getBoolean("soundOn", true) || m0_2.a);
        assertFalse(prefs.getBoolean("vibrationOn", true) || m0_2.b);

        a = open();
        assertFalse(a.keepScreenOnSwitch.isChecked() || a.soundOnSwitch.isChecked() || a.vibrationOnSwitch.isChecked());
        assertFalse(keepOn(a));
        TouchpadTesting.prepare();
        TouchpadActivity pad = TouchpadTesting.open(TouchpadTesting.device("Desk PC", "00:11:22:33:44:55")).get();
        assertFalse(keepOn(pad));
    }

    @Test
    public void j13_keyboardTargetIsStoredRestoredAndReadByTheTouchpad() {
        SettingsActivity a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_auto)).isChecked());
        click(a.findViewById(R.id.radio_mode_android));
        assertEquals("SMART_TV", prefs.getString("keyboardMode", null));
        assertEquals(TargetMode.SMART_TV, m0_2.c);
        m0_2.c = null;
        a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_android)).isChecked());
        TouchpadTesting.prepare(); // clears the cache: the touchpad reads the stored mode
        TouchpadActivity pad = TouchpadTesting.open(TouchpadTesting.device("Desk PC", "00:11:22:33:44:55")).get();
        assertEquals(Boolean.TRUE, pad.isSmartTv());

        a = open();
        click(a.findViewById(R.id.radio_mode_windows));
        assertEquals("COMPUTER", prefs.getString("keyboardMode", null));
        assertEquals(TargetMode.COMPUTER, SettingsStore.targetMode(app));
    }

    @Test
    public void j14_aboutRowsAndBack() {
        SettingsActivity a = open();
        String about = ((TextView) a.findViewById(R.id.text_about_version)).getText().toString();
        assertEquals("Remote Mouse\nVersion 1\nCopyright 2025 by Example Apps", about);
        View box = a.findViewById(R.id.about_version_box);
        click(box);
        click(box);
        assertEquals(2, a.clickCount);
        click(a.findViewById(R.id.passive_feedback_rate));
        assertFalse(a.soundOnSwitch.isChecked());
        click(a.findViewById(R.id.mouse_feedback_duration_container)); // NORMAL -> HIGH
        assertEquals(4, PointerConfig.scrollFactor);
        click(a.findViewById(R.id.settings_back_button));
        assertTrue(a.isFinishing());

        a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());

        prefs.edit().putBoolean("premiumOn", true).commit();
        a = open();
        about = ((TextView) a.findViewById(R.id.text_about_version)).getText().toString();
        assertTrue(about.contains("Version 1 Premium\n"));
        assertEquals(View.GONE, a.findViewById(R.id.premium_upgrade_box).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.premium_enabled_text).getVisibility());
    }

    @Test
    public void j15_premiumAnswersUnpaidUnlessATestSaysOtherwise() {
        SettingsActivity a = open();
        assertEquals("Premium is not available right now.", details(a));
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        assertEquals("The purchase could not be completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("premiumOn", false));

        Q0.c_2.testAddProduct(BillingHolder.PREMIUM_ID, "€2.99");
        a = open();
        assertEquals("Remove ads for €2.99", details(a));
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        assertEquals("Purchase cancelled.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("premiumOn", false));

        Q0.c_2.testFlowCode(0);
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        assertTrue(prefs.getBoolean("premiumOn", false));
        assertTrue(Q0.c_2.testOwned().get(0).d); // acknowledged
        assertEquals(View.GONE, a.findViewById(R.id.premium_upgrade_box).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.text_about_version)).getText().toString().contains(" Premium"));
    }

    @Test
    public void billingResponseCodes() {
        Q0.c_2.testAddProduct(BillingHolder.PREMIUM_ID, "€2.99");
        SettingsActivity a = open();
        Q0.c_2.testFlowCode(6);
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        assertEquals("The purchase could not be completed.", ShadowToast.getTextOfLatestToast());
        Q0.c_2.testFlowCode(7);
        click(a.findViewById(R.id.premium_upgrade_box));
        idle();
        assertEquals("You already own Premium. Ads are now off.", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("premiumOn", false));

        for (int code : new int[] {3, -1}) { // setup failure, disconnect
            prefs.edit().putBoolean("premiumOn", false).commit();
            Q0.c_2.testSetupCode(code);
            a = open();
            assertEquals("", details(a));
            assertEquals("Not connected to Google Play", ShadowToast.getTextOfLatestToast());
        }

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
        float[] factors = {0.5f, 1.0f, 2.0f};
        int[] divisors = {8, 6, 4};
        for (int p = 0; p < 3; p++) {
            SensitivityLevel level = SensitivityLevel.values()[p];
            a.mouseSpeedSeekBar.setProgress(p);
            a.scrollSpeedSeekBar.setProgress(p);
            assertEquals(level, SettingsStore.getMouseSpeed(app));
            assertEquals(level, SettingsStore.getScrollSpeed(app));
            assertEquals(factors[p], PointerConfig.mouseSpeedFactor, 0);
            assertEquals(divisors[p], PointerConfig.scrollFactor);
            PointerConfig.mouseSpeedFactor = 0;
            PointerConfig.scrollFactor = 0;
            SpeedSettings.setMouseSpeed(level);
            SpeedSettings.setScrollSpeed(level);
            assertEquals(factors[p], PointerConfig.mouseSpeedFactor, 0);
            assertEquals(divisors[p], PointerConfig.scrollFactor);
            assertTrue(PointerConfig.mouseSpeedFactor >= 0.1f && PointerConfig.mouseSpeedFactor <= 5f);
        }
        // A row tap past HIGH wraps back to LOW.
        click(a.findViewById(R.id.mouse_sensibility_control));
        assertEquals(0, a.mouseSpeedSeekBar.getProgress());
        assertEquals(0.5f, PointerConfig.mouseSpeedFactor, 0);
    }

    @Test
    public void unknownStoredNameIsRejected() {
        prefs.edit().putString("mouseSpeed", "TURBO").commit();
        assertThrows(IllegalArgumentException.class, () -> SettingsStore.getMouseSpeed(app));
        assertThrows(IllegalArgumentException.class, this::open);
        prefs.edit().remove("mouseSpeed").putString("keyboardMode", "PHONE").commit();
        assertThrows(IllegalArgumentException.class, () -> SettingsStore.targetMode(app));
    }

    @Test
    public void cachesAreReadOncePerProcess() {
        SettingsActivity a = open();
        assertTrue(m0_2.a && m0_2.b);
        assertEquals(TargetMode.AUTO, m0_2.c);
        prefs.edit().putBoolean("soundOn", false).putBoolean("vibrationOn", false).putString("keyboardMode", "COMPUTER").commit();
        a = open();
        assertTrue(a.soundOnSwitch.isChecked() && a.vibrationOnSwitch.isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.radio_mode_auto)).isChecked());
        assertEquals(TargetMode.AUTO, SettingsStore.targetMode(app));
        m0_2.a = m0_2.b = null;
        m0_2.c = null;
        a = open();
        assertFalse(a.soundOnSwitch.isChecked() || a.vibrationOnSwitch.isChecked());
        assertEquals(TargetMode.COMPUTER, SettingsStore.targetMode(app));
    }
}
