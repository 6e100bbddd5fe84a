package app.bluetooth;

import android.view.MotionEvent;
import android.view.View;

import app.touch.PadGestureHandler;

/** Passes pad touches to the gesture handler and shows the overlay pressed while a finger is down. */
public final class PadGestureListener implements View.OnTouchListener {
    public final PadGestureHandler handler;
    public final View overlay;

    public PadGestureListener(PadGestureHandler handler, View overlay) {
        this.handler = handler;
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        handler.onTouchEvent(event);
        if (overlay != null) {
            int action = event.getActionMasked();
            overlay.setPressed(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return true;
    }
}
