// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package com.google.android.material.datepicker;

public class l_2 {
    public void M() {
    }
}
