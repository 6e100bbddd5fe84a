package app.state;

import android.media.SoundPool;

import ads.TargetMode;

/**
 * Once-per-process state: the cached settings that the screens read often, and the touchpad's
 * sounds.
 */
public final class AppState {
    /** Cached "soundOn"; null until read. */
    public static Boolean soundOn;
    /** Cached "vibrationOn"; null until read. */
    public static Boolean vibrationOn;
    /** Cached "keyboardMode"; null until read. */
    public static TargetMode keyboardMode;
    /** The touchpad's sound pool (click and alert samples). */
    public static SoundPool soundPool;
    /** Sample ids of the click and alert sounds. */
    public static int clickSoundId;
    public static int alertSoundId;
    /** Whether the click / alert sample finished loading. */
    public static boolean clickSoundLoaded;
    public static boolean alertSoundLoaded;

    private AppState() {
    }

    /** Sets (pressed) or clears bit 0, the left button, of a mouse report's button byte. */
    public static void setLeftButton(byte[] report, boolean pressed) {
        if (pressed) {
            report[0] = (byte) (report[0] | 1);
        } else {
            report[0] = (byte) (report[0] & ~1);
        }
    }
}
