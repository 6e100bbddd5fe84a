// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package U;

import android.content.Context;
import com.google.android.gms.internal.play_billing.m0_2;

public class p_2 {
    public Context a;
    public q2.e c;
    public Object d;
    public m0_2 h;

    public L.i c() {
        return null;
    }

    public void b() {
    }
}
