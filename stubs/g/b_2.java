// Stand-in for AppCompat's AlertController.AlertParams (AppCompat's resources can't be linked here): the custom view.
package g;

import android.view.View;

public class b_2 {
    public View j;
}
