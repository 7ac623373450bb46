/*
 * Holds the garage screen's state as observable flows and loads the chosen vehicle's maintenance
 * history. loadVehicleDetails runs on the view model's scope and fills records from the
 * repository. It then derives reminders from the vehicle's mileage and that history. A failed load
 * is kept in historyError and empties both lists, and a successful load clears historyError.
 */
package app.garage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePlanner
import app.maintenance.MaintenancePrediction
import app.repository.MaintenanceRepository
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import x8.VehicleApi

/** Garage : véhicules de l'utilisateur, véhicule choisi, son carnet d'entretien et ses rappels. */
class GarageViewModel(
    val vehicleUpdates: VehicleApi,
    val maintenanceRepository: MaintenanceRepository,
) : ViewModel() {
    val vehicles = MutableStateFlow<List<VehicleModel>>(emptyList())
    val vehiclesLoaded = MutableStateFlow(false)
    val selectedVehicleId = MutableStateFlow<String?>(null)
    val selectedVehicle = MutableStateFlow<VehicleModel?>(null)
    val records = MutableStateFlow<List<MaintenanceRecord>>(emptyList())
    val reminders = MutableStateFlow<List<MaintenancePrediction>>(emptyList())
    val historyError = MutableStateFlow<Throwable?>(null)

    /** Charge le carnet du véhicule et en déduit les rappels ; un kilométrage nul n'en donne aucun. */
    fun loadVehicleDetails(vehicle: VehicleModel, userId: String) {
        viewModelScope.launch {
            // CancellationException is rethrown below, so clearing the view model stops the load
            // instead of it being reported in historyError.
            val history = runCatching {
                maintenanceRepository.getMaintenanceForVehicle(50, vehicle.id, userId)
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                historyError.value = e
                records.value = emptyList()
                reminders.value = emptyList()
                return@launch
            }
            historyError.value = null
            records.value = history
            // The last known mileage wins over the current one; for example, a vehicle with only
            // currentMileageKm = 42000 is planned from 42000. With neither, 0 is used and the next
            // step yields no reminders.
            val mileage = vehicle.lastKnownMileage ?: vehicle.currentMileageKm ?: 0
            // The planner gets, per operation key, the highest mileage and the latest date at
            // which it was done, plus a daily distance derived from the weekly estimate.
            reminders.value = if (mileage <= 0) emptyList() else MaintenancePlanner.predictServices(
                mileage,
                MaintenanceOperations.highestMileageByKey(history),
                MaintenancePlanner.averageDailyKm(vehicle.weeklyKmEstimate),
                MaintenanceOperations.latestDoneAtByKey(history),
            )
        }
    }
}
