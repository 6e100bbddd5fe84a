package app.touch.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.internal.play_billing.m0_2;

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
        m0_2.S(state.report, true);
        state.send();
        m0_2.S(state.report, false);
        state.send();
        return true;
    }
}
