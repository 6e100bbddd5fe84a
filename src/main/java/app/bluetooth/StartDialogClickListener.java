/*
 * Handles button clicks in the start screen's dialogs, with kind choosing the action: opening
 * Bluetooth settings, marking first run as done, opening the app's system details page, or closing
 * the activity. Every branch dismisses the dialog. The two constructors differ only in parameter
 * order and set the same fields.
 */
package app.bluetooth;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import info.syviren.remotemouse.activities.StartScreenActivity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.provider.Settings;

public final class StartDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final StartScreenActivity activity;

    public StartDialogClickListener(Dialog dialog, StartScreenActivity startScreenActivity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = startScreenActivity;
    }

    public StartDialogClickListener(StartScreenActivity startScreenActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = startScreenActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        StartScreenActivity startScreenActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Set before the settings screen is launched, so the flag is already true by the
                // time this activity is paused.
                startScreenActivity.awaitingBluetoothEnable = true;
                startScreenActivity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                Intrinsics.checkNotNullParameter(startScreenActivity, "context");
                SharedPreferences sharedPreferences = startScreenActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                // firstRun becomes false in AppPrefs before the Bluetooth check runs.
                sharedPreferences.edit().putBoolean("firstRun", false).apply();
                startScreenActivity.checkBluetoothEnabled();
                return;
            case 2:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from this app's package name;
                // ACTION_APPLICATION_DETAILS_SETTINGS needs it to know which app's page to open.
                intent.setData(Uri.fromParts("package", startScreenActivity.getPackageName(), null));
                startScreenActivity.startActivity(intent);
                startScreenActivity.pendingPermissionRecheck = true;
                dialog.dismiss();
                return;
            default:
                // Any other kind closes the dialog and then ends the start screen activity.
                dialog.dismiss();
                startScreenActivity.finish();
                return;
        }
    }
}
