/*
 * A callable save action for the UI. Each call launches a coroutine in the given scope that raises
 * isSaving, saves the fixed record through the saver and then lowers the flag.
 */
package app.maintenance3

import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.MaintenanceRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveActionHandler(
    private val scope: CoroutineScope,
    private val saver: MaintenanceSaver,
    private val record: MaintenanceRecord,
    private val isSaving: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 selects save; any other value, such as 1 or -1, selects saveAndClose.
        when (kind) {
            0 -> {
                scope.launch {
                    isSaving.value = true
                    saver.save(record)
                    isSaving.value = false
                }
            }
            else -> {
                scope.launch {
                    isSaving.value = true
                    saver.saveAndClose(record)
                    isSaving.value = false
                }
            }
        }
    }
}
