package input;

import ads.SensitivityLevel;

/**
 * Applies stored speed levels to {@link PointerConfig}, with the same mapping as the settings
 * seek bars: pointer LOW/NORMAL/HIGH = 0.5/1/2 (clamped to [0.1, 5]), scroll divisor 8/6/4.
 */
public final class SpeedSettings {
    private SpeedSettings() {
    }

    public static void setMouseSpeed(SensitivityLevel level) {
        float f;
        switch (level) {
            case LOW:
                f = 0.5f;
                break;
            case HIGH:
                f = 2.0f;
                break;
            default:
                f = 1.0f;
                break;
        }
        PointerConfig.mouseSpeedFactor = Math.max(0.1f, Math.min(5.0f, f));
    }

    public static void setScrollSpeed(SensitivityLevel level) {
        switch (level) {
            case LOW:
                PointerConfig.scrollFactor = 8;
                break;
            case HIGH:
                PointerConfig.scrollFactor = 4;
                break;
            default:
                PointerConfig.scrollFactor = 6;
                break;
        }
    }
}
