// Stand-in for an obfuscated AndroidX helper: a() opens a trace section; m() is compile-only.
package M1;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

public class g_2 {
    public static void a(String section) {
        Trace.beginSection(section);
    }

    public Typeface m(Context context, L.i[] fonts, int style) {
        return null;
    }
}
