package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import alert.DialogParams;

/** Builds a framework alert dialog from the params the caller filled in. */
public final class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final Dialog create() {
        return new AlertDialog.Builder(this.context)
                .setView(this.params.view)
                .setCancelable(this.params.cancelable)
                .create();
    }
}
