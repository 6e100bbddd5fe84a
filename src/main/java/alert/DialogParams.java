package alert;

import android.view.View;

/** What DialogBuilder puts into its alert dialog: the content view and whether Back/outside taps close it. */
public final class DialogParams {
    public View view;
    public boolean cancelable = true;
}
