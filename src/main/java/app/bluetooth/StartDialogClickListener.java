package app.bluetooth;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import info.syviren.remotemouse.activities.StartScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final Dialog dialog;
    public final StartScreenActivity activity;

    public StartDialogClickListener(Dialog dialog, StartScreenActivity startScreenActivity, int i) {
        this.classId = i;
        this.dialog = dialog;
        this.activity = startScreenActivity;
    }

    public StartDialogClickListener(StartScreenActivity startScreenActivity, Dialog dialog, int i) {
        this.classId = i;
        this.activity = startScreenActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        StartScreenActivity startScreenActivity = this.activity;
        switch (this.classId) {
            case 0:
                int i = StartScreenActivity.DEFAULT_FLAG;
                startScreenActivity.awaitingBluetoothEnable = true;
                startScreenActivity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                dialog.dismiss();
                return;
            case 1:
                int i2 = StartScreenActivity.DEFAULT_FLAG;
                dialog.dismiss();
                Intrinsics.checkNotNullParameter(startScreenActivity, "context");
                SharedPreferences sharedPreferences = startScreenActivity.getSharedPreferences("AppPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                sharedPreferences.edit().putBoolean("firstRun", false).apply();
                startScreenActivity.checkBluetoothEnabled();
                return;
            case 2:
                int i3 = StartScreenActivity.DEFAULT_FLAG;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", startScreenActivity.getPackageName(), null));
                startScreenActivity.startActivity(intent);
                startScreenActivity.pendingPermissionRecheck = true;
                dialog.dismiss();
                return;
            default:
                int i4 = StartScreenActivity.DEFAULT_FLAG;
                dialog.dismiss();
                startScreenActivity.finish();
                return;
        }
    }
}
