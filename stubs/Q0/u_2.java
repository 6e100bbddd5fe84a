// Stand-in for the Play Billing client's alternative-billing variant (not served): behaves as Q0.c_2.
package Q0;

import android.content.Context;

public class u_2 extends c_2 {
    public u_2(q2.e params, Context context, p_2 listener, b_2 builder) {
        super(params, context, listener, builder);
    }

    public u_2(q2.e params, Context context, b_2 builder) {
        super(params, context, builder);
    }
}
