/*
 * Acts as a no-argument function whose result depends on kind: kind 0 fetches the Bluetooth
 * adapter from the system service through the host activity, and the other kinds pass the host on
 * to other code.
 */
package app.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context

import androidx.lifecycle.M_2
import androidx.lifecycle.Y_2

import info.syviren.remotemouse.activities.StartScreenActivity

import r0.a_2
import r0.d_2

class BluetoothAdapterSupplier(
    val kind: Int,
    val host: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val mgr = (host as StartScreenActivity).getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                mgr.adapter
            }
            1 -> M_2.e(host as Y_2)
            else -> {
                // Any kind other than 0 or 1 lands here and returns Unit.
                val task = host as d_2
                task.g().a(a_2(task, 0))
                Unit
            }
        }
    }
}
