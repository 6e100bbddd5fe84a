package app.billing;

import Q0.c_2;
import Q0.g_2;
import Q0.i;
import Q0.l_2;

import app.bluetooth.DispatchRunnable;
import app.consent.AdInitCallback;

import callbacks.PremiumUiCallback;

import info.syviren.remotemouse.activities.SettingsActivity;

import java.util.List;
import android.content.Context;

/**
 * The settings screen's premium purchase state: its UI callback, the billing client and the
 * premium product once the connection has found it. Also handles purchase results.
 */
public final class BillingHolder {
    /** Product id of the one-time premium upgrade. */
    public static final String PREMIUM_ID = "premium";

    public final PremiumUiCallback activityHolder;
    public i productDetails;
    public c_2 billingClient;

    public BillingHolder(PremiumUiCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    /** Purchases-updated result: OK handles the purchases, any other code gets its toast. */
    public final void onPurchasesUpdated(g_2 result, List<l_2> purchases) {
        SettingsActivity activity = this.activityHolder.activity;
        if (result.a != 0) {
            activity.runOnUiThread(new DispatchRunnable(result.a, activity));
        } else if (purchases != null) {
            handlePurchases(purchases);
        }
    }

    /**
     * A purchased premium product turns premium on (acknowledging it first if needed) and hides
     * the upgrade box.
     */
    public final void handlePurchases(List<l_2> purchases) {
        for (l_2 purchase : purchases) {
            if (purchase.c != l_2.PURCHASED || !PREMIUM_ID.equals(purchase.a)) {
                continue;
            }
            if (!purchase.d) {
                this.billingClient.a(purchase.b, AdInitCallback::checkAcknowledgeResult);
            }
            SettingsActivity activity = this.activityHolder.activity;
            activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("premiumOn", true).apply();
            activity.runOnUiThread(this.activityHolder);
        }
    }
}
