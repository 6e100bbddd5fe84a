// Stand-in for Play Billing's Purchase (not served): product id, token, state, acknowledged.
package Q0;

public class l_2 {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    public final String a;
    public final String b;
    public final int c;
    public boolean d;

    public l_2(String productId, String purchaseToken, int state, boolean acknowledged) {
        this.a = productId;
        this.b = purchaseToken;
        this.c = state;
        this.d = acknowledged;
    }
}
