package app.bluetooth;

import g.h;

import info.syviren.remotemouse.activities.SettingsActivity;

/**
 * System Back on the settings screen, registered through {@code h().a(owner, callback)}.
 * Kind 2 closes the screen, like the on-screen back button.
 */
public final class BackPressCallback extends h.BackCallback {
    public final SettingsActivity activity;
    public final int kind;

    public BackPressCallback(SettingsActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.kind == 2) {
            this.activity.finish();
        }
    }
}
