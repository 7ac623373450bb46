/*
 * Android ViewModel for the garage screens. It connects to an OBD Bluetooth dongle and reads the
 * VIN, saves new vehicles after duplicate and plan-limit checks, reloads and edits the account's
 * vehicles, and builds handshake payloads from a vehicle and its maintenance history. UI state is
 * exposed as StateFlows, while one-off outcomes of a save go out on the events SharedFlow, from
 * which messages derives its text. Scan and VIN-read coroutines share activeJob, so starting one
 * cancels the other, and saves are serialized by mutex. Edits report back through callbacks or a
 * Toast, and buildCertRequestPayload adds an HMAC of the VIN on top of buildHandshakePayload.
 */
package app.vehicle2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordedex.congo.data.model.HandshakePredictionItem
import com.nordedex.congo.data.model.HandshakeServiceItem
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.data.model.VehicleHandshakePayload
import com.nordedex.congo.data.model.isVisibleInGarage
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.firestore.FirebaseFirestoreException
import common.AppScope
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import x8.IdentityUpdateResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.maintenance.ObdFailed
import app.maintenance.VinSuccess
import app.maintenance.ConnectResult
import app.maintenance.MaintenancePrediction
import app.maintenance.MaintenancePlanner
import app.maintenance.ObdConnection
import app.maintenance.classicConnect
import app.maintenance.scanThenConnect
import app.maintenance.ObdConnectLogger
import app.maintenance.MaintenanceOperations
import app.storage.ActiveVehiclePrefs
import app.storage.DonglePrefs
import app.storage.HomeFirstActionPrefs
import app.repository.AuthRepository
import app.repository.MaintenanceRepository
import app.repository.PlanCatalogRepository
import app.repository.UserRepository
import app.repository.VehicleApi
import app.repository.VehicleLookupService
import app.repository.VehicleUniversalSummary
import app.maintenance.PredictionMapper
import app.maintenance2.VehicleNormalizer

/**
 * Repositories and preferences are injected, and every coroutine launched below runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class VehiclesViewModel(
    private val appContext: Context,
    private val scope: AppScope?,
    internal val vehicleRepository: VehicleApi,
    private val maintenanceRepository: MaintenanceRepository,
    private val userRepository: UserRepository,
    internal val authRepository: AuthRepository,
    private val activeVehiclePreferences: ActiveVehiclePrefs,
    private val homeFirstActionPreferences: HomeFirstActionPrefs,
    private val obd2ConnectionService: ObdConnection,
    private val obdConnectLogger: ObdConnectLogger,
    private val donglePreferences: DonglePrefs,
    private val vehicleUniversalRepository: VehicleLookupService,
    private val planCatalogRepository: PlanCatalogRepository
) : ViewModel() {
    /**
     * Status text for the garage list: refreshVehicles sets it to the load error and clears it to
     * null after a successful load.
     */
    internal val _scanStatus = MutableStateFlow<String?>(null)
    val scanStatus: StateFlow<String?> = _scanStatus.asStateFlow()

    /**
     * Only startScan and readVin set this: Connecting first, then Reading during a VIN read,
     * ending in Idle, VinRead or FailedResult.
     */
    private val _connectionState = MutableStateFlow<ConnectionStatus>(ConnectionIdle)
    val connectionState: StateFlow<ConnectionStatus> = _connectionState.asStateFlow()

    /**
     * Holds only vehicles that pass isVisibleInGarage, and is emptied when a load fails.
     */
    internal val _vehicleList = MutableStateFlow<List<VehicleModel>>(emptyList())
    val vehicleList: StateFlow<List<VehicleModel>> = _vehicleList.asStateFlow()

    private val _selectedVehicle = MutableStateFlow<VehicleModel?>(null)
    val selectedVehicle: StateFlow<VehicleModel?> = _selectedVehicle.asStateFlow()

    /**
     * Raised only after saveNewVehicle passes its sign-in check; the finally block lowers it
     * whatever the outcome.
     */
    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    /**
     * Carries SuccessResult, LimitReachedResult and ErrorResult from saveNewVehicle. With no
     * replay, events emitted while nobody collects are lost; the one extra buffer slot lets emit
     * return without waiting for a slow collector, and a second pending event makes it suspend.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /**
     * Held for the whole of saveNewVehicle, so concurrent saves run one at a time through dedup,
     * limit check and create.
     */
    private val mutex = Mutex()
    /**
     * Last scan or VIN-read coroutine; each new one cancels the previous, so only one dongle
     * session runs at a time.
     */
    private var activeJob: Job? = null

    /**
     * Result of the latest lookupVehicle call; it stays null until a lookup sets it.
     */
    private val _lookupResult = MutableStateFlow<VehicleUniversalSummary?>(null)
    val universalSummary: StateFlow<VehicleUniversalSummary?> = _lookupResult.asStateFlow()

    /** VIN confié au dernier scan, repris par le formulaire d'ajout. */
    private val _title = MutableStateFlow<String?>(null)
    val title: StateFlow<String?> = _title.asStateFlow()

    /** Message de confirmation de chaque véhicule enregistré. */
    val messages: Flow<String> = events.filterIsInstance<SuccessResult>().map { "Véhicule ajouté" }

    /**
     * Picks a dongle in this order: the saved favourite address, else the first bonded device
     * whose name looks like an OBD adapter. Failures detected here come back as ObdFailed with a
     * user-facing message, not as exceptions, so callers branch on the result type.
     */
    suspend fun connectDongle(): ConnectResult {
        val favoriteAddress = donglePreferences.getFavoriteDongleMac()
        // A blank stored type counts as absent, so it leads to the classic connection below.
        val favoriteType = donglePreferences.prefs.getString("favorite_dongle_type", null)
            ?.takeIf { it.isNotBlank() }
        // A remembered dongle is reconnected directly, with a longer timeout for BLE.
        if (!favoriteAddress.isNullOrBlank()) {
            if (favoriteType?.lowercase(Locale.ROOT) == "ble") {
                return obd2ConnectionService.scanThenConnect(favoriteAddress, 12000L)
            }
            // Any other type, including none, uses the classic connection.
            return obd2ConnectionService.classicConnect(favoriteAddress, 8000L)
        }
        // From API 31, listing bonded devices needs the runtime BLUETOOTH_CONNECT permission, so
        // without it the method returns before touching the adapter. The favourite path above
        // returns before this check.
        if (Build.VERSION.SDK_INT >= 31 &&
            ContextCompat.checkSelfPermission(appContext, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED
        ) {
            return ObdFailed("connect", "", "Permission Bluetooth requise")
        }
        val manager = appContext.getSystemService("bluetooth") as? BluetoothManager
        // Falls back to the static default adapter when the system service is missing; having no
        // adapter at all means Bluetooth is unavailable.
        val adapter = manager?.adapter ?: BluetoothAdapter.getDefaultAdapter()
            ?: return ObdFailed("connect", "", "Bluetooth indisponible")
        val device = try {
            // Only the first matching bonded device is tried; a null set or no match ends in the
            // "no dongle paired" failure.
            adapter.bondedDevices?.firstOrNull { isObdDongle(it) }
        } catch (e: SecurityException) {
            Log.w("VehiclesViewModel", "bondedDevices denied: " + e.message)
            return ObdFailed("connect", "", "Accès aux appareils jumelés refusé")
        } ?: return ObdFailed("connect", "", "Aucun dongle OBD jumelé")
        return obd2ConnectionService.connectDevice(device)
    }

    /**
     * Case-insensitive substring match of the Bluetooth name against a fixed keyword list, so a
     * device without a name never matches. For example, "OBDII" lowercases to "obdii" and matches
     * "obd".
     */
    private fun isObdDongle(device: BluetoothDevice): Boolean {
        val name = device.name?.lowercase(Locale.ROOT) ?: ""
        return name.contains("obd") || name.contains("elm") || name.contains("vgate") ||
            name.contains("vlink") || name.contains("icar") || name.contains("scantool") ||
            name.contains("launch") || name.contains("neuradiag")
    }

    /**
     * Records vin as the current title before connecting and ends in ConnectionIdle on success; it
     * only connects and reads nothing from the car.
     */
    fun startScan(vin: String) {
        activeJob?.cancel()
        _title.value = vin
        activeJob = viewModelScope.launch {
            _connectionState.value = ConnectionConnecting
            val connected = connectDongle()
            _connectionState.value = if (connected is ObdFailed) FailedResult(connected.message) else ConnectionIdle
        }
    }

    /** Reads the VIN from the paired dongle (mode 09, PID 02); the add form takes it as its VIN argument. */
    fun readVin() {
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            _connectionState.value = ConnectionConnecting
            val connected = connectDongle()
            // A failed connection stops here, so the service's readVin is called only after a
            // successful connect.
            if (connected is ObdFailed) { _connectionState.value = FailedResult(connected.message); return@launch }
            _connectionState.value = ConnectionReading
            val read = obd2ConnectionService.readVin()
            // Any result other than VinSuccess resets the title to null, so the add form does not
            // keep a VIN from an earlier scan.
            _title.value = (read as? VinSuccess)?.vin
            _connectionState.value = if (read is VinSuccess) ConnectionVinRead(read.vin) else FailedResult("Le véhicule n'a pas donné son VIN.")
        }
    }

    /**
     * The VIN is sent only when its trimmed length is exactly 17. The plate is sent only if
     * uppercasing and stripping every non-alphanumeric character leaves at least 3 characters:
     * "ab-12 cd" becomes "AB12CD" and is sent, while "a-1" becomes "A1" and goes as null. Both
     * values are passed even when null.
     */
    fun lookupVehicle(model: VehicleModel) {
        val vin = model.chassisNumber.trim().takeIf { it.length == 17 }
        val plateNorm = model.plate.uppercase(Locale.ROOT).replace(Regex("[^A-Z0-9]"), "").takeIf { it.length >= 3 }
        viewModelScope.launch {
            _lookupResult.value = vehicleUniversalRepository.lookupUniversalVehicle(vin, plateNorm)
        }
    }

    fun updateVehicle(vehicleId: String, onResult: (Result<Unit>) -> Unit) {
        val uid = authRepository.getUserId()
        // With no signed-in user the callback runs at once with a failure. Otherwise errors from
        // archiveVehicle arrive as a failed Result.
        if (uid.isNullOrBlank()) {
            onResult(Result.failure(IllegalStateException("Connectez-vous pour modifier le garage")))
            return
        }
        viewModelScope.launch {
            onResult(runCatching<Unit> { vehicleRepository.archiveVehicle(vehicleId, uid) })
        }
    }

    /**
     * The uid check returns a failure before the saving flag is raised, so a signed-out call never
     * shows progress. Dedup hits return the existing id and still emit SuccessResult, with isFirst
     * false and 0 points.
     */
    suspend fun saveNewVehicle(vehicle: VehicleModel): Result<String> = mutex.withLock {
        val uid = authRepository.getUserId().ifBlank { null }
            ?: return Result.failure(IllegalStateException("Connectez-vous pour enregistrer un véhicule"))
        _saving.value = true
        // This records the last step reached, so the log and ErrorResult say where a failure
        // happened. Unknown means prepareForSave threw.
        var stage = ScanStage.Unknown
        try {
            // applyMileageUpdate builds the record that is deduplicated and saved; a throw here is
            // logged with stage Unknown.
            val prepared = VehicleNormalizer.applyMileageUpdate(vehicle, uid)
            stage = ScanStage.DedupQuery
            // An existing vehicle with the same plate or VIN is reused instead of creating a duplicate.
            val plate = VehicleNormalizer.normalizePlate(prepared.plate)
            // A plate shorter than 3 characters after normalizing skips this check, and the VIN
            // check below still runs.
            if (plate.length >= 3) {
                // Any non-null result is treated as the existing vehicle, and its id is returned.
                val existing = vehicleRepository.fetchTroubleCodes(uid, plate)
                if (existing != null) {
                    notifySaved(existing, false, 0)
                    return Result.success(existing.id)
                }
            }
            val vin = VehicleNormalizer.normalizeVin(prepared.chassisNumber)
            // Only a VIN that passes isValidVin is used for the second duplicate check.
            if (VehicleNormalizer.isValidVin(vin)) {
                val existing = vehicleRepository.fetchModels(uid, vin)
                if (existing != null) {
                    notifySaved(existing, false, 0)
                    return Result.success(existing.id)
                }
            }
            val vehicleCount = vehicleRepository.fetchVehicle(uid)
            val user: UserModel? = userRepository.getUser(uid)
            val tier = SubscriptionTier.fromKey(user?.subscriptionTier)
            // A positive per-user vehicleLimit overrides the plan; zero, negative or null falls
            // back to the catalog entry for the tier. For example, a user with vehicleLimit 0, a
            // catalog limit of 2 and 2 vehicles already gets LimitReachedResult(2, tier) and a
            // failure.
            val limit = user?.vehicleLimit?.takeIf { it > 0 }
                ?: planCatalogRepository.fetchPlanCatalog().get(tier).vehicleLimit
            if (vehicleCount >= limit) {
                _events.emit(LimitReachedResult(limit, tier))
                return Result.failure(IllegalStateException("Limite véhicules atteinte ($limit)"))
            }
            // The account's first vehicle is made active and written through updateVehicle; later
            // ones go through saveVehicle without being active. Both calls return the new id.
            val isFirst = vehicleCount == 0
            val toSave = prepared.copy(isActive = isFirst)
            stage = ScanStage.Create
            val newId = if (isFirst) {
                vehicleRepository.updateVehicle(toSave)
            } else {
                vehicleRepository.saveVehicle(toSave)
            }
            val saved = toSave.copy(id = newId, isActive = isFirst)
            // Only the first vehicle becomes the active one in preferences and marks the home
            // first-action card as shown.
            if (isFirst) {
                activeVehiclePreferences.setActiveVehicle(uid, newId)
                homeFirstActionPreferences.markFirstActionCardShown()
            }
            // Points are awarded only outside guest sessions, and a failure there is only logged,
            // because the vehicle is already stored.
            if (!authRepository.isGuestSession()) {
                runCatching { userRepository.awardPoints("vehicle_added", newId) }
                    .exceptionOrNull()
                    ?.let { Log.w("VehiclesViewModel", "awardPoints vehicle_added failed", it) }
            }
            // The reported points are 30 outside guest sessions and 0 in them, whether or not
            // awardPoints succeeded.
            notifySaved(saved, isFirst, if (authRepository.isGuestSession()) 0 else 30)
            Result.success(newId)
        } catch (e: FirebaseFirestoreException) {
            Log.e(
                "VehiclesViewModel",
                "saveNewVehicle Firestore error stage=$stage code=${e.code} message=${e.message}",
                e
            )
            _events.emit(ErrorResult(e, stage))
            Result.failure(e)
        } catch (e: Exception) {
            Log.e("VehiclesViewModel", "saveNewVehicle failed stage=$stage", e)
            _events.emit(ErrorResult(e, stage))
            Result.failure(e)
        } finally {
            _saving.value = false
        }
    }

    private suspend fun notifySaved(vehicle: VehicleModel, isFirst: Boolean, pointsAwarded: Int) {
        _events.emit(SuccessResult(vehicle, isFirst, pointsAwarded))
    }

    /**
     * Assembles a VehicleHandshakePayload from the vehicle's identity, its mileage, merged
     * maintenance alerts, its latest services and its notes. Maintenance reads that throw are
     * replaced by empty lists, so a payload is still built when history cannot be read.
     */
    suspend fun buildHandshakePayload(
        vehicle: VehicleModel,
        mileageKm: Int,
        extraPredictions: List<HandshakePredictionItem> = emptyList()
    ): VehicleHandshakePayload {
        // A positive argument wins, else lastKnownMileage, else currentMileageKm, else 0. For
        // example, mileageKm 0 with lastKnownMileage null and currentMileageKm 52000 gives 52000.
        val km = if (mileageKm > 0) mileageKm else vehicle.lastKnownMileage ?: vehicle.currentMileageKm ?: 0
        val storedPredictions = PredictionMapper.toHandshake(
            vehicle.maintenancePredictions.mapNotNull { map ->
                val type = map["type"] as? String ?: return@mapNotNull null
                val status = map["status"] as? String ?: return@mapNotNull null
                MaintenancePrediction(
                    type,
                    (map["nextKm"] as? Number)?.toInt() ?: 0,
                    (map["kmRemaining"] as? Number)?.toInt() ?: 0,
                    null,
                    status,
                    map["priority"] as? String ?: "normal",
                    true
                )
            }
        )
        // Fresh predictions are only computed when the mileage and the vehicle id are known.
        val computedPredictions = if (km <= 0 || vehicle.id.isBlank()) {
            emptyList()
        } else {
            // A failed history read gives an empty list, so predictions then rest on mileage and
            // the weekly estimate alone.
            val history = runCatching {
                maintenanceRepository.getMaintenanceForVehicle(
                    30,
                    vehicle.id,
                    vehicle.userId.ifBlank { authRepository.getUserId() }
                )
            }.getOrDefault(emptyList())
            // The highest recorded mileage and latest done date per operation feed
            // predictServices, together with averageDailyKm of weeklyKmEstimate.
            val mileageByType = MaintenanceOperations.highestMileageByKey(history)
            val dateByType = MaintenanceOperations.latestDoneAtByKey(history)
            val weeklyKm = MaintenancePlanner.averageDailyKm(vehicle.weeklyKmEstimate)
            PredictionMapper.toHandshake(MaintenancePlanner.predictServices(km, mileageByType, weeklyKm, dateByType))
        }
        // Computed alerts come first, then stored ones, then extra ones. distinct drops any item
        // equal to an earlier one, so an alert found in more than one source appears once.
        val predictions = (computedPredictions + (storedPredictions + extraPredictions)).distinct()
        val userId = vehicle.userId.ifBlank { authRepository.getUserId() }
        val services = loadMaintenanceHistory(vehicle.id, userId)
        // A blank note gives an empty warnings list rather than a blank entry.
        val notes = vehicle.maintenanceNotes?.trim()?.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList()
        // A blank or invalid VIN is sent as null, while the plate is always normalized and sent.
        val vin = vehicle.chassisNumber.takeIf { it.isNotBlank() && VehicleNormalizer.isValidVin(it) }
        val plate = VehicleNormalizer.normalizePlate(vehicle.plate)
        // A fuel type that normalizes to blank is sent as null.
        val fuelType = VehicleNormalizer.normalizeFuelType(vehicle.fuelType).takeIf { it.isNotBlank() }
        return VehicleHandshakePayload(
            vin = vin,
            plate = plate,
            km = km,
            brand = vehicle.brand,
            model = vehicle.model,
            year = vehicle.year,
            fuel = fuelType,
            alerts = predictions,
            lastServices = services,
            warnings = notes,
            generatedAt = Instant.now().toString()
        )
    }

    /**
     * Returns at most 5 services, newest first by doneAt. A blank id or a failed read gives an
     * empty list instead of an error.
     */
    private suspend fun loadMaintenanceHistory(vehicleId: String, userId: String): List<HandshakeServiceItem> {
        val history = runCatching {
            if (vehicleId.isBlank() || userId.isBlank()) emptyList()
            else maintenanceRepository.getMaintenanceForVehicle(5, vehicleId, userId)
        }.getOrElse { emptyList() }
        // Dates print as ISO local dates in the device's time zone, so a service stored late in
        // the UTC day can show the next date in a zone ahead of UTC.
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneId.systemDefault())
        // The key falls back to operationType when operationKey is blank. The description uses
        // operationFreeText unless it is null or blank, and then falls back to operationType too.
        return history.sortedByDescending { it.doneAt }
            .take(5)
            .map { record ->
                HandshakeServiceItem(
                    record.operationKey.ifBlank { record.operationType },
                    record.operationFreeText?.ifBlank { record.operationType } ?: record.operationType,
                    record.mileageAtService,
                    formatter.format(Instant.ofEpochMilli(record.doneAt))
                )
            }
    }

    /** Recharge les véhicules visibles du compte (sans les archivés) ; un échec vide la liste et met son détail dans scanStatus. */
    fun refreshVehicles() {
        // The result of deleteVehicle(uid) is used as the account's vehicle list; success also
        // clears any earlier error text.
        viewModelScope.launch {
            runCatching { vehicleRepository.deleteVehicle(authRepository.getUserId()) }
                .onSuccess { _scanStatus.value = null; _vehicleList.value = it.filter { v -> v.isVisibleInGarage() } }
                .onFailure {
                    Log.e("VehiclesViewModel", "load vehicles failed", it)
                    _scanStatus.value = it.localizedMessage ?: "Impossible de charger vos véhicules"
                    _vehicleList.value = emptyList()
                }
        }
    }

    /**
     * Looks up one vehicle by id through fetchVin without touching vehicleList.
     */
    suspend fun getVehicle(vehicleId: String): VehicleModel? = vehicleRepository.fetchVin(vehicleId)

    /** Relevé saisi à la main : le kilométrage ne fait qu'avancer, le résultat s'affiche en Toast. */
    fun updateMileage(context: Context, vehicle: VehicleModel, mileageKm: Int) {
        viewModelScope.launch {
            // The write goes through fetchDtcs with source "manual". A throw counts as not saved,
            // the same as a false result.
            val saved = runCatching { vehicleRepository.fetchDtcs(mileageKm, vehicle.id, "manual") }.getOrDefault(false)
            val text = if (saved) "Kilométrage mis à jour : $mileageKm km." else "Kilométrage non mis à jour."
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    fun updateTransmission(vehicleId: String, transmissionType: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            // onDone gets true when postTelemetry, called with the single transmissionType field,
            // returns without throwing.
            onDone(runCatching { vehicleRepository.postTelemetry(vehicleId, mapOf("transmissionType" to transmissionType)) }.isSuccess)
        }
    }

    /** [onDone] reçoit null quand l'identité est enregistrée ou inchangée, sinon le message d'erreur. */
    fun updateIdentity(vehicleId: String, chassisNumber: String, plate: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            // Exceptions become IdentityUpdateResult.Error, so a thrown exception reaches onDone
            // as its message.
            val result = runCatching {
                vehicleRepository.registerVehicle(vehicleId, authRepository.getUserId(), chassisNumber, plate, "manual")
            }.getOrElse { IdentityUpdateResult.Error(it.message ?: "Enregistrement impossible.") }
            // The three error results pass their message through; every other result maps to null.
            onDone(
                when (result) {
                    is IdentityUpdateResult.InvalidVin -> result.message
                    is IdentityUpdateResult.Collision -> result.message
                    is IdentityUpdateResult.Error -> result.message
                    else -> null
                }
            )
        }
    }

    /**
     * Fiche d'échange marquée demande de certification ; le code de demande signe le VIN (HMAC-SHA256),
     * pour que seul le détenteur du code puisse le vérifier.
     */
    suspend fun buildCertRequestPayload(vehicle: VehicleModel, requestCode: String): VehicleHandshakePayload {
        // Passing mileage 0 makes buildHandshakePayload fall back to the stored mileage.
        val payload = buildHandshakePayload(vehicle, 0)
        // vinHmac is null when the payload has no valid VIN or the request code is blank.
        // Otherwise the trimmed code's bytes are the key and the VIN's UTF-8 bytes are the
        // message.
        val vinHmac = payload.vin?.takeIf { requestCode.isNotBlank() }?.let { vin ->
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(requestCode.trim().toByteArray(), "HmacSHA256"))
            // The 32-byte MAC is encoded URL-safe without line breaks but with padding, giving 44
            // characters ending in one "=".
            Base64.encodeToString(mac.doFinal(vin.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
        }
        // The copy keeps every handshake field and adds the certification flag, the vehicle id and
        // the requester uid, which is null when getUserId is blank.
        return payload.copy(
            requestCertification = true,
            vinHmac = vinHmac,
            adVehicleId = vehicle.id,
            nordedexRequesterUid = authRepository.getUserId().ifBlank { null }
        )
    }
}
