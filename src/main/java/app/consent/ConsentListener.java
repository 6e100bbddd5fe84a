package app.consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import info.syviren.remotemouse.activities.LoadingActivity;

/**
 * Kind 0: the consent-information update succeeded (first = ConsentInformation, second =
 * LoadingActivity, third = the pending callback); the consent form is loaded next.
 * Kind 1: the library's critical section (scheduler, context, event); not reached by the app.
 */
public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ConsentListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (this.kind == 0) {
            ConsentInformation info = (ConsentInformation) this.first;
            LoadingActivity activity = (LoadingActivity) this.second;
            // The form load reports to ConsentLoadTask (status handling) or AdInitCallback (failure).
            UserMessagingPlatform.loadConsentForm(activity, new ConsentLoadTask(0, info, activity), new AdInitCallback(0));
        }
    }

    @Override
    public void run() {
        // Kind 1 belongs to the library's event store; the app never builds it.
    }
}
