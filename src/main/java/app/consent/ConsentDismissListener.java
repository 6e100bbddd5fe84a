/*
 * Handles the closing of the UMP consent form and turns the user's choices into an app decision.
 * Only consent status 3 is acted on; for any other status the dismissal has no effect. The stored
 * TCF choices are checked through ConsentUtils.hasUserConsent, and the outcome is saved under
 * user_selected_show_ads in default preferences. On success the activity held in
 * ConsentUtils.pendingCallback is resolved with true. Otherwise a custom dialog offers retry or
 * decline.
 */
package app.consent;

import Q0.q_2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callbacks.ConsentCallbackHolder;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInfo;
    public final LoadingActivity activity;

    public ConsentDismissListener(ConsentInformation consentInfo, LoadingActivity activity) {
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The form error argument is never consulted; only the status read after dismissal
        // matters.
        if (this.consentInfo.getConsentStatus() == 3) {
            LoadingActivity activity = this.activity;
            if (ConsentUtils.hasUserConsent(activity)) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("user_selected_show_ads", true);
                // apply() updates the in-memory preferences at once but writes to disk
                // asynchronously, so the write may still be pending when onConsentResolved runs.
                edit.apply();
                if (ConsentUtils.pendingCallback != null) {
                    ConsentCallbackHolder callback = ConsentUtils.pendingCallback;
                    LoadingActivity l = (LoadingActivity) callback.activity;
                    LoadingActivity.onConsentResolved(l, true);
                }
            } else {
                // Without sufficient consent the flag is stored as false before any dialog is
                // built.
                SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("user_selected_show_ads", false);
                edit2.apply();
                q_2 alertDialogBuilder = new q_2(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
                View customView = inflater.inflate(R.layout.dialog_consent_required, null);
                // The inflated layout is set as the dialog's custom view through the builder's
                // field, before a() creates the dialog.
                alertDialogBuilder.c.j = customView;
                Dialog create = alertDialogBuilder.a();
                Window window = create.getWindow();
                if (window != null) {
                    // The transparent window background means only the inflated layout's own
                    // background is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.transparent)));
                }
                View findViewById = customView.findViewById(R.id.consent_retry_button);
                View findViewById2 = customView.findViewById(R.id.consent_decline_button);
                // Retry receives both the activity and the dialog. Decline receives only the
                // dialog and resolves the pending callback with false, as ClickHandler2 kind 0
                // does.
                findViewById.setOnClickListener(new ClickHandler(0, activity, create));
                findViewById2.setOnClickListener(new ClickHandler2(0, create));
                create.show();
                // Width is set after show(). The dialog window applies its own layout when shown,
                // which can override an earlier setLayout.
                Window window2 = create.getWindow();
                if (window2 != null) {
                    // Dialog width is 70% of the screen width
                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    // For example, a 1080 px wide display gives a 756 px dialog.
                    int n = (int) (point.x * 0.7);
                    // Height stays WRAP_CONTENT, so the dialog is as tall as its content.
                    window2.setLayout(n, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }
}
