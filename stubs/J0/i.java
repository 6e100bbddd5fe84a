// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package J0;

import android.graphics.Typeface;

public class i {
    public i(Typeface typeface, Object metadata) {
    }
}
