/*
 * Holds the state of a vehicle detail screen as read-only StateFlows backed by mutable flows. It
 * starts loading work in viewModelScope, so that work is cancelled with the ViewModel. loadVehicle
 * fills reports from the maintenance repository and scans from the intervention report repository,
 * bracketing the work with the visible flag. submitQuery passes non-blank text to a SuspendWorker
 * coroutine. Reports, visible and scans are private and change only in loadVehicle, while items,
 * enabled and selection are internal so other code in the module can write them.
 */
package app.vehicle2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.InterventionReportRepository
import app.repository.AuthRepository
import app.repository.MaintenanceRepository
import app.repository.ScanService
import app.vehicle.SuspendWorker
import app.data.dao.InterventionReportEntity
import com.nordedex.congo.data.model.MaintenanceRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VehicleDetailViewModel(
    val scanRepository: ScanService,
    val maintenanceRepository: MaintenanceRepository,
    val interventionReports: InterventionReportRepository,
    val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Reading lastQuery before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lastQuery: String
    /**
     * Each state sits behind a mutable flow and is exposed read-only; StateUpdater writes items,
     * selection and enabled.
     */
    internal val mutableItems = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = mutableItems.asStateFlow()
    internal val mutableEnabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()
    internal val mutableSelection = MutableStateFlow<String?>(null)
    val selection: StateFlow<String?> = mutableSelection.asStateFlow()
    private val mutableReports = MutableStateFlow<List<MaintenanceRecord>>(emptyList())
    val reports: StateFlow<List<MaintenanceRecord>> = mutableReports.asStateFlow()
    private val mutableVisible = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = mutableVisible.asStateFlow()
    private val mutableScans = MutableStateFlow<List<InterventionReportEntity>>(emptyList())
    val scans: StateFlow<List<InterventionReportEntity>> = mutableScans.asStateFlow()

    fun submitQuery(query: String) {
        // A query that is empty or only whitespace, such as "  ", returns here and launches
        // nothing.
        if (query.isBlank()) {
            return
        }
        // SuspendWorker serves as the coroutine body and receives this ViewModel, the query, null
        // and 23.
        viewModelScope.launch(block = SuspendWorker(this, query, null, 23))
    }

    /**
     * Charge le carnet d'entretien (reports) et les rapports d'intervention (scans) du véhicule ;
     * visible reste vrai pendant le chargement.
     */
    fun loadVehicle(vehicleId: String) {
        viewModelScope.launch {
            // Setting the flag back to true first means a second load, after one has finished,
            // raises it again.
            mutableVisible.value = true
            mutableReports.value = maintenanceRepository.getMaintenanceForVehicle(50, vehicleId, authRepository.getUserId())
            // Scans are fetched only after the reports call returns. If either call throws, the
            // coroutine ends before visible is set back to false.
            mutableScans.value = interventionReports.getReportsForVehicle(vehicleId)
            mutableVisible.value = false
        }
    }
}
