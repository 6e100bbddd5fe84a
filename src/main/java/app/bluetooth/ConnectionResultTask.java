/*
 * Applies the result of a connection attempt, either to the touchpad screen or by passing it on to
 * a y3 object, depending on which constructor built it. For the activity, success shows a toast
 * and the connected icon, registers a new HidConnectionCallback in HidProfileManager, updates the
 * activity, closes any open dialog, clears Controller.connecting and may show an interstitial ad.
 * Failure shows a toast and the disconnected icon, then a dialog that cannot be cancelled and
 * whose button ends the activity. run changes views, toasts and dialogs, which Android allows only
 * on the main thread.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.impl.y3;

import ads.InterstitialAdManager;
import app.hid.HidProfileManager;

import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.R;

public final class ConnectionResultTask implements Runnable {
    /**
     * The outcome of the attempt; true takes the success branch of mode 0.
     */
    public final boolean connected;
    /**
     * A TouchpadActivity when mode is 0 and a y3 when mode is 1; run casts it by mode, so the two
     * must match.
     */
    public final Object target;
    /**
     * Either 0 or 1, fixed by the constructor that was used; run treats any value other than 0 the
     * same as 1.
     */
    public final int mode;

    public ConnectionResultTask(boolean connected, TouchpadActivity activity) {
        this.mode = 0;
        this.connected = connected;
        this.target = activity;
    }

    /**
     * For this mode run only passes the object and the flag on to y3.j.
     */
    public ConnectionResultTask(y3 adView, boolean connected) {
        this.mode = 1;
        this.target = adView;
        this.connected = connected;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TouchpadActivity activity = (TouchpadActivity) target;
                if (connected) {
                    Toast.makeText(activity, activity.getString(R.string.connected_to_device, activity.deviceName), Toast.LENGTH_SHORT).show();
                    ImageView statusIcon = activity.statusIcon;
                    if (statusIcon != null) {
                        statusIcon.setImageResource(R.drawable.ic_connected);
                    }
                    // The new listener is registered first. If a device and HID proxy already
                    // exist, connect is called at once so that connection is not missed.
                    HidConnectionCallback listener = HidProfileManager.hidCallbackSecondary = new HidConnectionCallback(activity, 0);
                    BluetoothDevice device = HidProfileManager.hostDevice;
                    if (device != null) {
                        BluetoothHidDevice hidDevice = HidProfileManager.hidDevice;
                        if (hidDevice != null) {
                            listener.connect(hidDevice, device);
                        }
                    }
                    activity.onDeviceConnected();
                    activity.refreshConnectionState();
                    Dialog openDialog = activity.alertDialog;
                    if (openDialog != null) {
                        openDialog.dismiss();
                    }
                    // Only the success branch clears this flag; the failure branch leaves it
                    // unchanged.
                    Controller.connecting = false;
                    SharedPreferences prefs = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                    // A missing "premiumOn" key counts as not premium, so the ad is shown; it is
                    // skipped while no interstitial manager exists.
                    if (!prefs.getBoolean("premiumOn", false)) {
                        InterstitialAdManager adManager = TouchpadActivity.interstitialAd;
                        if (adManager != null) {
                            adManager.showInterstitial(activity);
                        }
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.connection_failed_device, activity.deviceName), Toast.LENGTH_SHORT).show();
                    ImageView statusIcon = activity.statusIcon;
                    if (statusIcon != null) {
                        statusIcon.setImageResource(R.drawable.ic_disconnected);
                    }
                    activity.refreshConnectionState();
                    // No dialog is built or shown for an activity that is already finishing.
                    if (!activity.isFinishing()) {
                        // The dialog is built once and kept in activity.alertDialog, so later
                        // failures show the same one again instead of stacking new ones; the
                        // success branch only dismisses it and keeps it for reuse.
                        if (activity.alertDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater inflater = activity.getLayoutInflater();
                            View view = inflater.inflate(R.layout.dialog_connection_failed, null);
                            builder.setView(view);
                            AlertDialog newDialog = builder.create();
                            activity.alertDialog = newDialog;
                            if (newDialog != null) {
                                // Back presses and outside taps leave it open, so its button is
                                // the way out.
                                newDialog.setCancelable(false);
                            }
                            ((Button) view.findViewById(R.id.connection_failed_button)).setOnClickListener(new TouchpadButtonClickListener(activity, 18));
                        }
                        Dialog shownDialog = activity.alertDialog;
                        if (shownDialog != null) {
                            shownDialog.show();
                        }
                    }
                }
                break;
            // Reached for mode 1, the only other value the constructors set.
            default:
                y3.j((y3) target, connected);
                break;
        }
    }
}
