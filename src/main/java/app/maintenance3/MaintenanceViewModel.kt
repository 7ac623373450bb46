/*
 * Holds the maintenance screen's state in StateFlows and keeps the saved records, the reminders
 * and the oil spec in step with the backend. At construction it loads the signed-in user's
 * vehicles, selects the first one and refreshes its reminders. Saving goes through
 * addMaintenanceRecord, which creates the records, keeps their ids for undo, reports any free-text
 * note and then either reloads the history or prepends the record locally. refreshReminders merges
 * the user and VIN history, derives predictions from it and then loads the oil spec. The selected
 * vehicle, the vehicle list and the last saved batch are shared by all of these paths.
 */
package app.maintenance3

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.ImageAdapter
import app.funnel.FunnelTracker
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePlanner
import app.maintenance.MaintenancePrediction
import app.maintenance.MaintenanceScheduler
import app.maintenance.PdfService
import app.repository.AuthRepository
import app.repository.MaintenanceProposalSubmitter
import app.repository.MaintenanceRepository
import app.repository.OilSpecRepository
import app.repository.VehicleApi
import com.nordedex.congo.data.model.BatteryCatalog
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilSpec
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MaintenanceViewModel(
    private val remoteSource: ImageAdapter,
    internal val maintenanceRepository: MaintenanceRepository,
    private val vehicleRepository: VehicleApi,
    private val oilSpecRepository: OilSpecRepository,
    private val maintenanceProposalRepository: MaintenanceProposalSubmitter,
    private val pdfService: PdfService,
    private val funnelTracker: FunnelTracker,
    internal val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Replaced as a whole by refreshReminders, or prepended to when a save has no vehicle or user
     * to reload from.
     */
    private val _maintenanceRecords = MutableStateFlow<List<MaintenanceRecord>>(emptyList())
    val maintenanceRecords: StateFlow<List<MaintenanceRecord>> = _maintenanceRecords.asStateFlow()

    /**
     * Internal and mutable so code in the same module can change the selection; add, logNote and
     * undo all read it.
     */
    internal val _selectedVehicle = MutableStateFlow<VehicleModel?>(null)
    val selectedVehicle: StateFlow<VehicleModel?> = _selectedVehicle.asStateFlow()

    private val _vehicles = MutableStateFlow<List<VehicleModel>>(emptyList())
    val vehicles: StateFlow<List<VehicleModel>> = _vehicles.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    internal val _draftState = MutableStateFlow<String?>(null)

    private val _reminders = MutableStateFlow<List<MaintenancePrediction>>(emptyList())
    val reminders: StateFlow<List<MaintenancePrediction>> = _reminders.asStateFlow()

    private val _oilSpecState = MutableStateFlow<OilSpec?>(null)
    val oilSpecState: StateFlow<OilSpec?> = _oilSpecState.asStateFlow()

    /**
     * Ids from the latest save; null when nothing can be undone.
     */
    private val _undoBatchState = MutableStateFlow<List<String>?>(null)

    /**
     * Same as addMaintenanceRecord with no extra operations, with the created ids dropped from the
     * result.
     */
    suspend fun addMaintenance(record: MaintenanceRecord): Result<Unit> =
        addMaintenanceRecord(record, emptyList()).map { }

    suspend fun addMaintenanceRecord(
        record: MaintenanceRecord,
        extraRecords: List<String>,
    ): Result<List<String>> =
        runCatching {
            // Fires the funnel event only while no records are held in state, so it depends on
            // whether history has been loaded yet.
            if (_maintenanceRecords.value.isEmpty()) {
                funnelTracker.trackEvent("first_maintenance_logged")
            }
            val normalizedRecord = MaintenanceOperations.withOperationLabel(record, record.operationType)
            // Any exception here, including a failed cast of the target, ends the runCatching as a
            // failure before undo state is touched. The signed-in user id wins over the record's
            // own. mileageOverride is null unless the next service mileage is positive (0 gives
            // null), and monthsOverride is set only for the battery operation key.
            val batchRequests =
                (remoteSource.target as MaintenanceScheduler).createMaintenanceRecords(
                    vehicleId = normalizedRecord.vehicleId,
                    vin = normalizedRecord.vinKey,
                    userId = authRepository.getUserId() ?: normalizedRecord.userId,
                    operationType = normalizedRecord.operationType,
                    description = normalizedRecord.operationFreeText.orEmpty(),
                    shopName = normalizedRecord.partnerName,
                    mileage = normalizedRecord.mileageAtService,
                    partType = normalizedRecord.oilType,
                    partBrand = normalizedRecord.oilBrand,
                    partNumber = normalizedRecord.oilGrade,
                    reference = "",
                    mileageOverride = normalizedRecord.nextServiceMileage.takeIf { it > 0 },
                    isWarranty = false,
                    cost = normalizedRecord.costTotal?.toString().orEmpty(),
                    currency = "",
                    invoice = "",
                    technician = normalizedRecord.otherMechanic.orEmpty(),
                    workshop = normalizedRecord.otherShop.orEmpty(),
                    status = "",
                    note = normalizedRecord.notes,
                    tag = null,
                    monthsOverride = if (normalizedRecord.operationKey == "battery") BatteryCatalog.INSTANCE.expectedLifeMonths(normalizedRecord.batteryBrand) else null,
                    operations = extraRecords,
                )

            // Keeps the ids the service created so undoMaintenance can delete the whole batch.
            // Each save replaces the previous batch, so only the latest save can be undone.
            _undoBatchState.value = batchRequests
            // logNote only launches its work and returns, so the save does not wait for the
            // proposal or report.
            logNote(normalizedRecord)

            // Only a positive service mileage is sent, tagged with the source "manual".
            if (normalizedRecord.mileageAtService > 0) {
                vehicleRepository.fetchDtcs(
                    normalizedRecord.mileageAtService,
                    normalizedRecord.vehicleId,
                    "manual",
                )
            }

            val activeUserId = authRepository.getUserId() ?: normalizedRecord.userId
            // The selected vehicle is used even if its id differs from the record's; the list
            // lookup by id is only a fallback.
            val activeVehicle = _selectedVehicle.value ?: _vehicles.value.find { it.id == normalizedRecord.vehicleId }
            if (activeVehicle == null || activeUserId.isNullOrBlank()) {
                // Without a vehicle or user to reload from, show the record locally
                _maintenanceRecords.value = listOf(normalizedRecord) + _maintenanceRecords.value
            } else {
                // Reloads history from the backend, which replaces the record list instead of
                // prepending.
                refreshReminders(activeVehicle, activeUserId)
            }
            // Returns the ids created by the service rather than the input record.
            batchRequests
        }.onFailure { error ->
            Log.e("MaintenanceViewModel", "add maintenance failed", error)
        }

    /**
     * The order matters: records are stored first, the predictions are built from them, and the
     * oil spec is loaded last.
     */
    suspend fun refreshReminders(
        vehicle: VehicleModel,
        userId: String,
    ) {
        val records = loadMaintenanceHistory(vehicle, userId)
        _maintenanceRecords.value = records
        val mileageByKey = MaintenanceOperations.highestMileageByKey(records)
        val dateByKey = MaintenanceOperations.latestDoneAtByKey(records)
        // Falls back from lastKnownMileage to currentMileageKm to 0; for example, null and 42000
        // give 42000, while null and null give 0, which leaves the reminders empty.
        val currentMileage = vehicle.lastKnownMileage ?: vehicle.currentMileageKm ?: 0
        val avgDailyKm = MaintenancePlanner.averageDailyKm(vehicle.weeklyKmEstimate)
        _reminders.value =
            if (currentMileage <= 0) {
                emptyList()
            } else {
                MaintenancePlanner.predictServices(
                    currentKm = currentMileage,
                    lastServices = mileageByKey,
                    avgDailyKm = avgDailyKm,
                    lastServiceDates = dateByKey,
                )
            }
        loadOilSpec(vehicle)
    }

    /**
     * Takes up to 50 records for this vehicle and user. When the chassis number is a valid length,
     * it adds up to 100 records for the same VIN, removes duplicates and keeps the 50 newest by
     * doneAt.
     */
    suspend fun loadMaintenanceHistory(
        vehicle: VehicleModel,
        userId: String,
    ): List<MaintenanceRecord> {
        val userRecords =
            maintenanceRepository.getMaintenanceForVehicle(
                50,
                vehicle.id,
                userId,
            )
        // A chassis number that has 17 characters only after trimming still qualifies. A
        // 16-character one returns only the user records.
        val normalizedVin = vehicle.chassisNumber.trim().uppercase()
        if (normalizedVin.length != 17) {
            return userRecords
        }
        val vinRecords = maintenanceRepository.getMaintenanceForVin(normalizedVin, 100) as List<MaintenanceRecord>
        if (vinRecords.isEmpty()) {
            return userRecords
        }
        // VIN records come first, so distinctBy keeps the VIN-side copy when both sides share a
        // key.
        val combined = vinRecords + userRecords
        return combined
            .distinctBy { record ->
                // Records without an id are keyed by who did what and when
                record.id.ifBlank { "${record.userId}:${record.doneAt}:${record.operationType}" }
            }
            .sortedByDescending { it.doneAt }
            .take(50)
    }

    suspend fun loadOilSpec(vehicle: VehicleModel) {
        // A failed lookup clears the previous spec to null rather than keeping it.
        _oilSpecState.value = runCatching { oilSpecRepository.findOilSpec(vehicle) }.getOrNull()
    }

    /**
     * Uses the selected vehicle for context, not the vehicle id on the record.
     */
    fun logNote(record: MaintenanceRecord) {
        // Missing or blank free text produces no report and no proposal.
        val note = record.operationFreeText?.trim().orEmpty()
        if (note.isEmpty()) return
        val vehicle = _selectedVehicle.value
        // Blank or non-positive parts are dropped; for example, brand "Toyota", a blank model and
        // year 2015 give "Toyota 2015", and with all parts missing the context is null.
        val vehicleName =
            listOfNotNull(
                vehicle?.brand?.takeIf { it.isNotBlank() },
                vehicle?.model?.takeIf { it.isNotBlank() },
                vehicle?.year?.takeIf { it > 0 }?.toString(),
            ).joinToString(" ").takeIf { it.isNotBlank() }

        viewModelScope.launch {
            val finalContext = vehicleName
            // The proposal is submitted before the report is made. If the submission throws, the
            // report is skipped, and either failure is only logged.
            runCatching {
                maintenanceProposalRepository.submitProposal(note, finalContext)
                pdfService.generateVehicleReport(note, finalContext, null)
            }.onFailure { error ->
                Log.e("MaintenanceViewModel", "memorisation finale impossible maintenant", error)
            }
        }
    }

    /**
     * With no saved batch it succeeds without calling the repository. The batch is cleared only
     * after the delete succeeds, so a failed delete leaves it available for another try.
     */
    suspend fun undoMaintenance(): Result<Unit> {
        val batch = _undoBatchState.value.orEmpty()
        if (batch.isEmpty()) return Result.success(Unit)
        return runCatching {
            maintenanceRepository.deleteByIds(batch)
            _undoBatchState.value = null
            val activeUserId = authRepository.getUserId()
            val vehicle = _selectedVehicle.value
            // Missing vehicle or user skips the refresh but still counts as success.
            if (vehicle == null || activeUserId.isNullOrBlank()) return@runCatching
            refreshReminders(vehicle, activeUserId)
        }.onFailure { error ->
            Log.e("MaintenanceViewModel", "undo maintenance batch failed", error)
        }
    }

    /**
     * Declared after the state fields, so every flow exists before this block reads or writes
     * them.
     */
    init {
        val userId = authRepository.getUserId()
        if (userId.isNullOrBlank()) {
            _isSaving.value = false
        }
        if (!userId.isNullOrBlank()) {
            viewModelScope.launch {
                // The returned list is stored as the user's vehicles; an empty list leaves nothing
                // selected and no reminders loaded.
                val userVehicles = vehicleRepository.deleteVehicle(userId)
                _vehicles.value = userVehicles
                val firstVehicle = userVehicles.firstOrNull()
                if (firstVehicle != null) {
                    _selectedVehicle.value = firstVehicle
                    refreshReminders(firstVehicle, userId)
                }
            }
        }
    }
}
