package mouse;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

/** Mouse button state for one host; report[0] holds the button bits (bit0 left, bit1 right). */
public final class MouseState {
    public final byte[] report = new byte[4];
    public final BluetoothHidDevice hid;
    public final BluetoothDevice host;

    public MouseState(BluetoothHidDevice hid, BluetoothDevice host) {
        this.hid = hid;
        this.host = host;
    }

    /** Sends the buttons with no movement as mouse report 1. */
    public final void send() {
        hid.sendReport(host, 1, new byte[]{report[0], 0, 0, 0});
    }
}
