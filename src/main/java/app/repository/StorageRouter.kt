/*
 * Implements VehicleApi as a pass-through that sends each call to either the cloud backend or the
 * local VehicleRepositoryImpl. Before every call it asks the AccessController, through
 * selectSource, which backend applies, then returns that backend's result unchanged. No state is
 * kept beyond the three injected collaborators, so a change in mode applies from the next call on.
 */
package app.repository

import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import x8.IdentityUpdateResult

class StorageRouter(
    private val cloud: VehicleApi,
    private val local: VehicleRepositoryImpl,
    private val storageMode: AccessController
) : VehicleApi {

    // Routes every call to the cloud backend when the mode allows it, else to the local store.
    suspend fun selectSource(): VehicleApi {
        // The mode is not cached, so two calls in a row can reach different backends if isPremium
        // changes between them.
        return if (storageMode.isPremium()) cloud else local
    }
    override suspend fun saveVehicle(vehicle: VehicleModel): String =
        selectSource().saveVehicle(vehicle)

    override suspend fun deleteVehicle(id: String): List<VehicleModel> =
        selectSource().deleteVehicle(id)


    override suspend fun fetchVehicleInfo(brand: String, model: String) =
        selectSource().fetchVehicleInfo(brand, model)

    override suspend fun fetchModels(brand: String, make: String): VehicleModel? {

         return   selectSource().fetchModels(brand, make)
    }

    override suspend fun fetchEngines(brand: String, model: String) =
        selectSource().fetchEngines(brand, model)

    override suspend fun archiveVehicle(vehicleId: String, uid: String) =
        selectSource().archiveVehicle(vehicleId, uid)

    override suspend fun fetchDtcs(
        year: Int,
        make: String,
        model: String
    ): Boolean {

             return   selectSource().fetchDtcs(year, make, model)
    }

    override suspend fun fetchVin(vin: String): VehicleModel? {
      return   selectSource().fetchVin(vin)
    }

    override suspend fun postTelemetry(
        deviceId: String,
        payload: Map<String, Any>
    ) {
        selectSource().postTelemetry(deviceId, payload)

    }

    override suspend fun fetchFreezeFrames(
        year: Int,
        make: String,
        model: String
    ): Boolean {

         return      selectSource().fetchFreezeFrames(year, make, model)
    }

    override suspend fun fetchTroubleCodes(
        brand: String,
        model: String
    ) = selectSource().fetchTroubleCodes(brand, model)

    /**
     * observeVehicle is not a suspend function, so selectSource runs inside a flow builder when
     * the flow is collected, and flatMapLatest then follows the chosen backend's stream. The
     * backend is picked once per collection, so an active collector keeps its source even if the
     * mode later changes.
     */
    override fun observeVehicle(uid: String): Flow<List<VehicleModel>> = flow {
        emit(selectSource())
    }.flatMapLatest { it.observeVehicle(uid) }

    override suspend fun registerVehicle(
        vin: String,
        brand: String,
        model: String,
        year: String,
        mileage: String
    ): IdentityUpdateResult {

         return  selectSource().registerVehicle(vin, brand, model, year, mileage)
    }

    override suspend fun updateVehicle(
        vehicle: VehicleModel
    ): String {

        return selectSource().updateVehicle(vehicle)
    }

    /**
     * Like the other overrides, this adds no mapping or fallback, so an exception from the chosen
     * backend reaches the caller as is.
     */
    override suspend fun fetchVehicle(id: String): Int {

         return selectSource().fetchVehicle(id)
    }
}
