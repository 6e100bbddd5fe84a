package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.widget.ImageButton;

import app.state.TouchpadState;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.TouchpadActivity;
import mouse.MouseState;

/**
 * Connection outcome for a TouchpadActivity. Kind 0 binds the activity's input to a connected
 * host (UI thread). Kind 1 is reached from HidCallback and posts the result to the UI thread.
 */
public final class HidConnectionCallback {
    public final TouchpadActivity activity;
    public final int kind;

    public HidConnectionCallback(TouchpadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void connect(BluetoothHidDevice hid, BluetoothDevice host) {
        if (kind == 0) {
            activity.controlState = new MouseState(hid, host);
            activity.touchpadState = new TouchpadState(hid, host, Boolean.TRUE.equals(activity.isSmartTv()));
            ImageButton statusIcon = activity.statusIcon;
            if (statusIcon != null) {
                statusIcon.setImageResource(R.drawable.ic_connected);
            }
            activity.dismissConnectingDialog();
        } else if (!activity.isFinishing()) {
            // ConnectionResultTask calls a kind 0 callback itself, so kind 0 never posts it.
            activity.runOnUiThread(new ConnectionResultTask(true, activity));
        }
    }

    /** The host went away or refused the connection (kind 1). */
    public final void connectFailed() {
        if (kind == 1 && !activity.isFinishing()) {
            activity.runOnUiThread(new ConnectionResultTask(false, activity));
        }
    }
}
