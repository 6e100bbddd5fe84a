package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import rating.RatingOptions;

/**
 * The app's rating prompt helper (kept under the name its callers use). One is made per Enter
 * press; it holds the rating preferences, converts dp to pixels for the dialog's icons, and holds
 * the dialog so its buttons can close it.
 */
public final class Gd {
    public final Context context;
    public final RatingOptions options;
    /** Holds "neverShowAgain", "originalCountDown" and "showCount". */
    public final SharedPreferences e_2;
    /** The rating dialog once shown. */
    public Dialog c;
    /**
     * The feedback dialog that RatingButtonListener kind 1 shows; ClickHandler kind 1 dismisses it
     * after the email app opens.
     */
    public g.e d;

    public Gd(Context context, RatingOptions options) {
        this.context = context;
        this.options = options;
        this.e_2 = context.getSharedPreferences(options.prefsName, Context.MODE_PRIVATE);
    }

    /** dp to whole pixels for this screen. */
    public final int b(int dp) {
        return Math.round(dp * this.context.getResources().getDisplayMetrics().density);
    }
}
