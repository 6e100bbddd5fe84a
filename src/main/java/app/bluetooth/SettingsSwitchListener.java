/*
 * Reacts to toggled switches by saving the new state and applying it at once. Kinds 0 to 2 belong
 * to the settings screen: vibration, keep-screen-on and sound, each written under its own key in
 * AppPrefs. Kinds 0 and 2 also mirror the value into static AppState fields, while kind 1 sets or
 * clears a window flag instead. Any other kind relays the event to a listener held on a Chip.
 */
package app.bluetooth;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.state.AppState;
import com.google.android.material.chip.Chip;

import info.syviren.remotemouse.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.WindowManager;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both an Activity and a View such as Chip implement it;
     * the casts in onCheckedChanged pick the right one per kind.
     */
    public final KeyEvent.Callback target;

    public SettingsSwitchListener(KeyEvent.Callback obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback obj = this.target;
        switch (this.kind) {
            case 0:
                // Throws if the button is null, even though its value is not used in this branch.
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                sharedPreferences.edit().putBoolean("vibrationOn", isChecked).apply();
                // Kept in step with the saved preference; apply() commits asynchronously, while
                // this field changes immediately.
                AppState.vibrationOn = isChecked;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                SettingsActivity settingsActivity2 = (SettingsActivity) obj;
                SharedPreferences sharedPreferences2 = settingsActivity2.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                sharedPreferences2.edit().putBoolean("keepScreenOn", isChecked).apply();
                // Only this activity's window gains or loses FLAG_KEEP_SCREEN_ON; no other window
                // is touched here.
                if (isChecked) {
                    settingsActivity2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else {
                    settingsActivity2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                SettingsActivity settingsActivity3 = (SettingsActivity) obj;
                SharedPreferences sharedPreferences3 = settingsActivity3.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
                sharedPreferences3.edit().putBoolean("soundOn", isChecked).apply();
                AppState.soundOn = isChecked;
                return;
            default:
                Chip chip = (Chip) obj;
                // Forwards the same button and state to the chip's stored listener; with none set,
                // the change is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
