// Stand-in for AdMob's initialization-complete listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(j1.b_2 status);
}
