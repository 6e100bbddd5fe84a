// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (not served): empty.
package D1;

public class j_2 {
}
