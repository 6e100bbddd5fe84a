package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's rating prompt helper. One is made per Enter press; it holds the rating preferences,
 * converts dp to pixels for the dialog's icons, and holds the dialogs so their buttons can close
 * them.
 */
public final class RatingPrompt {
    public final Context context;
    public final RatingOptions options;
    /** Holds "neverShowAgain", "originalCountDown" and "showCount". */
    public final SharedPreferences prefs;
    /** The rating dialog once shown. */
    public Dialog ratingDialog;
    /**
     * The feedback dialog that RatingButtonListener kind 1 shows; ClickHandler kind 1 dismisses it
     * after the email app opens.
     */
    public g.e feedbackDialog;

    public RatingPrompt(Context context, RatingOptions options) {
        this.context = context;
        this.options = options;
        this.prefs = context.getSharedPreferences(options.prefsName, Context.MODE_PRIVATE);
    }

    /** dp to whole pixels for this screen. */
    public final int dpToPx(int dp) {
        return Math.round(dp * this.context.getResources().getDisplayMetrics().density);
    }
}
