// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package com.google.android.material.timepicker;

public class e {
    public void m() {
    }
}
