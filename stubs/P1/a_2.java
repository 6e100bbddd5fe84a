// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package P1;

import android.os.Parcel;

public class a_2 {
    public Parcel v() {
        return null;
    }

    public void g1(Parcel data, int code) {
    }
}
