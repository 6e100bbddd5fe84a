// Stand-in for Play Billing's BillingClientStateListener (not served).
package Q0;

public interface f_2 {
    void onBillingSetupFinished(g_2 result);

    void onBillingServiceDisconnected();
}
