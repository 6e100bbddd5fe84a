// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package l1;

import com.google.android.gms.internal.ads.Z7;

public class s_2 {
    public static s_2 d;
    public Flags c;

    public interface Flags {
        Object a(Z7 flag);
    }
}
