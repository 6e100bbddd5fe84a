// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package t2;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }

    public void t(boolean visible) {
    }
}
