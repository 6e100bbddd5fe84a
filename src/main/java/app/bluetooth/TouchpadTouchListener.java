/*
 * Handles raw touch events in one of two ways, chosen by mode. In mode 0 the touched view acts as
 * a held left mouse button. ACTION_DOWN vibrates, sets the button in the activity's MouseState
 * report, sends it and plays the click sound. ACTION_UP clears the button, sends the report and
 * plays the sound again. In any other mode, ACTION_UP events go to a TapTracker, which records
 * whether the tap closely followed the previous one. Both paths return false, so the event is not
 * consumed and the view's own touch handling still runs.
 */
package app.bluetooth;

import android.content.Context;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import app.state.AppState;

import gestures.TapTracker;
import info.syviren.remotemouse.activities.TouchpadActivity;
import mouse.MouseState;

public final class TouchpadTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchpadTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // getAction is not masked, so only the first finger going down and the last finger
                // lifting match below; moves and events for extra fingers do nothing.
                int action = event.getAction();
                TouchpadActivity activity = (TouchpadActivity) obj;
                if (action == MotionEvent.ACTION_DOWN) {
                    activity.vibrateIfEnabled();
                    MouseState mouseState = activity.controlState;
                    // With no MouseState nothing is sent, but the vibration and the sound still
                    // happen.
                    if (mouseState != null) {
                        // The boolean argument to AppState.setLeftButton is true on down and false on up. The
                        // report is sent right after each change.
                        AppState.setLeftButton(mouseState.report, true);
                        mouseState.send();
                    }
                    Boolean soundOn = AppState.soundOn;
                    if (soundOn == null) {
                        soundOn = Boolean.valueOf(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                        AppState.soundOn = soundOn;
                    }
                    if (soundOn.booleanValue() && AppState.clickSoundLoaded) {
                        SoundPool soundPool = AppState.soundPool;
                        if (soundPool != null) {
                            soundPool.play(AppState.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    MouseState mouseState2 = activity.controlState;
                    if (mouseState2 != null) {
                        AppState.setLeftButton(mouseState2.report, false);
                        mouseState2.send();
                    }
                    Boolean soundOn2 = AppState.soundOn;
                    if (soundOn2 == null) {
                        soundOn2 = Boolean.valueOf(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                        AppState.soundOn = soundOn2;
                    }
                    if (soundOn2.booleanValue() && AppState.clickSoundLoaded) {
                        SoundPool soundPool2 = AppState.soundPool;
                        if (soundPool2 != null) {
                            soundPool2.play(AppState.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                        }
                    }
                }
                return false;
            default:
                TapTracker tracker = (TapTracker) obj;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // For example, taps at 1000 and 1250 ms give 250, so recentTap keeps the value
                    // set by the last tap; taps at 1000 and 1400 give 400, so it is cleared. A
                    // negative gap, as when the wall clock moves back, is cleared too.
                    long elapsed = System.currentTimeMillis() - tracker.lastTapTime;
                    // Taps outside the 300 ms window do not count as a repeated tap
                    if (elapsed < 0 || elapsed > 300) {
                        tracker.recentTap = false;
                    }
                    // onTap runs while recentTap still says whether this tap followed the last one
                    // closely; after it, the flag and the time are set for the next tap.
                    tracker.onTap();
                    tracker.recentTap = true;
                    tracker.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
