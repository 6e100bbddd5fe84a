package app.bluetooth;

import android.view.View;
import android.widget.SeekBar;

import info.syviren.remotemouse.activities.SettingsActivity;

/**
 * Clicks on the settings screen. Kind 0 counts taps on the version box, kind 2 closes the screen,
 * and the row kinds act on the control their row holds: 1 vibration, 4 sound and 5 keep-screen-on
 * switches (toggled), 3 mouse and 6 scroll speed bars (stepped to the next level, wrapping).
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity a = this.activity;
        switch (this.kind) {
            case 0:
                a.clickCount++;
                return;
            case 1:
                a.vibrationOnSwitch.toggle();
                return;
            case 2:
                a.finish();
                return;
            case 3:
                step(a.mouseSpeedSeekBar);
                return;
            case 4:
                a.soundOnSwitch.toggle();
                return;
            case 5:
                a.keepScreenOnSwitch.toggle();
                return;
            case 6:
                step(a.scrollSpeedSeekBar);
                return;
            default:
                return;
        }
    }

    /** The bar's listener stores the new level. */
    private static void step(SeekBar bar) {
        bar.setProgress((bar.getProgress() + 1) % (bar.getMax() + 1));
    }
}
