package app.bluetooth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import info.syviren.remotemouse.activities.TouchpadActivity;

/**
 * Writes the Boolean it is called with into the activity's keyboard-visible flag.
 */
public final class TouchpadFlagSetter implements Function1 {
    public final TouchpadActivity activity;

    public TouchpadFlagSetter(TouchpadActivity touchpadActivity) {
        this.activity = touchpadActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException. A null argument throws
        // NullPointerException.
        boolean isVisible = ((Boolean) obj).booleanValue();
        this.activity.keyboardVisible = isVisible;
        return Unit.INSTANCE;
    }
}
