// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (not served): the product and its offer token.
package Q0;

public class d_2 {
    public final i a;
    public final String b;

    public d_2(D0.b_2 builder) {
        this.a = (i) builder.b;
        this.b = builder.c;
    }
}
