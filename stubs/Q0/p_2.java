// Stand-in for Play Billing's PurchasesUpdatedListener (not served).
package Q0;

import java.util.List;

public interface p_2 {
    void onPurchasesUpdated(g_2 result, List<l_2> purchases);
}
