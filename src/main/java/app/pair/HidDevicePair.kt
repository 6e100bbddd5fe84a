package app.pair

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice

/** A HID proxy and the host it reports to. */
data class HidDevicePair(val hidDevice: BluetoothHidDevice?, val device: BluetoothDevice?)
