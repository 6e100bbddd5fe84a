package app.hid;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothProfile;

import app.bluetooth.HidConnectionCallback;

/** Callback given to registerApp: tracks the connected host and reports it to the touchpad. */
public final class HidCallback extends BluetoothHidDevice.Callback {

    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int state) {
        HidConnectionCallback primary = HidProfileManager.INSTANCE.getHidCallbackPrimary();
        if (state == BluetoothProfile.STATE_CONNECTED) {
            HidProfileManager.hostDevice = device;
            BluetoothHidDevice hid = HidProfileManager.hidDevice;
            if (primary != null && hid != null) {
                primary.connect(hid, device);
            }
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // A refused connection also ends here, with no host set yet.
            if (device != null && device.equals(HidProfileManager.hostDevice)) {
                HidProfileManager.hostDevice = null;
            }
            if (primary != null) {
                primary.connectFailed();
            }
        }
    }

    /** Answers a host's GET_REPORT with an all-zero report of the asked id (1 mouse, 2 consumer, 3 keyboard). */
    @Override
    public void onGetReport(BluetoothDevice device, byte type, byte id, int bufferSize) {
        BluetoothHidDevice hid = HidProfileManager.hidDevice;
        if (hid != null) {
            hid.replyReport(device, type, id, new byte[id == 2 ? 2 : id == 3 ? 8 : 4]);
        }
    }

    @Override
    public void onSetReport(BluetoothDevice device, byte type, byte id, byte[] data) {
        BluetoothHidDevice hid = HidProfileManager.hidDevice;
        if (hid != null) {
            hid.reportError(device, BluetoothHidDevice.ERROR_RSP_SUCCESS);
        }
    }

    @Override
    public void onVirtualCableUnplug(BluetoothDevice device) {
        HidProfileManager.hostDevice = null;
    }
}
