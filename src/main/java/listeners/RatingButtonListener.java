package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.Gd;

/**
 * The two icons of the rating dialog. Kind 0 (check) opens the app's store listing and stops the
 * prompt for good; kind 1 (close) restarts the countdown. Both close the dialog.
 */
public final class RatingButtonListener implements View.OnClickListener {
    public final Gd helper;
    public final int kind;

    public RatingButtonListener(Gd helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Gd h = this.helper;
        if (this.kind == 0) {
            Context context = view.getContext();
            String pkg = context.getPackageName();
            // The Play Store app if there is one, otherwise its web page.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h.options.marketUrl + pkg)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h.options.webUrl + pkg)));
            }
            h.e_2.edit().putBoolean("neverShowAgain", true).apply();
        } else {
            h.e_2.edit().putInt("showCount", h.e_2.getInt("originalCountDown", 5)).apply();
        }
        if (h.c != null) {
            h.c.dismiss();
        }
    }
}
