package app.maintenance3

import androidx.compose.runtime.MutableState
import com.nordedex.congo.data.model.MaintenanceRecord

internal suspend fun saveWithProgress(
    saver: MaintenanceRecordSaver,
    frontendFields: MaintenanceRecord,
    submitting: MutableState<Boolean>,
) {
    submitting.value = true
    // submitting stays true while saver suspends, and is reset once it returns, fails or is cancelled.
    try {
        saver(frontendFields)
    } finally {
        submitting.value = false
    }
}
