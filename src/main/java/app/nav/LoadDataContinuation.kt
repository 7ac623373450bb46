/*
 * Wraps MaintenanceViewModel.undoMaintenance as a suspending function with no arguments and
 * returns its result.
 */
package app.nav

import app.maintenance3.MaintenanceViewModel

class LoadDataContinuation(private val viewModel: MaintenanceViewModel) : suspend () -> Any?
{
    override suspend fun invoke(): Any? = this.viewModel.undoMaintenance()
}
