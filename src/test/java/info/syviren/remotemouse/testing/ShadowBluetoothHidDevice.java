/*
 * Replaces BluetoothHidDevice methods in Robolectric with versions that record what the app passes
 * in: the SDP settings, executor and callback from registration, the last connected and
 * disconnected devices, and every sent report. Each replaced method returns true. Recorded values
 * sit in static fields guarded by the class lock, where tests read them back through static
 * getters. appRegistered and connectionState push host events into the app by running the recorded
 * callback on the recorded executor, so registerApp must have run first.
 */
package info.syviren.remotemouse.testing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the HID device profile service: records what the app registers, connects and
 * sends, and lets a test drive the app's Callback on the executor given to registerApp.
 * State is static (one profile per test) and cleared after each test.
 */
@Implements(BluetoothHidDevice.class)
public class ShadowBluetoothHidDevice {
    /**
     * Payloads by report id, in send order; the list for an id is created on that id's first
     * report.
     */
    private static final Map<Integer, List<byte[]>> REPORTS = new HashMap<>();
    private static BluetoothHidDeviceAppSdpSettings sdp;
    /**
     * The callback and executor come from the last registerApp; unregisterApp leaves them set, and
     * only reset clears them.
     */
    private static BluetoothHidDevice.Callback callback;
    private static Executor executor;
    private static BluetoothDevice lastConnect;
    private static BluetoothDevice lastDisconnect;
    private static boolean registered;

    /** A proxy to hand over with ShadowBluetoothAdapter.setProfileProxy(HID_DEVICE, proxy). */
    public static BluetoothHidDevice newProxy(Context context) {
        // The constructor is reached by reflection, passing the given context and the default
        // adapter.
        return ReflectionHelpers.callConstructor(BluetoothHidDevice.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(BluetoothAdapter.class, BluetoothAdapter.getDefaultAdapter()));
    }

    /**
     * Robolectric calls this resetter between tests, so values recorded in one test do not carry
     * into the next.
     */
    @Resetter
    public static synchronized void reset() {
        REPORTS.clear();
        sdp = null;
        callback = null;
        executor = null;
        lastConnect = null;
        lastDisconnect = null;
        registered = false;
    }

    /** Copies of the payloads sent with this report id, oldest first. */
    public static synchronized List<byte[]> reports(int id) {
        List<byte[]> list = REPORTS.get(id);
        // An unknown id gives an empty list rather than null; a known id gives a new list over the
        // stored arrays, so callers cannot add to or remove from the record.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized BluetoothHidDeviceAppSdpSettings sdp() {
        return sdp;
    }

    public static synchronized BluetoothDevice lastConnect() {
        return lastConnect;
    }

    public static synchronized BluetoothDevice lastDisconnect() {
        return lastDisconnect;
    }

    /** True between registerApp and unregisterApp. */
    public static synchronized boolean registered() {
        return registered;
    }

    /** Reports the app's registration state (host device null) on the app's executor. */
    public static void appRegistered(boolean isRegistered) {
        // The callback is read before posting; calling this before registerApp throws a
        // NullPointerException because executor is still null.
        BluetoothHidDevice.Callback cb = callback;
        executor.execute(() -> cb.onAppStatusChanged(null, isRegistered));
    }

    /** Reports a host's connection state (BluetoothProfile.STATE_*) on the app's executor. */
    public static void connectionState(BluetoothDevice device, int state) {
        // Same precondition as appRegistered; state takes a BluetoothProfile constant, for example
        // STATE_CONNECTED.
        BluetoothHidDevice.Callback cb = callback;
        executor.execute(() -> cb.onConnectionStateChanged(device, state));
    }

    @Implementation
    protected boolean registerApp(BluetoothHidDeviceAppSdpSettings sdpSettings,
            BluetoothHidDeviceAppQosSettings inQos, BluetoothHidDeviceAppQosSettings outQos,
            Executor appExecutor, BluetoothHidDevice.Callback appCallback) {
        // Locks the class object, the same monitor the static synchronized getters use, so a test
        // reading state sees each update complete.
        synchronized (ShadowBluetoothHidDevice.class) {
            sdp = sdpSettings;
            executor = appExecutor;
            callback = appCallback;
            registered = true;
        }
        return true;
    }

    @Implementation
    protected boolean unregisterApp() {
        synchronized (ShadowBluetoothHidDevice.class) {
            // Only the flag is cleared; appRegistered and connectionState can still reach the
            // callback afterwards.
            registered = false;
        }
        return true;
    }

    @Implementation
    protected boolean connect(BluetoothDevice device) {
        synchronized (ShadowBluetoothHidDevice.class) {
            lastConnect = device;
        }
        return true;
    }

    @Implementation
    protected boolean disconnect(BluetoothDevice device) {
        synchronized (ShadowBluetoothHidDevice.class) {
            lastDisconnect = device;
        }
        return true;
    }

    @Implementation
    protected boolean sendReport(BluetoothDevice device, int id, byte[] data) {
        synchronized (ShadowBluetoothHidDevice.class) {
            // The array is cloned, so the app reusing its buffer for the next report does not
            // change what was recorded; the target device is not recorded.
            REPORTS.computeIfAbsent(id, k -> new ArrayList<>()).add(data.clone());
        }
        return true;
    }

    @Implementation
    protected boolean replyReport(BluetoothDevice device, byte type, byte id, byte[] data) {
        // Accepted and ignored: nothing is recorded and the result is always true.
        return true;
    }

    @Implementation
    protected boolean reportError(BluetoothDevice device, byte error) {
        // Error reports are accepted and dropped in the same way.
        return true;
    }
}
