/*
 * Exposes MaintenanceViewModel.addMaintenance as a suspending one-argument function that passes
 * the record through and returns the call's result.
 */
package app.nav

import app.maintenance3.MaintenanceViewModel
import com.nordedex.congo.data.model.MaintenanceRecord

class MaintenanceRecordSaveContinuation(private val viewModel: MaintenanceViewModel) : suspend (MaintenanceRecord) -> Any?
{
    override suspend fun invoke(item: MaintenanceRecord): Any? = this.viewModel.addMaintenance(item)
}
