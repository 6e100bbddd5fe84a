// Stand-in for AppCompat's AppCompatActivity (AppCompat's resources can't be linked here): a framework Activity with a toolbar action bar and a back dispatcher.
package g;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.m0_2;

import java.util.ArrayList;

public class h extends Activity {
    private final BackDispatcher backDispatcher = new BackDispatcher();

    /** setSupportActionBar. */
    public void u(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: null without an action bar; Q() hides the window title (the layout has its own). */
    public m0_2 n() {
        final ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        return new m0_2() {
            @Override
            public void Q() {
                bar.setDisplayShowTitleEnabled(false);
            }
        };
    }

    /** getOnBackPressedDispatcher. */
    public BackDispatcher h() {
        return backDispatcher;
    }

    /** System Back goes to the latest enabled registered callback first. */
    @Override
    public void onBackPressed() {
        if (!backDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }

    public static final class BackDispatcher {
        private final ArrayList<BackCallback> callbacks = new ArrayList<>();

        /** addCallback(owner, callback); the owner is this activity, so it lives as long. */
        public void a(Object owner, BackCallback callback) {
            callbacks.add(callback);
        }

        boolean dispatch() {
            for (int k = callbacks.size() - 1; k >= 0; k--) {
                BackCallback callback = callbacks.get(k);
                if (callback.enabled) {
                    callback.handleOnBackPressed();
                    return true;
                }
            }
            return false;
        }
    }

    /** OnBackPressedCallback. */
    public abstract static class BackCallback {
        public boolean enabled;

        public BackCallback(boolean enabled) {
            this.enabled = enabled;
        }

        public abstract void handleOnBackPressed();
    }
}
