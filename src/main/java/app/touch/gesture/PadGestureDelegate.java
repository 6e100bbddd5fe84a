package app.touch.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.state.AppState;

import mouse.MouseState;

/** Gestures on the pad: a single tap is a left click (press, then release). */
public final class PadGestureDelegate extends GestureDetector.SimpleOnGestureListener {
    public final MouseState state;

    public PadGestureDelegate(MouseState state) {
        this.state = state;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        AppState.setLeftButton(state.report, true);
        state.send();
        AppState.setLeftButton(state.report, false);
        state.send();
        return true;
    }
}
