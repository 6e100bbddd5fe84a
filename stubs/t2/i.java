// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package t2;

import android.widget.AutoCompleteTextView;

public class i {
    public AutoCompleteTextView h;
    public boolean m;

    public void t(boolean showing) {
    }

    public void u() {
    }
}
