package unnamed;

import Q0.g_2;
import Q0.l_2;
import Q0.p_2;

import app.billing.BillingHolder;

import java.util.List;

/** The billing client's purchases listener; passes each update to the {@link BillingHolder}. */
public final class PurchaseUpdateForwarder implements p_2 {
    public final BillingHolder holder;

    public PurchaseUpdateForwarder(BillingHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPurchasesUpdated(g_2 result, List<l_2> purchases) {
        this.holder.onPurchasesUpdated(result, purchases);
    }
}
