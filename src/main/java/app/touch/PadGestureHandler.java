package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.touch.gesture.PadGestureDelegate;

/** Feeds pad touches to a GestureDetector that reports to the delegate. */
public final class PadGestureHandler {
    public PadGestureDelegate delegate;
    private final GestureDetector detector;

    public PadGestureHandler(Context context, PadGestureDelegate delegate) {
        this.delegate = delegate;
        this.detector = new GestureDetector(context, delegate);
        // No double-tap listener: every tap reaches onSingleTapUp, so a double tap is two clicks.
        this.detector.setOnDoubleTapListener(null);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
