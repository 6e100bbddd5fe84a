package app.consent;

import callbacks.ConsentCallbackHolder;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import info.syviren.remotemouse.activities.LoadingActivity;

/**
 * The consent-information update failed: like a failed form load, the app goes on as if consent
 * was given, once, while a callback is pending.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final ConsentCallbackHolder callback;

    public ConsentErrorListener(int kind, ConsentCallbackHolder callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (ConsentUtils.pendingCallback != null) {
            LoadingActivity.onConsentResolved((LoadingActivity) this.callback.activity, true);
        }
    }
}
