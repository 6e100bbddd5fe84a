/*
 * Drives StartScreenActivity under Robolectric through its dialogs, permission checks, Bluetooth
 * checks and bonded-device list, asserting the rows it builds and the intents it starts. Each test
 * arranges state with prepare: the stored firstRun flag, the adapter on or off, the permissions
 * granted or denied, and two bonded devices in a fixed order. It then builds the activity through
 * open, clicks views or steps the lifecycle, and reads the outcome through rows, next and
 * ShadowDialog. open stores each new controller in ctl, so goAndReturn always cycles the activity
 * opened last.
 */
package info.syviren.remotemouse.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;

import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.*;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** Start screen: dialogs, permissions, device rows, pairing and navigation. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The runtime Bluetooth permissions the screen requests; assertArrayEquals compares the
     * requested array with this one element by element, in this order.
     */
    static final String[] PERMS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    Application app;
    BluetoothAdapter adapter;
    ActivityController<StartScreenActivity> ctl;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Static fields keep their values from earlier tests in the run, so each test starts with
        // no connection in progress and a null interstitial ad.
        Controller.connecting = false;
        TouchpadActivity.interstitialAd = null;
    }

    /** Start screen with firstRun stored as given, Bluetooth on/off, permissions granted or not, two bonded devices. */
    StartScreenActivity open(boolean firstRun, boolean btOn, boolean granted) {
        prepare(firstRun, btOn, granted);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // anything the activity does on resume has already happened when open returns.
        ctl = Robolectric.buildActivity(StartScreenActivity.class).setup();
        return ctl.get();
    }

    void prepare(boolean firstRun, boolean btOn, boolean granted) {
        // commit writes synchronously, so the activity reads the value just stored; mode 0 is
        // MODE_PRIVATE.
        app.getSharedPreferences("AppPrefs", 0).edit().putBoolean("firstRun", firstRun).commit();
        shadowOf(adapter).setEnabled(btOn);
        // Both permissions are granted or denied together; a mix of grant and denial is produced
        // only through onRequestPermissionsResult in the last test.
        if (granted) shadowOf(app).grantPermissions(PERMS); else shadowOf(app).denyPermissions(PERMS);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(device("00:11:22:33:44:55", "Living room TV"));
        // The screen must show this null name as Unknown device, as BOTH expects.
        bonded.add(device("66:77:88:99:AA:BB", null));
        // LinkedHashSet keeps insertion order, so the TV comes first and the unnamed device
        // second, which BOTH relies on.
        shadowOf(adapter).setBondedDevices(bonded);
    }

    static BluetoothDevice device(String address, String name) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        shadowOf(d).setName(name);
        return d;
    }

    /** Leaves for another screen and comes back. */
    void goAndReturn() { ctl.pause().stop().restart().resume(); }

    static void click(Object owner, int id) {
        // The id is looked up in a dialog or in an activity; any other owner type fails the cast,
        // and a missing view gives null, which fails the test at the click.
        View v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((Activity) owner).findViewById(id);
        // performClick returns true only when a click listener is attached, so a button with no
        // listener fails here instead of doing nothing.
        assertTrue(v.performClick());
    }

    static String rows(Activity a) {
        LinearLayout list = a.findViewById(R.id.device_list_container);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row renders as name|address; with rows A/a and B/b the result is A|a;B|b; and
            // an empty container gives the empty string.
            sb.append(((TextView) row.findViewById(R.id.name)).getText()).append('|')
                .append(((TextView) row.findViewById(R.id.address)).getText()).append(';');
        }
        return sb.toString();
    }

    /**
     * Both bonded rows in order: the named TV with its address, then the null-named device shown
     * as Unknown device.
     */
    static final String BOTH = "Living room TV|00:11:22:33:44:55;Unknown device|66:77:88:99:AA:BB;";

    /**
     * Takes the oldest started intent that no earlier call has taken, or null when none is left,
     * so each call consumes one intent.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    // From the launcher: the loading screen hands over to the start screen.
    @Test public void firstRunDialogUntilOk() {
        // Sets the consent fields the loading screen reads, with neither the update nor the form
        // load failing, so LoadingActivity carries on to the start screen.
        UserMessagingPlatform.updateStatus = 1;
        UserMessagingPlatform.updateFails = UserMessagingPlatform.formLoadFails = false;
        prepare(true, true, true);
        // Starting from the package's launcher intent gives LoadingActivity the same intent a
        // launch from the home screen would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        // Runs the work LoadingActivity posted to the main looper; without this, its hand-over
        // intent would not have been started yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = next(loading);
        assertEquals(StartScreenActivity.class.getName(), start.getComponent().getClassName());
        StartScreenActivity a = Robolectric.buildActivity(StartScreenActivity.class, start).setup().get();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // While the first-run dialog is open no rows exist; they appear only after OK, which also
        // stores firstRun as false.
        assertEquals("", rows(a));
        click(info, R.id.button_ok);
        assertFalse(info.isShowing());
        assertFalse(app.getSharedPreferences("AppPrefs", 0).getBoolean("firstRun", true));
        assertEquals(BOTH, rows(a));
    }

    @Test public void bluetoothOffOpensSettingsAndRechecksOrCloses() {
        StartScreenActivity a = open(false, false, true);
        Dialog err = ShadowDialog.getLatestDialog();
        assertEquals("Open Bluetooth settings", ((Button) err.findViewById(R.id.dialog_button_action)).getText());
        click(err, R.id.dialog_button_action);
        assertFalse(err.isShowing());
        // The action button closes the dialog and starts the system Bluetooth settings screen.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", next(a).getAction());
        goAndReturn();
        Dialog again = ShadowDialog.getLatestDialog();
        // Coming back with Bluetooth still off shows a fresh error dialog instead of reusing the
        // dismissed one.
        assertNotSame(err, again);
        assertTrue(again.isShowing());
        click(again, R.id.dialog_button_action);
        // Bluetooth is turned on while the screen is away, so the next return must show no new
        // dialog and must fill the list.
        shadowOf(adapter).setEnabled(true);
        goAndReturn();
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(BOTH, rows(a));

        // A second activity with Bluetooth off; its close button must finish the screen, not only
        // dismiss the dialog.
        StartScreenActivity b = open(false, false, true);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_button_close);
        assertTrue(b.isFinishing());
    }

    @Test public void permissionsRequestedThenGrantedOrDenied() {
        StartScreenActivity a = open(false, true, false);
        assertNull(ShadowDialog.getLatestDialog()); // the first resume does not ask again while the request is open
        // The request is made during open with code 1001 and both permissions, and the list stays
        // empty until a result arrives.
        assertEquals(1001, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertEquals("", rows(a));
        shadowOf(app).grantPermissions(PERMS);
        // A grant result of 0 is PERMISSION_GRANTED; the shadow application is granted first so
        // that any re-check by the activity sees the permissions too.
        a.onRequestPermissionsResult(1001, PERMS, new int[] {0, 0});
        assertEquals(BOTH, rows(a));

        StartScreenActivity b = open(false, true, false);
        // -1 is PERMISSION_DENIED; the denial brings up the dialog that offers the app's settings
        // page.
        b.onRequestPermissionsResult(1001, PERMS, new int[] {-1, -1});
        Dialog denied = ShadowDialog.getLatestDialog();
        assertEquals("Open app settings", ((Button) denied.findViewById(R.id.dialog_button_action)).getText());
        click(denied, R.id.dialog_button_action);
        Intent settings = next(b);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data URI is package: followed by the application id, which points the system at this
        // app's details page.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(PERMS);
        // open replaced ctl with b's controller, so this cycle returns to b, which now finds the
        // permissions and lists both devices.
        goAndReturn();
        assertEquals(BOTH, rows(b));

        StartScreenActivity c = open(false, true, false);
        // The same denial, but here closing the dialog must finish the screen.
        c.onRequestPermissionsResult(1001, PERMS, new int[] {-1, -1});
        click(ShadowDialog.getLatestDialog(), R.id.dialog_button_close);
        assertTrue(c.isFinishing());
    }

    // Every refresh path replaces the rows with the current bonded set, never duplicates them.
    @Test public void bondedDevicesListedOnceAfterRefresh() {
        StartScreenActivity a = open(false, true, true);
        assertEquals(BOTH, rows(a));
        // A repeated grant result and a return both refresh the list, and the rows must still be
        // exactly BOTH, not four.
        a.onRequestPermissionsResult(1001, PERMS, new int[] {0, 0});
        goAndReturn();
        assertEquals(BOTH, rows(a));
        Set<BluetoothDevice> one = new LinkedHashSet<>();
        one.add(device("00:11:22:33:44:55", "Living room TV"));
        // With the bonded set cut to one device, the next return must rebuild the list from the
        // adapter rather than add to it.
        shadowOf(adapter).setBondedDevices(one);
        goAndReturn();
        assertEquals("Living room TV|00:11:22:33:44:55;", rows(a));
    }

    @Test public void rowOpensPairingDialogThenTouchpad() {
        StartScreenActivity a = open(false, true, true);
        LinearLayout list = a.findViewById(R.id.device_list_container);
        // Each row's clicker view opens the pairing dialog for that row's device, whose message
        // names the device.
        assertTrue(list.getChildAt(0).findViewById(R.id.clicker).performClick());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.pairing_msg)).getText().toString().contains("Living room TV"));
        // The pairing button closes the dialog and starts the touchpad for the first row's device.
        click(d, R.id.pairing_button);
        assertFalse(d.isShowing());
        assertTouchpad(next(a), "Living room TV", "00:11:22:33:44:55");

        assertTrue(list.getChildAt(1).findViewById(R.id.clicker).performClick());
        d = ShadowDialog.getLatestDialog();
        click(d, R.id.dismiss_button);
        assertFalse(d.isShowing());
        // Dismiss starts nothing, so no intent is waiting.
        assertNull(next(a));
        assertTrue(list.getChildAt(0).findViewById(R.id.clicker).performClick());
        d = ShadowDialog.getLatestDialog();
        // The settings button of the pairing dialog closes it and opens system Bluetooth settings
        // instead of the touchpad.
        assertEquals("Pair in Bluetooth settings", ((Button) d.findViewById(R.id.pairing_settings_button)).getText());
        click(d, R.id.pairing_settings_button);
        assertFalse(d.isShowing());
        assertEquals("android.settings.BLUETOOTH_SETTINGS", next(a).getAction());
        assertTrue(list.getChildAt(1).findViewById(R.id.clicker).performClick());
        click(ShadowDialog.getLatestDialog(), R.id.pairing_button);
        // The unnamed device reaches the touchpad with the display name Unknown device, not null.
        assertTouchpad(next(a), "Unknown device", "66:77:88:99:AA:BB");

        // Controller.connecting is still true from the earlier pairing, so it is cleared here to
        // show that the info view sets it again by itself.
        Controller.connecting = false;
        // The row's info view goes straight to the touchpad with no pairing dialog in between.
        assertTrue(list.getChildAt(1).findViewById(R.id.info).performClick());
        assertTouchpad(next(a), "Unknown device", "66:77:88:99:AA:BB");
    }

    static void assertTouchpad(Intent i, String name, String address) {
        // Checks the target activity, both extras, and that Controller.connecting is true once the
        // touchpad has been started.
        assertEquals(TouchpadActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(name, i.getStringExtra("DEVICE_NAME"));
        assertEquals(address, i.getStringExtra("DEVICE_ADDRESS"));
        assertTrue(Controller.connecting);
    }

    @Test public void navButtonsAndHelpPrivacyScreens() {
        StartScreenActivity a = open(false, true, true);
        // The settings button opens system Bluetooth settings, not the app's SettingsActivity.
        click(a, R.id.settings_button);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", next(a).getAction());
        // Each entry holds a button id, the activity class that button must start and its expected
        // label; the loop checks the label, clicks, and consumes one started intent per button.
        Object[][] nav = {{R.id.pair_button, PrivacyPolicyActivity.class, "Privacy policy"},
            {R.id.touchpad_button, SettingsActivity.class, "Settings"}, {R.id.help_button, HelpActivity.class, "Help"}};
        for (Object[] n : nav) {
            assertEquals(n[2], ((Button) a.findViewById((Integer) n[0])).getText().toString());
            click(a, (Integer) n[0]);
            assertEquals(((Class<?>) n[1]).getName(), next(a).getComponent().getClassName());
        }
        // The help and privacy screens are built on their own, and each close button must finish
        // its activity.
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help, R.id.help_close_button);
        assertTrue(help.isFinishing());
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        click(privacy, R.id.privacy_close_button);
        assertTrue(privacy.isFinishing());
    }

    // Rules: one flag acts per resume, in the order permission result, Bluetooth, permission re-check.
    @Test public void resumeFlagsActOneAtATimeInOrder() {
        StartScreenActivity a = open(false, true, true);
        // The chained assignment raises all three flags before the same resume.
        a.awaitingPermissionResult = a.awaitingBluetoothEnable = a.pendingPermissionRecheck = true;
        // Only pause and resume, without stop, so each cycle gives exactly one resume and must
        // clear exactly one flag.
        ctl.pause().resume();
        assertFalse(a.awaitingPermissionResult);
        assertTrue(a.awaitingBluetoothEnable && a.pendingPermissionRecheck);
        ctl.pause().resume();
        assertFalse(a.awaitingBluetoothEnable);
        assertTrue(a.pendingPermissionRecheck);
        ctl.pause().resume();
        assertFalse(a.pendingPermissionRecheck);
        // With permissions granted and Bluetooth on, the final re-check leaves both rows listed.
        assertEquals(BOTH, rows(a));
    }

    // Rules: an empty or partly denied result is a denial; other request codes are ignored.
    @Test public void emptyOrPartlyDeniedResultsShowDeniedDialog() {
        // An empty grant array and a partial grant, each tried on a fresh activity opened with
        // permissions denied.
        for (int[] grants : new int[][] {{}, {0, -1}}) {
            StartScreenActivity a = open(false, true, false);
            Dialog before = ShadowDialog.getLatestDialog();
            // 7 is not the request code the screen uses, so the latest dialog must stay whatever
            // it was, null on the first pass.
            a.onRequestPermissionsResult(7, PERMS, grants);
            assertSame(before, ShadowDialog.getLatestDialog());
            // The matching code clears the waiting flag and shows the denied dialog with its close
            // button, and the list stays empty.
            a.onRequestPermissionsResult(1001, PERMS, grants);
            assertFalse(a.awaitingPermissionResult);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_close));
            assertEquals("", rows(a));
        }
    }
}
