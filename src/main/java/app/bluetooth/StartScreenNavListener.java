/*
 * Routes start-screen clicks by kind: 0 opens settings, 1 finishes the activity, 2 opens the
 * system Bluetooth settings, 3 opens help, and any other value opens the privacy policy.
 */
package app.bluetooth;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import info.syviren.remotemouse.activities.HelpActivity;
import info.syviren.remotemouse.activities.PrivacyPolicyActivity;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;

public final class StartScreenNavListener implements View.OnClickListener {
    public final int kind;
    public final StartScreenActivity activity;

    public StartScreenNavListener(StartScreenActivity startScreenActivity, int kind) {
        this.kind = kind;
        this.activity = startScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartScreenActivity startScreenActivity = this.activity;
        switch (this.kind) {
            case 0:
                // In-app screens use explicit intents naming the activity class, while Bluetooth
                // settings goes through the system action string.
                startScreenActivity.startActivity(new Intent(startScreenActivity, SettingsActivity.class));
                return;
            case 1:
                startScreenActivity.finish();
                return;
            case 2:
                startScreenActivity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                return;
            case 3:
                startScreenActivity.startActivity(new Intent(startScreenActivity, HelpActivity.class));
                return;
            // The default covers every kind outside 0 to 3, negatives included, so an unexpected
            // kind opens the privacy policy rather than failing.
            default:
                startScreenActivity.startActivity(new Intent(startScreenActivity, PrivacyPolicyActivity.class));
                return;
        }
    }
}
