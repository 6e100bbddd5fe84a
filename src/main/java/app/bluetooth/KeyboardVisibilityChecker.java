package app.bluetooth;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

/**
 * Holds what the touchpad needs to follow the soft keyboard: the function told about a change
 * (TouchpadFlagSetter), the layout listener registered for it (removed again in onDestroy), and the
 * last visibility seen.
 */
public final class KeyboardVisibilityChecker {
    public Function1 flagSetter;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public boolean lastVisible;
}
