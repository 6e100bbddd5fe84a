// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package t2;

import android.widget.EditText;

public class s_2 {
    public EditText f;

    public void q() {
    }
}
