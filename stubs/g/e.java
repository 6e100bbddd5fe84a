// Stand-in for AppCompat's AlertDialog (AppCompat's resources can't be linked here): the framework AlertDialog.
package g;

import android.app.AlertDialog;
import android.content.Context;

public class e extends AlertDialog {
    public e(Context context) {
        super(context);
    }
}
