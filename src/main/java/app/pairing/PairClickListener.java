/*
 * Starts TouchpadActivity for one Bluetooth device, passing its name and address as the
 * DEVICE_NAME and DEVICE_ADDRESS extras and setting Controller.connecting first. The name and
 * address come either from strings stored by the row constructor or from the BluetoothDevice given
 * to the dialog constructor.
 */
package app.pairing;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

/**
 * Opens the touchpad for one device. Kind 0 is a device row's info view (name and address
 * given); kind 1 is the pairing dialog's button, which dismisses the dialog first.
 */
public final class PairClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final StartScreenActivity activity;
    public final BluetoothDevice device;
    public final String deviceName;
    public final String deviceAddress;

    public PairClickListener(StartScreenActivity activity, String deviceName, String deviceAddress) {
        this.kind = 0;
        this.dialog = null;
        this.activity = activity;
        this.device = null;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    /**
     * The kind is only stored; onClick branches on whether device is null, so a null device here
     * falls back to the null name and address fields.
     */
    public PairClickListener(AlertDialog dialog, StartScreenActivity activity, BluetoothDevice device, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
        this.device = device;
        this.deviceName = null;
        this.deviceAddress = null;
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public final void onClick(View view) {
        String name = deviceName;
        String address = deviceAddress;
        // The dialog is dismissed only in this branch, so a non-null device needs a non-null
        // dialog.
        if (device != null) {
            dialog.dismiss();
            name = device.getName();
            address = device.getAddress();
        }
        // Only the name gets a fallback; the address is passed on as it is, even when null.
        if (name == null) name = "Unknown device";
        Controller.connecting = true;
        Intent intent = new Intent(activity, TouchpadActivity.class);
        intent.putExtra("DEVICE_NAME", name);
        intent.putExtra("DEVICE_ADDRESS", address);
        activity.startActivity(intent);
    }
}
