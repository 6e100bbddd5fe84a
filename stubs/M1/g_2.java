// Stand-in for an obfuscated AndroidX helper: w() gives the default SharedPreferences, a() opens a trace section; m() is compile-only.
package M1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.preference.PreferenceManager;

public class g_2 {
    public static SharedPreferences w(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void a(String section) {
        Trace.beginSection(section);
    }

    public Typeface m(Context context, L.i[] fonts, int style) {
        return null;
    }
}
