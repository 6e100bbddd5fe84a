package app.touch.gesture;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each touch to every listener in order. Always consumes the event, so the pad keeps
 * receiving the moves after the down.
 */
public final class TouchListenerChain implements View.OnTouchListener {
    public List<View.OnTouchListener> listeners = new ArrayList<>();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        for (View.OnTouchListener listener : listeners) {
            listener.onTouch(view, event);
        }
        return true;
    }
}
