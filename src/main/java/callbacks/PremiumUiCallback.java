package callbacks;

import android.widget.TextView;

import app.bluetooth.TaskRunnable;
import app.bluetooth.UiTaskRunnable;

import info.syviren.remotemouse.activities.SettingsActivity;

import messages.StatusMessage;

/**
 * Shows the premium state on the settings screen: the purchase details line, the
 * "Not connected to Google Play" failure, and (as a Runnable) the premium-owned view.
 */
public final class PremiumUiCallback implements Runnable {
    public final int kind;
    public final SettingsActivity activity;
    public final TextView details;

    public PremiumUiCallback(int kind, SettingsActivity activity, TextView details) {
        this.kind = kind;
        this.activity = activity;
        this.details = details;
    }

    /** Puts text on the purchase details line. */
    public final void showDetails(CharSequence text) {
        this.activity.runOnUiThread(new UiTaskRunnable(0, this.details, new StatusMessage(text)));
    }

    /** Clears the details line and tells the user Google Play is not connected. */
    public final void onConnectionFailed(String msg) {
        this.activity.runOnUiThread(new TaskRunnable(0, this.details, this.activity, msg));
    }

    /** Premium is owned: hide the upgrade views and mark the version text. */
    @Override
    public final void run() {
        this.activity.setupVersionInfo();
        this.activity.setupPremiumPurchase();
    }
}
