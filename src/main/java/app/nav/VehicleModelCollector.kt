package app.nav

import com.nordedex.congo.data.model.VehicleModel
import app.vehicle2.VehiclesViewModel

suspend fun VehicleModelCollector(vehicleModel: VehicleModel, viewModel: VehiclesViewModel): Result<Any?> {
    // Passes saveNewVehicle's Result through unchanged, leaving failure handling to the caller.
    return viewModel.saveNewVehicle(vehicleModel)
}
