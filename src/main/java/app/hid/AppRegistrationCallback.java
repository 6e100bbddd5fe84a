package app.hid;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executor given to registerApp; kind 0 runs the HID callbacks on the main thread. */
public final class AppRegistrationCallback implements Executor {
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppRegistrationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
