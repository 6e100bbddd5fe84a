// Stand-in for a renamed AndroidX font internal; compile-only, reached only from library branches.
package fonts;

import android.graphics.Typeface;

public class FontCallback {
    public void deliverFailure(int reason) {
    }

    public void deliverTypeface(Typeface typeface) {
    }
}
