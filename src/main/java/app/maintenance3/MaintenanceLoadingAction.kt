package app.maintenance3

import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.MaintenanceRecord

internal suspend fun saveWithProgress(
    saver: MaintenanceRecordSaver,
    frontendFields: MaintenanceRecord,
    submitting: MutableState<Boolean>,
) {
    submitting.value = true
    // submitting stays true while saver suspends, and is reset only after it returns.
    saver(frontendFields)
    submitting.value = false
}
