package callbacks;

import Q0.f_2;
import Q0.g_2;
import Q0.i;

import ads.AdMobInitializer;

import app.billing.BillingHolder;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import info.syviren.remotemouse.R;

/**
 * A callback holding its target. Kind 0 (target: LoadingActivity) is the AdMob initialization
 * listener; kind 6 (target: {@link BillingHolder}) listens to the billing connection.
 */
public final class ActivityCallbackHolder implements OnInitializationCompleteListener, f_2 {
    public final int kind;
    public final Object target;

    public ActivityCallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializationComplete(j1.b_2 status) {
        AdMobInitializer.onAdMobInitialized(status);
    }

    /**
     * Connected: look up the premium product (price on the details line, kept for Buy) and the
     * owned purchases (an owned premium turns premium on). Failed: "Not connected to Google Play".
     */
    @Override
    public final void onBillingSetupFinished(g_2 result) {
        BillingHolder holder = (BillingHolder) this.target;
        PremiumUiCallback ui = holder.activityHolder;
        if (result.a != 0) {
            ui.onConnectionFailed("setup code " + result.a);
            return;
        }
        holder.billingClient.f(BillingHolder.PREMIUM_ID, (r, products) -> {
            if (r.a != 0 || products.isEmpty()) {
                ui.showDetails(ui.activity.getString(R.string.premium_unavailable));
                return;
            }
            i product = products.get(0);
            holder.productDetails = product;
            i.OfferDetails offer = product.a();
            ui.showDetails(ui.activity.getString(R.string.premium_price, offer != null ? offer.a : product.b.optString("title")));
        });
        holder.billingClient.g((r, purchases) -> {
            if (r.a == 0) {
                holder.handlePurchases(purchases);
            }
        });
    }

    @Override
    public final void onBillingServiceDisconnected() {
        ((BillingHolder) this.target).activityHolder.onConnectionFailed("service disconnected");
    }
}
