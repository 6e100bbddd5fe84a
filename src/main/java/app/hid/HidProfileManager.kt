/*
 * Holds one process-wide Bluetooth HID device proxy and the host it sends reports to.
 * initBluetooth must run first to store the context and adapter. Requesting the profile proxy
 * leads to onServiceConnected, which stores the proxy and registers the app with lazily built SDP
 * settings. sendReport does nothing until both proxy and host are set. restartHidProfile
 * unregisters, closes and re-requests the proxy, then posts a follow-up with the address two
 * seconds later.
 */
package app.hid

import ads.DispatchRunnable
import app.bluetooth.HidConnectionCallback

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothHidDeviceAppSdpSettings
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper

import info.syviren.remotemouse.activities.TouchpadActivity

object HidProfileManager : BluetoothProfile.ServiceListener {

    var appContext: Context? = null
    @JvmField
    var adapter: BluetoothAdapter? = null
    @JvmField
    var hidDevice: BluetoothHidDevice? = null
    @JvmField
    var hostDevice: BluetoothDevice? = null
    var hidCallbackPrimary: HidConnectionCallback? = null
    var initialized = false

    /**
     * The SDP settings are built once, on the first connection, and reused after that.
     */
    val sdpSettingsLazy = lazy(SdpSettingsFactory())
    val registrationCallback = HidCallback()
    @JvmField
    var hidCallbackSecondary: HidConnectionCallback? = null

    fun restartHidProfile(addr: String) {
        hidDevice?.unregisterApp()

        // With no context yet, the proxy is neither closed nor reopened, but the delayed task
        // below is still posted.
        appContext?.let { ctx ->
            adapter?.closeProfileProxy(BluetoothProfile.HID_DEVICE, hidDevice)
            hidDevice = null
            // The host is cleared here, so the delayed task gets the address as a parameter
            // instead of reading hostDevice.
            hostDevice = null
            adapter?.getProfileProxy(ctx, this, BluetoothProfile.HID_DEVICE)
        }

        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(4, addr), 2000L)
    }

    fun initBluetooth(touchpad: TouchpadActivity) {
        // Only the first call stores anything; later calls keep the first activity's application
        // context.
        if (!initialized) {
            appContext = touchpad.applicationContext
            val mgr = appContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            adapter = mgr.adapter
            initialized = true
        }
    }

    fun sendReport(data: ByteArray) {
        val host = hostDevice
        if (host != null) {
            val hid = hidDevice
            if (hid != null) {
                // Every report is sent with report ID 2.
                hid.sendReport(host, 2, data)
            }
        }
    }

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (profile == BluetoothProfile.HID_DEVICE) {
            val device = proxy as BluetoothHidDevice
            hidDevice = device
            val sdp = sdpSettingsLazy.value as BluetoothHidDeviceAppSdpSettings
            device.registerApp(sdp, null, null, AppRegistrationCallback(0), registrationCallback)

            // This runs only if a host was already set when the proxy connected. The restart
            // clears hostDevice before it requests the proxy again, so the next connection does
            // not restart once more.
            hostDevice?.let { d ->
                val addr = d.address
                restartHidProfile(addr)
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile == BluetoothProfile.HID_DEVICE) {
            // With the proxy cleared, sendReport becomes a no-op until the service connects again.
            hidDevice = null
        }
    }
}
