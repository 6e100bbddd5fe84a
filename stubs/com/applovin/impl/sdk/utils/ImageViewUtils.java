// Stand-in for the AppLovin SDK's ImageViewUtils (not served); compile-only, reached only from library branches.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void b(ImageView view, Bitmap bitmap) {
    }

    public static void g(com.applovin.impl.sdk.k_2 sdk, Bitmap bitmap, ImageView view) {
    }
}
