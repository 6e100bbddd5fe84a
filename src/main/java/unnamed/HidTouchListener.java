package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.view.MotionEvent;
import android.view.View;

import input.PointerConfig;
import mouse.MouseState;

/**
 * Turns finger moves on the pad into relative mouse reports: one finger moves the pointer
 * (scaled by PointerConfig.mouseSpeedFactor), two fingers turn the wheel (one step per
 * PointerConfig.scrollFactor pixels). Fractions are carried over to the next move. The held
 * buttons of the MouseState go along, so a held left button drags.
 */
public final class HidTouchListener implements View.OnTouchListener {
    public final BluetoothHidDevice hid;
    public final BluetoothDevice host;
    public final MouseState state;
    private float lastX;
    private float lastY;
    private float restX;
    private float restY;
    private float restWheel;

    public HidTouchListener(BluetoothHidDevice hid, BluetoothDevice host, MouseState state) {
        this.hid = hid;
        this.host = host;
        this.state = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                restX = restY = restWheel = 0;
                // fall through
            case MotionEvent.ACTION_POINTER_DOWN:
                lastX = event.getX(0);
                lastY = event.getY(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Follow a finger that stays down, so the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX(0) - lastX;
                float dy = event.getY(0) - lastY;
                lastX = event.getX(0);
                lastY = event.getY(0);
                if (event.getPointerCount() > 1) {
                    // Fingers moving up scroll up (positive wheel).
                    restWheel -= dy / PointerConfig.scrollFactor;
                    int wheel = (int) restWheel;
                    restWheel -= wheel;
                    if (wheel != 0) {
                        send(0, 0, wheel);
                    }
                } else {
                    restX += dx * PointerConfig.mouseSpeedFactor;
                    restY += dy * PointerConfig.mouseSpeedFactor;
                    int mx = (int) restX;
                    int my = (int) restY;
                    restX -= mx;
                    restY -= my;
                    if (mx != 0 || my != 0) {
                        send(mx, my, 0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void send(int dx, int dy, int wheel) {
        hid.sendReport(host, 1, new byte[]{state.report[0], clamp(dx), clamp(dy), clamp(wheel)});
    }

    private static byte clamp(int value) {
        return (byte) Math.max(-127, Math.min(127, value));
    }
}
