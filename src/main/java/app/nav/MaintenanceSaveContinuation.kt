/*
 * Adapts MaintenanceViewModel.addMaintenanceRecord to a suspending two-argument function. The list
 * is cast unchecked to List<String>, so its element types are not checked at the cast.
 */
package app.nav

import app.maintenance3.MaintenanceViewModel
import com.nordedex.congo.data.model.MaintenanceRecord

class MaintenanceSaveContinuation(private val viewModel: MaintenanceViewModel) : suspend (MaintenanceRecord, List<*>) -> Any? {
    override suspend fun invoke(record: MaintenanceRecord, mediaNeedsSync: List<*>): Any? = this.viewModel.addMaintenanceRecord(record, mediaNeedsSync as List<String>)
}
