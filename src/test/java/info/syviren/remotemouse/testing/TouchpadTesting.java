package info.syviren.remotemouse.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.hid.HidProfileManager;
import app.state.AppState;
import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.activities.TouchpadActivity;

/** Opens TouchpadActivity as PairClickListener does, on the HID stand-in. */
public final class TouchpadTesting {
    private TouchpadTesting() {}

    /**
     * Clears static state earlier tests leave (HID manager, AppState caches, background flag, ad
     * manager, the stand-in), grants the Bluetooth permissions, hands the adapter a new HID proxy.
     */
    public static BluetoothHidDevice prepare() {
        HidProfileManager.INSTANCE.setInitialized(false);
        HidProfileManager.INSTANCE.setAppContext(null);
        HidProfileManager.INSTANCE.setHidCallbackPrimary(null);
        HidProfileManager.adapter = null;
        HidProfileManager.hidDevice = null;
        HidProfileManager.hostDevice = null;
        HidProfileManager.hidCallbackSecondary = null;
        AppState.soundOn = AppState.vibrationOn = null;
        AppState.keyboardMode = null;
        AppState.soundPool = null;
        AppState.clickSoundLoaded = AppState.alertSoundLoaded = false;
        Controller.wentToBackground = false;
        TouchpadActivity.interstitialAd = null;
        ShadowBluetoothHidDevice.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothHidDevice proxy = ShadowBluetoothHidDevice.newProxy(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HID_DEVICE, proxy);
        return proxy;
    }

    /** The adapter's device for this address, named. */
    public static BluetoothDevice device(String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Set up (created to resumed) with extras DEVICE_NAME and DEVICE_ADDRESS. */
    public static ActivityController<TouchpadActivity> open(BluetoothDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchpadActivity.class)
                .putExtra("DEVICE_NAME", device.getName()).putExtra("DEVICE_ADDRESS", device.getAddress());
        return Robolectric.buildActivity(TouchpadActivity.class, intent).setup();
    }

    /** prepare() and open, the app connects (2 s after registering), the host reports connected. */
    public static ActivityController<TouchpadActivity> openConnected(String name, String address) {
        prepare();
        ActivityController<TouchpadActivity> controller = open(device(name, address));
        ShadowBluetoothHidDevice.appRegistered(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowBluetoothHidDevice.connectionState(ShadowBluetoothHidDevice.lastConnect(), BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
