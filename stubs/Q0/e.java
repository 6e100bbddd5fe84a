// Stand-in for Play Billing's BillingFlowParams (not served): plain fields.
package Q0;

import java.util.ArrayList;
import java.util.List;

public class e {
    public boolean a;
    public D1.j_2 b;
    public List<d_2> c;
    public ArrayList<Object> d;
}
