// Stand-in for Material's TextInputLayout (not served); compile-only, reached only from library branches.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public View d;
}
