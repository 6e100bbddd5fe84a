// Stand-in for Play Billing's ProductDetailsParams.Builder (not served): b = the product details, c = the offer token.
package D0;

public class b_2 {
    public final int a;
    public Object b;
    public String c;

    public b_2(int kind, boolean flag) {
        this.a = kind;
    }
}
