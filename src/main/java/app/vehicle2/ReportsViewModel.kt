/*
 * Keeps an intervention report repository and a report state that starts as null and triggers
 * recomposition when it is replaced.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.repository.InterventionReportRepository

internal class ReportsViewModel(
    val reports: InterventionReportRepository
) : ViewModel() {
    val reportState: MutableState<Any?> = mutableStateOf(null)
}
