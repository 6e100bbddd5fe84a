package info.syviren.remotemouse;

import ads.ActivityTracker;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application: counts started activities (through {@link ActivityTracker}) so that a stop of
 * the last one can mark the app as gone to the background.
 */
public class Controller extends Application {
    /** Activities started and not yet stopped. */
    public int startedActivities;
    /** Whether the last stopped activity stopped for a configuration change. */
    public boolean changingConfigurations;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Posted 500 ms after the last activity stops; sets {@link #wentToBackground}. */
    public final Runnable backgroundCheck = new ads.DispatchRunnable(0, this);
    /** Set once the app went to the background; the touchpad reconnects when it sees it. */
    public static boolean wentToBackground;
    /** True while a connection to a picked device is being made. */
    public static boolean connecting;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }
}
