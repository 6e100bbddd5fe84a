// Stand-in for AdMob's InterstitialAd (not served): every load reports no fill on the main looper.
package q1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    /** Test hook: loads requested so far. */
    public static int loadRequests;

    public static void a(Activity activity, String adUnitId, f1.e request, b_2 callback) {
        loadRequests++;
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new f1.j_2("No fill.")));
    }

    /** Shows the ad; no instance exists here, since no load succeeds. */
    public void b(Activity activity) {
    }
}
