// Stand-in for a renamed Material Components dropdown internal; compile-only, reached only from library branches.
package gestures;

public class TapTracker {
    public long lastTapTime;
    public boolean recentTap;

    public void onTap() {
    }
}
