package app.state;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

/** Keyboard target of the touchpad: the host, and whether it is a smart TV. */
public final class TouchpadState {
    public final BluetoothHidDevice hid;
    public final BluetoothDevice host;
    public final boolean smartTv;

    public TouchpadState(BluetoothHidDevice hid, BluetoothDevice host, boolean smartTv) {
        this.hid = hid;
        this.host = host;
        this.smartTv = smartTv;
    }

    /** Sends an 8-byte keyboard report (modifiers, reserved, six keys) as report 3. */
    public final boolean sendKeyboardReport(byte[] report8) {
        return hid.sendReport(host, 3, report8);
    }
}
