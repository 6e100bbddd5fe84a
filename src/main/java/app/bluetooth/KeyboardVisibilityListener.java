package app.bluetooth;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import info.syviren.remotemouse.activities.TouchpadActivity;

/**
 * On each layout, counts the soft keyboard as shown when it covers more than 15% of the window's
 * height, and reports a change through the checker's flagSetter.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TouchpadActivity activity;
    public final KeyboardVisibilityChecker checker;

    public KeyboardVisibilityListener(TouchpadActivity activity, KeyboardVisibilityChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View root = this.activity.getWindow().getDecorView().getRootView();
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = root.getHeight();
        boolean visible = rootHeight - visibleFrame.bottom > rootHeight * 0.15f;
        if (visible != this.checker.lastVisible) {
            this.checker.lastVisible = visible;
            this.checker.flagSetter.invoke(Boolean.valueOf(visible));
        }
    }
}
