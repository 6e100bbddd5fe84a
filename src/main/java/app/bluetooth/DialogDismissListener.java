/*
 * Click listener that dismisses the AlertDialog it was built with.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.view.View;


public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        // Both branches dismiss, so the kind value passed in does not change what a click does;
        // any int is accepted.
        switch (this.kind) {
            case 0:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}
