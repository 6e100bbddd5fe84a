/*
 * Turns the two speed sliders on the settings screen into saved levels and live pointer settings.
 * Each progress change maps the slider step to a SensitivityLevel. The level's name is stored in
 * AppPrefs under mouseSpeed for kind 0, or under scrollSpeed for any other kind. The derived value
 * is then written into a static PointerConfig field. Touch start and stop events are ignored.
 */
package app.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import ads.SensitivityLevel;

import info.syviren.remotemouse.activities.SettingsActivity;

import input.PointerConfig;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final SettingsActivity activity;

    public SpeedSeekBarListener(int kind, SettingsActivity settingsActivity) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    private final void startTrackingMouse(SeekBar seekBar) {
    }

    private final void stopTrackingMouse(SeekBar seekBar) {
    }

    private final void startTrackingScroll(SeekBar seekBar) {
    }

    private final void stopTrackingScroll(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a programmatic setProgress also saves and applies the level.
        switch (this.kind) {
            case 0:
                // Step 0 gives LOW, 1 gives NORMAL, 2 gives HIGH, and any other step falls back to
                // NORMAL; for example, progress 5 saves NORMAL.
                SensitivityLevel sensitivityLevel2 = progress != 0 ? progress != 1 ? progress != 2 ? SensitivityLevel.NORMAL : SensitivityLevel.HIGH : SensitivityLevel.NORMAL : SensitivityLevel.LOW;
                SettingsActivity settingsActivity = this.activity;
                SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                // Saved by constant name, so renaming a SensitivityLevel constant changes what is
                // written here.
                sharedPreferences.edit().putString("mouseSpeed", sensitivityLevel2.name()).apply();
                // The factor follows the level's ordinal: 0 gives 0.5, 1 gives 1.0, 2 gives 2.0,
                // and any further ordinal throws NoWhenBranchMatchedException.
                int ordinal = sensitivityLevel2.ordinal();
                float f;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        f = 1.0f;
                    } else if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    } else {
                        f = 2.0f;
                    }
                } else {
                    f = 0.5f;
                }
                // Clamp the pointer speed factor to [0.1, 5.0]
                f = f < 0.1f ? 0.1f : f;
                // All three factors already lie inside the bounds and pass unchanged; only a value
                // such as 8.0 would be cut, in that case to 5.0.
                if (f > 5.0f) {
                    f = 5.0f;
                }
                PointerConfig.mouseSpeedFactor = f;
                return;
            default:
                SensitivityLevel sensitivityLevel3 = progress != 0 ? progress != 1 ? progress != 2 ? SensitivityLevel.NORMAL : SensitivityLevel.HIGH : SensitivityLevel.NORMAL : SensitivityLevel.LOW;
                SettingsActivity settingsActivity2 = this.activity;
                SharedPreferences sharedPreferences2 = settingsActivity2.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                sharedPreferences2.edit().putString("scrollSpeed", sensitivityLevel3.name()).apply();
                // Scroll uses a whole number that falls as the ordinal rises: 0 keeps the default
                // 8, 1 gives 6 and 2 gives 4; a further ordinal throws.
                int ordinal2 = sensitivityLevel3.ordinal();
                int i4 = 8;
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        i4 = 6;
                    } else if (ordinal2 != 2) {
                        throw new NoWhenBranchMatchedException();
                    } else {
                        i4 = 4;
                    }
                }
                PointerConfig.scrollFactor = i4;
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}
