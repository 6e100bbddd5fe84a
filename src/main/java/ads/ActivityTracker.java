/*
 * Counts started activities on a shared Controller to tell when the app leaves the foreground.
 * Each start increments Controller.startedActivities. Each stop decrements it and records whether
 * the stopping activity is changing configuration. When the count reaches zero outside a
 * configuration change, a delayed background check is posted to the controller's handler. The
 * other callbacks only reject null arguments.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import info.syviren.remotemouse.Controller;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Controller controller;

    public ActivityTracker(Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Controller current = this.controller;
        // A rise from 0 to 1 marks a return to the foreground, except for the restart after a
        // configuration change, which the stored flag excludes; the branch body only calls
        // getClass.
        if (++current.startedActivities == 1 && !current.changingConfigurations) {
            current.getClass();
            current.getClass();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean changingConfigurations = activity.isChangingConfigurations();
        Controller current = this.controller;
        // Stored before the decrement so the delayed check and the next start see whether this
        // stop was a recreation.
        current.changingConfigurations = changingConfigurations;
        // Last visible activity gone: check for background shortly after.
        if (--current.startedActivities == 0 && !changingConfigurations) {
            // The 500 ms delay gives a following activity time to start and raise the count before
            // the check runs.
            current.handler.postDelayed(current.backgroundCheck, 500);
        }
    }
}
