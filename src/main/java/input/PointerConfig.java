package input;

/**
 * Pointer tuning read by the touch handling: the factor applied to finger movement and the
 * divisor that turns two-finger movement into wheel steps.
 */
public final class PointerConfig {
    public static float mouseSpeedFactor = 1.0f;
    public static int scrollFactor = 6;

    private PointerConfig() {
    }
}
