/*
 * Maps the settings screen's checked radio id to a TargetMode, then saves it and caches it; any
 * other id changes neither the file nor the cache.
 */
package app.bluetooth;

import android.content.Context;
import android.widget.RadioGroup;

import ads.TargetMode;

import app.state.AppState;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.SettingsActivity;

/**
 * Stores the keyboard target picked with the settings radio buttons ("keyboardMode") and updates
 * the {@code AppState.keyboardMode} cache the touchpad reads.
 */
public final class KeyboardModeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public KeyboardModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        TargetMode mode;
        // The "android" button stands for SMART_TV and the "windows" button for COMPUTER.
        if (checkedId == R.id.radio_mode_auto) {
            mode = TargetMode.AUTO;
        } else if (checkedId == R.id.radio_mode_android) {
            mode = TargetMode.SMART_TV;
        } else if (checkedId == R.id.radio_mode_windows) {
            mode = TargetMode.COMPUTER;
        } else {
            // Covers any id outside the three buttons, such as -1 when the group's check is
            // cleared.
            return;
        }
        this.activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("keyboardMode", mode.name()).apply();
        // targetMode only reads the file while this cache is null, so without this line the old
        // mode would stay in use for the rest of the process.
        AppState.keyboardMode = mode;
    }
}
