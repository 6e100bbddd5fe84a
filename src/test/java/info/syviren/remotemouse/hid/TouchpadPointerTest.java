package info.syviren.remotemouse.hid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.play_billing.m0_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.hid.HidProfileManager;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.ShadowBluetoothHidDevice;
import info.syviren.remotemouse.testing.TouchpadTesting;
import input.PointerConfig;

/** J17 and J18: pad touches and click buttons become mouse reports (id 1: buttons, dx, dy, wheel). */
@RunWith(RobolectricTestRunner.class)
public class TouchpadPointerTest {
    private TouchpadActivity activity;
    private View pad;
    private long downTime;

    @Before
    public void connect() {
        activity = TouchpadTesting.openConnected("Desk PC", "00:11:22:33:44:55").get();
        pad = activity.findViewById(R.id.hotspotArea);
        PointerConfig.mouseSpeedFactor = 1f;
        PointerConfig.scrollFactor = 6;
    }

    /** One or two fingers; xy holds x,y per finger. */
    private void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<byte[]> mouse() {
        return ShadowBluetoothHidDevice.reports(1);
    }

    private static void assertReports(byte[]... expected) {
        List<byte[]> got = mouse();
        assertEquals(expected.length, got.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals("report " + i, expected[i], got.get(i));
        }
    }

    private static byte[] r(int buttons, int dx, int dy, int wheel) {
        return new byte[]{(byte) buttons, (byte) dx, (byte) dy, (byte) wheel};
    }

    @Test
    public void fingerDragMovesThePointer() {
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 160, 70);
        touch(pad, MotionEvent.ACTION_UP, 160, 70);
        // Moved beyond the touch slop: no click on lift.
        assertReports(r(0, 60, -30, 0));
    }

    @Test
    public void movesAreScaledClampedAndKeepFractions() {
        PointerConfig.mouseSpeedFactor = 2f;
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 110, 97);
        touch(pad, MotionEvent.ACTION_MOVE, 210, 97);
        PointerConfig.mouseSpeedFactor = 0.5f;
        touch(pad, MotionEvent.ACTION_MOVE, 211, 97);
        touch(pad, MotionEvent.ACTION_MOVE, 212, 97);
        assertReports(r(0, 20, -6, 0), r(0, 127, 0, 0), r(0, 1, 0, 0));
    }

    @Test
    public void twoFingersTurnTheWheelKeepingTheRemainder() {
        PointerConfig.scrollFactor = 4;
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 94, 150, 94);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 92, 150, 92);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 100, 150, 100);
        assertReports(r(0, 0, 0, 1), r(0, 0, 0, 1), r(0, 0, 0, -2));
    }

    @Test
    public void tapClicks() {
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        assertReports(r(1, 0, 0, 0), r(0, 0, 0, 0));
    }

    @Test
    public void leftButtonPressesOnDownKeepsItWhileMovingAndReleasesOnUp() {
        shadowOf(m0_2.d).notifyResourceLoaded(R.raw.click_sound, true);
        View left = activity.findViewById(R.id.leftButton);
        touch(left, MotionEvent.ACTION_DOWN, 5, 5);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 100);
        touch(left, MotionEvent.ACTION_UP, 5, 5);
        assertReports(r(1, 0, 0, 0), r(1, 20, 0, 0), r(0, 0, 0, 0));
        // Sound on (default) and loaded: the click sound plays on down and up.
        assertEquals(2, shadowOf(m0_2.d).getResourcePlaybacks(R.raw.click_sound).size());
        assertEquals(50, shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator()).getMilliseconds());
    }

    @Test
    public void rightButtonPressesThenReleasesAfter50Ms() throws InterruptedException {
        activity.findViewById(R.id.rightButton).performClick();
        assertReports(r(2, 0, 0, 0));
        long end = System.currentTimeMillis() + 2000;
        while (mouse().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertReports(r(2, 0, 0, 0), r(0, 0, 0, 0));
    }

    @Test
    public void nothingIsSentWithoutHostOrProxy() {
        HidProfileManager.hostDevice = null;
        HidProfileManager.INSTANCE.sendReport(new byte[]{35, 2});
        assertTrue(ShadowBluetoothHidDevice.reports(2).isEmpty());

        // A new screen before any host connects gets no pad input at all.
        TouchpadActivity fresh = TouchpadTesting.open(TouchpadTesting.device("Desk PC", "00:11:22:33:44:66")).get();
        fresh.setupTouchListener();
        assertNull(shadowOf((View) fresh.findViewById(R.id.hotspotArea)).getOnTouchListener());
    }
}
