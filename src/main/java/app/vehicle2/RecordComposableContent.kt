/*
 * Composable lambda that draws one maintenance record with showMaintenanceRecord when kind is 0,
 * or with CriticalSection.showRecord for any other kind, passing the stored flags with bit 1 set
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicle2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.buying.ui.showMaintenanceRecord
import app.records.CriticalSection
import com.nordedex.congo.data.model.MaintenanceRecord

class RecordComposableContent(val record: MaintenanceRecord, val flags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> showMaintenanceRecord(record, p1, updateChangedFlags(flags or 1))
            else -> CriticalSection.showRecord(record, p1, updateChangedFlags(flags or 1))
        }
    }
}
