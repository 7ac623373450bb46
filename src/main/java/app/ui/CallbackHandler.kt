/*
 * Adapts seven unrelated three-argument callbacks to one function type, with kind choosing how the
 * untyped target and arguments are cast and used. Kind 0 and the default both turn a (done, total,
 * name) report into a progress fraction and a running Ecu in a view model's uiState. The other
 * kinds forward a throwable, launch a vehicle-intelligence coroutine, release a mutex or
 * semaphore, or navigate to the quick-scan route. A kind paired with the wrong target fails with
 * ClassCastException at the cast.
 */
package app.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.background.ScanActionsCoroutine
import app.obd.ObdScanViewModel
import app.vehicle.intelligence.VehicleIntelligenceViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.Semaphore

class CallbackHandler(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Ties a MutexImpl to kind 3; the waiter only selects this overload and is not stored.
     */
    constructor(mutex: MutexImpl, waiter: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val vm = target as BluetoothScanViewModel
                val completed = p1 as Int
                val total = p2 as Int
                val description = p3 as String
                // coerceAtLeast(1) keeps the divisor above zero: 0 done of 0 total gives 0f rather
                // than NaN, and 3 of 4 gives 0.75f.
                vm.uiState.update {
                    it.copy(
                        progress = completed.toFloat() / total.coerceAtLeast(1),
                        running = Ecu(completed, total, description),
                    )
                }
            }
            1 -> {
                val handler = target as (Throwable) -> Unit
                handler.invoke(p1 as Throwable)
            }
            2 -> {
                val vm = target as VehicleIntelligenceViewModel
                val topic = p1 as String
                val content = p2 as String
                val count = p3 as Int?

                val q = vm.currentVinFamilyKey.value.orEmpty()
                if (!q.isBlank()) {
                    vm.viewModelScope.launch(
                        block = ScanActionsCoroutine(vm, q, topic, content, count, null, 8),
                    )
                }
            }
            3 -> {
                val mutex = target as MutexImpl
                // Resets the owner slot first, then unlocks without naming an owner.
                mutex.owner.value = null
                mutex.unlock(null)
            }
            4 -> {
                val semaphore = target as Semaphore
                semaphore.release()
            }
            5 -> {
                // Builds a route such as obd_quick_scan/ABC%20123?plate=&mileage=42: the id and
                // plate are URI-encoded, and a null plate or mileage becomes an empty query value.
                val nav = target as NavController
                val vehicleId = p1 as String
                val licensePlate = p2 as String?
                val mileage = p3 as Int?
                nav.navigate(
                    "obd_quick_scan/" + Uri.encode(vehicleId) +
                        "?plate=" + Uri.encode(licensePlate ?: "") +
                        "&mileage=" + (mileage?.toString() ?: ""),
                )
            }
            else -> {
                // Same progress update as kind 0, applied to ObdScanViewModel's uiState.
                val vm = target as ObdScanViewModel
                val doneEcus = p1 as Int
                val totalEcus = p2 as Int
                val curEcu = p3 as String
                vm.uiState.update {
                    it.copy(
                        progress = doneEcus.toFloat() / totalEcus.coerceAtLeast(1),
                        running = Ecu(doneEcus, totalEcus, curEcu),
                    )
                }
            }
        }
    }
}
