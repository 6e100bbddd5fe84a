// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package L;

import android.net.Uri;

public class i {
    public int e;
    public Uri a;
}
