/*
 * Bridges Android BLE scan callbacks into coroutines. Mode 0 merges results into the caller's map
 * and pushes the full device list into a ProducerScope, closing it with an exception if the scan
 * fails. Other modes complete a CompletableDeferred with the matching device, or with null on
 * failure. filter and sink are cast in each callback, so their types must fit the mode or a
 * ClassCastException follows.
 */
package app.maintenance

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope
import java.io.Serializable

// mode 0 collects every device seen; any other mode waits for the device with the given address
class BleScanCallback(
    private val mode: Int,
    private val filter: Serializable,
    private val sink: Any,
) : ScanCallback() {
    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        when (mode) {
            0 -> {
                val map = filter as LinkedHashMap<String, BluetoothDevice>
                for (r in results) {
                    val dev = r.device ?: continue
                    // Keying by address replaces a device seen again and keeps first-seen order,
                    // so the list sent never holds duplicates.
                    map[dev.address] = dev
                }
                (sink as ProducerScope<Any?>).trySend(map.values.toList())
            }

            else -> super.onBatchScanResults(results)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        when (mode) {
            0 -> {
                (sink as ProducerScope<Any?>).close(RuntimeException("BLE scan failed: $errorCode"))
            }

            else -> {
                val deferred = sink as CompletableDeferred<Any?>
                // A failure arriving after a match leaves the already found device in place.
                if (!deferred.isCompleted) {
                    deferred.complete(null)
                }
            }
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        when (mode) {
            0 -> {
                val map = filter as LinkedHashMap<String, BluetoothDevice>
                val dev = result.device ?: return
                map[dev.address] = dev
                (sink as ProducerScope<Any?>).trySend(map.values.toList())
            }

            else -> {
                val deferred = sink as CompletableDeferred<Any?>
                val dev = result.device ?: return
                val address = filter as String
                // Addresses compare ignoring case, and only the first match completes the
                // deferred.
                if (dev.address.equals(address, true) && !deferred.isCompleted) {
                    deferred.complete(dev)
                }
            }
        }
    }
}
