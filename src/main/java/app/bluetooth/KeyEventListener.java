package app.bluetooth;

import android.view.KeyEvent;
import android.view.View;

import info.syviren.remotemouse.activities.TouchpadActivity;

/**
 * Sends the Enter and Del keys of the touchpad's text field straight to the host. Both are
 * consumed (down and up), so the field itself does not change and the text watcher sends nothing
 * for them; other keys go on to the field.
 */
public final class KeyEventListener implements View.OnKeyListener {
    public final TouchpadActivity activity;

    public KeyEventListener(TouchpadActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DEL) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyInput.INSTANCE.sendKey(this.activity.touchpadState, keyCode);
        }
        return true;
    }
}
