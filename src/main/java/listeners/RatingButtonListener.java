package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.consent.ClickHandler;

import info.syviren.remotemouse.R;

import rating.RatingPrompt;

/**
 * The two icons of the rating dialog. Kind 0 (check) opens the app's store listing and stops the
 * prompt for good; kind 1 (close) restarts the countdown and then asks for feedback. Both close the
 * dialog.
 */
public final class RatingButtonListener implements View.OnClickListener {
    public final RatingPrompt prompt;
    public final int kind;

    public RatingButtonListener(RatingPrompt prompt, int kind) {
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingPrompt h = this.prompt;
        if (this.kind == 0) {
            Context context = view.getContext();
            String pkg = context.getPackageName();
            // The Play Store app if there is one, otherwise its web page.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h.options.marketUrl + pkg)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(h.options.webUrl + pkg)));
            }
            h.prefs.edit().putBoolean("neverShowAgain", true).apply();
        } else {
            h.prefs.edit().putInt("showCount", h.prefs.getInt("originalCountDown", 5)).apply();
        }
        if (h.ratingDialog != null) {
            h.ratingDialog.dismiss();
        }
        if (this.kind == 1) {
            // The feedback dialog: a short message and a Contact button that starts an email.
            Q0.q_2 builder = new Q0.q_2(h.context);
            View content = LayoutInflater.from(h.context).inflate(R.layout.dialog_feedback, null);
            builder.c.j = content;
            h.feedbackDialog = (g.e) builder.a();
            Button contact = content.findViewById(R.id.feedback_contact_button);
            contact.setOnClickListener(new ClickHandler(1, contact, h));
            h.feedbackDialog.show();
        }
    }
}
