// Stand-in for Google's User Messaging Platform (consent; no network): the info update succeeds, a form loads and is answered at once; tests set what it reports.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** Test hook: status an info update reports (0 unknown, 1 not required, 2 required, 3 obtained). */
    public static int updateStatus = 1;
    /** Test hook: status the form leaves when it is dismissed. */
    public static int statusAfterForm = 3;
    /** Test hooks: make the info update / the form load report failure. */
    public static boolean updateFails;
    public static boolean formLoadFails;
    /** Test hook: info updates requested so far. */
    public static int updateRequests;

    private static int status;
    private static final ConsentInformation INFO = new Info();

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        post(() -> {
            if (formLoadFails) {
                failure.onConsentFormLoadFailure(new FormError(1, "Form load failed"));
            } else {
                success.onConsentFormLoadSuccess(new Form());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class Info implements ConsentInformation {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            updateRequests++;
            post(() -> {
                if (updateFails) {
                    failure.onConsentInfoUpdateFailure(new FormError(2, "Update failed"));
                } else {
                    status = updateStatus;
                    success.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public void reset() {
            status = 0;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }
    }

    private static final class Form implements ConsentForm {
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            post(() -> {
                status = statusAfterForm;
                listener.onConsentFormDismissed(null);
            });
        }
    }
}
