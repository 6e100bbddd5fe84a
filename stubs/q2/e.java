// Stand-in for Play Billing's PendingPurchasesParams (not served; also the font-request config type of U.p_2.c): no content.
package q2;

public class e {
    public e() {
    }
}
