// Stand-in for Play Billing's BillingClient.Builder (not served): holds the purchases listener and pending-purchases params.
package Q0;

import android.content.Context;

public class b_2 {
    public final Context d;
    public p_2 c;
    public q2.e b;

    public b_2(Context context) {
        this.d = context;
    }

    /** Whether the alternative-billing client is wanted: never here. */
    public boolean a() {
        return false;
    }
}
