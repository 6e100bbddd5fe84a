package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.DeviceKind;
import ads.SensitivityLevel;
import ads.TargetMode;

import app.bluetooth.KeyInput;
import app.state.AppState;
import app.state.TouchpadState;

/**
 * Static access to the stored settings. Everything lives in the "AppPrefs" file except
 * {@link #getPreferences}, which is the default preferences file the consent code shares.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    /** The default shared preferences, where the consent code keeps its keys. */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences appPrefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    /** The touchpad's display mode ("displayMode", default PC). */
    public static DeviceKind getDeviceKind(Context context) {
        return DeviceKind.valueOf(appPrefs(context).getString("displayMode", "PC"));
    }

    public static void setDeviceKind(Context context, DeviceKind kind) {
        appPrefs(context).edit().putString("displayMode", kind.name()).apply();
    }

    /** The keyboard target, read once per process into {@code AppState.keyboardMode} (default AUTO). */
    public static TargetMode targetMode(Context context) {
        if (AppState.keyboardMode == null) {
            AppState.keyboardMode = TargetMode.valueOf(appPrefs(context).getString("keyboardMode", "AUTO"));
        }
        return AppState.keyboardMode;
    }

    /** The stored pointer speed ("mouseSpeed", default NORMAL). */
    public static SensitivityLevel getMouseSpeed(Context context) {
        return SensitivityLevel.valueOf(appPrefs(context).getString("mouseSpeed", "NORMAL"));
    }

    /** The stored scroll speed ("scrollSpeed", default NORMAL). */
    public static SensitivityLevel getScrollSpeed(Context context) {
        return SensitivityLevel.valueOf(appPrefs(context).getString("scrollSpeed", "NORMAL"));
    }

    public static void sendKey(TouchpadState state, int keyCode) {
        KeyInput.INSTANCE.sendKey(state, keyCode);
    }

    public static void sendCtrlKey(TouchpadState state, int keyCode) {
        KeyInput.INSTANCE.sendCtrlKey(state, keyCode);
    }
}
