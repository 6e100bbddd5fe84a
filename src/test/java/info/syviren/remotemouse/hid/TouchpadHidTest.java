/*
 * Robolectric tests of the touchpad's Bluetooth HID side. They check that opening registers an app
 * whose SDP record holds mouse, consumer and keyboard reports, then connects to the host and binds
 * the pad's touch chain. They also cover the failure, cancel and missing-permission paths, and the
 * exact mouse reports that pad gestures and click buttons produce. ShadowBluetoothHidDevice
 * records every sent report by id, touch builds synthetic one- or two-finger MotionEvents, and
 * assertMouse checks the id-1 reports four bytes at a time.
 */
package info.syviren.remotemouse.hid;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.time.Duration;
import java.util.List;

import app.hid.HidProfileManager;
import app.state.AppState;
import app.touch.gesture.TouchListenerChain;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.ShadowBluetoothHidDevice;
import info.syviren.remotemouse.testing.TouchpadTesting;
import input.PointerConfig;

/** Touchpad connect, pad and click buttons; mouse reports are id 1: buttons, dx, dy, wheel. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadHidTest {
    /**
     * lastConnect must report this address, and the failure test builds the same device from it.
     */
    private static final String ADDR = "00:11:22:33:44:55";
    private TouchpadActivity a;
    private long downTime;

    /**
     * Opens the touchpad for a device that is not yet connected, so the connecting dialog is up
     * and no host is bound.
     */
    private void openPc() {
        TouchpadTesting.prepare();
        a = TouchpadTesting.open(TouchpadTesting.device("Desk PC", ADDR)).get();
    }

    private View connectedPad() {
        a = TouchpadTesting.openConnected("Desk PC", ADDR).get(); // stored speeds: factor 1, scroll 6
        return a.findViewById(R.id.hotspotArea);
    }

    private int icon() {
        return shadowOf(a.statusIcon.getDrawable()).getCreatedFromResId();
    }

    /** xy: x, y of each finger (one or two). */
    private void touch(View view, int action, float... xy) {
        // Each pair of values is one finger, and finger i gets pointer id i, so a second finger
        // has id 1.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].setAxisValue(AXIS_X, xy[2 * i]);
            coords[i].setAxisValue(AXIS_Y, xy[2 * i + 1]);
        }
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN sets downTime; the moves and ups after it carry that same time, as the
        // events of one real gesture do.
        if (action == ACTION_DOWN) downTime = now;
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Four values per expected report. */
    private static void assertMouse(int... expected) {
        List<byte[]> got = ShadowBluetoothHidDevice.reports(1);
        // The count is checked first, so a missing or extra report fails even when the leading
        // bytes match; casting each expected int to byte makes values such as -6 and -2 compare as
        // signed report bytes.
        assertEquals(expected.length / 4, got.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("report " + i / 4, (byte) expected[i], got.get(i / 4)[i % 4]);
        }
    }

    @Test
    public void opensRegistersConnectsAndBindsInput() {
        openPc();
        assertEquals("Desk PC", ((TextView) a.findViewById(R.id.headerTitle)).getText().toString());
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertEquals("Connecting to Desk PC",
                ((TextView) connecting.findViewById(R.id.connectingText)).getText().toString());
        assertEquals(BluetoothHidDevice.SUBCLASS1_COMBO, ShadowBluetoothHidDevice.sdp().getSubclass());
        // A positive BigInteger prints every byte after the first as two hex digits, so runs of
        // descriptor bytes can be matched as substrings.
        String desc = new BigInteger(1, ShadowBluetoothHidDevice.sdp().getDescriptors()).toString(16);
        assertTrue(desc.contains("5010902a1018501")); // mouse, id 1
        assertTrue(desc.contains("50c0901a1018502")); // consumer control, id 2
        assertTrue(desc.contains("5010906a1018503")); // keyboard, id 3

        ShadowBluetoothHidDevice.appRegistered(true);
        // After the shadow reports the registration, idling two seconds lets the activity's
        // connect request, including a delayed one, reach the shadow before lastConnect is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BluetoothDevice pc = ShadowBluetoothHidDevice.lastConnect();
        assertEquals(ADDR, pc.getAddress());
        ShadowBluetoothHidDevice.connectionState(pc, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected to Desk PC", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_connected, icon());
        assertFalse(connecting.isShowing());
        assertSame(pc, a.controlState.host);
        assertFalse(a.touchpadState.smartTv);
        assertTrue(shadowOf((View) a.findViewById(R.id.hotspotArea)).getOnTouchListener() instanceof TouchListenerChain);
    }

    @Test
    public void tvNamesAreSmartTvsInAutoMode() {
        // Only the device name differs from the PC test, and that name alone turns smartTv on.
        assertTrue(TouchpadTesting.openConnected("Living Room TV", ADDR).get().touchpadState.smartTv);
    }

    @Test
    public void missingPermissionsGiveToastAndNoRegistration() {
        TouchpadTesting.prepare();
        // With BLUETOOTH denied, the activity stops before registering, so the shadow never
        // receives an SDP record.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH);
        TouchpadTesting.open(TouchpadTesting.device("Desk PC", ADDR));
        assertEquals("Bluetooth permissions are needed to control the device", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowBluetoothHidDevice.sdp());
    }

    @Test
    public void failureDialogAndCancelCloseTheScreen() {
        openPc();
        // A DISCONNECTED state while connecting counts as a failed connect: a toast, the
        // disconnected icon, and an alert whose button closes the screen.
        ShadowBluetoothHidDevice.connectionState(TouchpadTesting.device("Desk PC", ADDR),
                BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Could not connect to Desk PC", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_disconnected, icon());
        a.alertDialog.findViewById(R.id.connection_failed_button).performClick();
        assertFalse(a.alertDialog.isShowing());
        assertTrue(a.isFinishing());

        // openPc runs prepare again and opens a new touchpad, because the first one is finishing;
        // cancelling its connecting dialog finishes it too.
        openPc();
        Dialog connecting = ShadowDialog.getLatestDialog();
        connecting.findViewById(R.id.cancelButton).performClick();
        assertFalse(connecting.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dragMovesAndEachTapClicks() {
        View pad = connectedPad();
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_MOVE, 160, 70);
        touch(pad, ACTION_UP, 160, 70); // moved beyond the touch slop: no click
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120)); // a double tap: two clicks
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_UP, 100, 100);
        // Five reports: [0,60,-30,0] for the drag, then [1,0,0,0] and [0,0,0,0] for each of the
        // two taps.
        assertMouse(0, 60, -30, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void movesScaleClampKeepFractionsAndTwoFingersScroll() {
        View pad = connectedPad();
        PointerConfig.mouseSpeedFactor = 2f;
        touch(pad, ACTION_DOWN, 100, 100);
        // At factor 2, the move (+10,-3) becomes (20,-6); the next +100 becomes 200, which is sent
        // clamped to 127 with nothing carried over; at factor 0.5 the first +1 leaves 0.5 unsent,
        // and the second makes a whole 1.
        touch(pad, ACTION_MOVE, 110, 97);
        touch(pad, ACTION_MOVE, 210, 97);
        PointerConfig.mouseSpeedFactor = 0.5f;
        touch(pad, ACTION_MOVE, 211, 97);
        touch(pad, ACTION_MOVE, 212, 97);
        touch(pad, ACTION_UP, 212, 97);
        PointerConfig.scrollFactor = 4;
        touch(pad, ACTION_DOWN, 100, 100);
        // The second finger joins as pointer index 1 while the first stays at (100,100), so the
        // next move is measured from there.
        touch(pad, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        // With scroll factor 4, moving up 6 is 1.5 steps, giving wheel 1 with 0.5 kept; moving up
        // 2 more adds 0.5 for another 1; moving down 8 gives -2.
        touch(pad, ACTION_MOVE, 100, 94, 150, 94);
        touch(pad, ACTION_MOVE, 100, 92, 150, 92);
        touch(pad, ACTION_MOVE, 100, 100, 150, 100);
        assertMouse(0, 20, -6, 0, 0, 127, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, -2);
    }

    @Test
    public void leftHoldsWhileMovingRightClicksWithSoundAndVibration() throws InterruptedException {
        View pad = connectedPad();
        shadowOf(AppState.soundPool).notifyResourceLoaded(R.raw.click_sound, true);
        View left = a.findViewById(R.id.leftButton);
        touch(left, ACTION_DOWN, 5, 5);
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_MOVE, 120, 100);
        touch(left, ACTION_UP, 5, 5);
        assertEquals(2, shadowOf(AppState.soundPool).getResourcePlaybacks(R.raw.click_sound).size());
        assertEquals(50, shadowOf(a.getSystemService(VibratorManager.class).getDefaultVibrator()).getMilliseconds());

        a.findViewById(R.id.rightButton).performClick();
        assertEquals(4, ShadowBluetoothHidDevice.reports(1).size()); // released only 50 ms later
        // The right-button release comes from a timed task off the main looper, so the test polls
        // wall-clock time, for up to two seconds, for the fifth report instead of idling the
        // looper.
        long end = System.currentTimeMillis() + 2000;
        while (ShadowBluetoothHidDevice.reports(1).size() < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The reports are left down [1,0,0,0], drag with left held [1,20,0,0], left up [0,0,0,0],
        // right down [2,0,0,0] and right up [0,0,0,0].
        assertMouse(1, 0, 0, 0, 1, 20, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void nothingIsSentWithoutHostOrProxy() {
        connectedPad();
        // With the stored host cleared, sendReport drops the report; {35, 2} is consumer usage
        // 0x223 low byte first, and no id-2 report appears.
        HidProfileManager.hostDevice = null;
        HidProfileManager.INSTANCE.sendReport(new byte[]{35, 2});
        assertTrue(ShadowBluetoothHidDevice.reports(2).isEmpty());
        openPc();
        // On a touchpad that never connected, setting up touch input leaves the pad without a
        // listener.
        a.setupTouchListener();
        assertNull(shadowOf((View) a.findViewById(R.id.hotspotArea)).getOnTouchListener());
    }
}
