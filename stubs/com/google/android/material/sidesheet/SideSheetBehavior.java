// Stand-in for Material's SideSheetBehavior (not served); compile-only, reached only from library branches.
package com.google.android.material.sidesheet;

import android.view.View;
import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public int h;
    public T.e i;
    public WeakReference p;

    public void r(int state) {
    }

    public void t(View child, int state, boolean animate) {
    }
}
