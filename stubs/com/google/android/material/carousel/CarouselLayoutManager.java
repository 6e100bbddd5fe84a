// Stand-in for Material's CarouselLayoutManager (not served); compile-only, reached only from library branches.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void l0() {
    }
}
