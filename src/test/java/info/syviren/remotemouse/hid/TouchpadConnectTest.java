package info.syviren.remotemouse.hid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.touch.gesture.TouchListenerChain;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.ShadowBluetoothHidDevice;
import info.syviren.remotemouse.testing.TouchpadTesting;

/** J16: the touchpad registers with the HID profile, connects to the picked device and binds input. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadConnectTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int iconRes(TouchpadActivity a) {
        return shadowOf(a.statusIcon.getDrawable()).getCreatedFromResId();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void opensRegistersConnectsAndBindsInput() {
        TouchpadTesting.prepare();
        BluetoothDevice pc = TouchpadTesting.device("Desk PC", ADDRESS);
        TouchpadActivity a = TouchpadTesting.open(pc).get();
        assertEquals("Desk PC", ((TextView) a.findViewById(R.id.headerTitle)).getText().toString());
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertEquals("Connecting to Desk PC", text(connecting, R.id.connectingText));
        assertEquals(R.drawable.ic_disconnected, iconRes(a));

        // Registered with the combo SDP record: mouse 1, consumer 2, keyboard 3.
        BluetoothHidDeviceAppSdpSettings sdp = ShadowBluetoothHidDevice.sdp();
        assertEquals(BluetoothHidDevice.SUBCLASS1_COMBO, sdp.getSubclass());
        String desc = hex(sdp.getDescriptors());
        assertTrue(desc.contains("05010902a1018501"));
        assertTrue(desc.contains("050c0901a1018502"));
        assertTrue(desc.contains("05010906a1018503"));

        // Registered -> the app connects to the picked device 2 s later.
        ShadowBluetoothHidDevice.appRegistered(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(pc, ShadowBluetoothHidDevice.lastConnect());

        ShadowBluetoothHidDevice.connectionState(pc, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected to Desk PC", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_connected, iconRes(a));
        assertFalse(connecting.isShowing());
        assertSame(pc, a.controlState.host);
        assertFalse(a.touchpadState.smartTv);
        assertTrue(shadowOf((View) a.findViewById(R.id.hotspotArea)).getOnTouchListener() instanceof TouchListenerChain);
    }

    @Test
    public void tvNamesCountAsSmartTvInAutoMode() {
        assertTrue(TouchpadTesting.openConnected("Living Room TV", ADDRESS).get().touchpadState.smartTv);
        assertTrue(TouchpadTesting.openConnected("BRAVIA 4K", ADDRESS).get().touchpadState.smartTv);
        assertFalse(TouchpadTesting.openConnected("Desk PC", ADDRESS).get().touchpadState.smartTv);
    }

    @Test
    public void missingPermissionsGiveToastAndNoRegistration() {
        TouchpadTesting.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH);
        TouchpadTesting.open(TouchpadTesting.device("Desk PC", ADDRESS));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bluetooth_permissions_denied),
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowBluetoothHidDevice.sdp());
    }

    @Test
    public void failedConnectionShowsDialogWhoseButtonClosesTheScreen() {
        TouchpadTesting.prepare();
        BluetoothDevice pc = TouchpadTesting.device("Desk PC", ADDRESS);
        TouchpadActivity a = TouchpadTesting.open(pc).get();
        Dialog connecting = ShadowDialog.getLatestDialog();
        ShadowBluetoothHidDevice.connectionState(pc, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Could not connect to Desk PC", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_disconnected, iconRes(a));
        assertFalse(connecting.isShowing());
        assertTrue(a.alertDialog.isShowing());
        a.alertDialog.findViewById(R.id.connection_failed_button).performClick();
        assertFalse(a.alertDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelOnConnectingDialogClosesTheScreen() {
        TouchpadTesting.prepare();
        TouchpadActivity a = TouchpadTesting.open(TouchpadTesting.device("Desk PC", ADDRESS)).get();
        Dialog connecting = ShadowDialog.getLatestDialog();
        connecting.findViewById(R.id.cancelButton).performClick();
        assertFalse(connecting.isShowing());
        assertTrue(a.isFinishing());
    }
}
