// Stand-in for Play Billing's BillingResult (not served): the response code (0 OK, 1 user-cancelled, 7 already owned, -1 disconnected).
package Q0;

public class g_2 {
    public final int a;

    public g_2(int code) {
        this.a = code;
    }
}
