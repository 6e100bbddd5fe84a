// Stand-in for AppCompat's AlertDialog.Builder (AppCompat's resources can't be linked here): builds a g.e showing the custom view.
package Q0;

import android.app.Dialog;
import android.content.Context;

public class q_2 {
    public final Context b;
    public final g.b_2 c = new g.b_2();

    public q_2(Context context) {
        this.b = context;
    }

    public Dialog a() {
        g.e dialog = new g.e(b);
        if (c.j != null) {
            dialog.setView(c.j);
        }
        return dialog;
    }
}
