package app.scan

import app.dtc.DetectionResult
import app.dtc.DtcStatus
import app.dtc.EcuDtc
import app.dtc.EcuProber
import app.dtc.ScanOutcome
import app.maintenance.VinSuccess
import app.ui.ProgressPhase
import app.ui.ReadinessStatus
import app.ui.ScanProgressState
import app.vehicle.computeVehicleHash
import com.nordedex.congo.data.model.ScanModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

class ScanRunner(
    private val owner: ObdScanViewModelImpl,
    private val vin: String,
    private val scanType: String,
    private val uid: String,
    private val manualKm: Int?,
) {
    suspend fun run(): ScanResultUiModel {
        // The current coroutine's Job is stored on the owner and cleared in finally.
        owner.scanJob = coroutineContext[Job]
        // Cached results are cleared before reading and are republished only once collection
        // starts.
        owner.scanSessionCache.state.value = null
        val profile = owner.obd2Service.resolveProfile()
        val snapshot = owner.obd2Service.profile.value
        val ecuSession = owner.profileStore.open(null, null)
        owner.uiState.value = ScanProgressState(detail = profile.label, sessionTag = ecuSession.tag)

        try {
            val address = owner.obd2Service.getDeviceAddress()
            if (!address.isNullOrBlank()) {
                // L'enregistrement du profil de l'adaptateur ne doit pas interrompre le scan.
                runCatching {
                    val detection = DetectionResult(
                        profile,
                        snapshot.voltageMillivolts ?: 0,
                        snapshot.hardwareTag,
                        snapshot.isClone,
                    )
                    owner.obdDeviceRepository.recordObdProfile(address, detection)
                }
            }

            owner.uiState.update { it.copy(phase = ProgressPhase.Reading) }
            val readVin = (owner.obd2Service.readVin() as? VinSuccess)?.vin
            owner.uiState.update { it.copy(vin = readVin) }
            owner.uiState.update { it.copy(phase = ProgressPhase.ReadingFaults) }

            // Codes dédupliqués par (code, statut) : la première occurrence est conservée.
            val dtcByKey = LinkedHashMap<Pair<String, DtcStatus>, EcuDtc>()
            // A failed engine query counts as no codes, so the engine row reads ANSWERED instead
            // of stopping the scan.
            val firstResponses = runCatching { owner.obd2Service.queryFirstResponse() }
                .getOrDefault(emptyList())
            for (dtc in firstResponses) {
                // The key includes the status, so one code reported as both stored and pending
                // keeps two entries. A repeat of the same pair keeps the first one.
                dtcByKey.putIfAbsent(dtc.code to dtc.status, dtc)
            }
            // This status reflects only the engine response, because other ECUs add their codes to
            // the map later.
            val engineStatus = if (dtcByKey.isEmpty()) ReadinessStatus.ANSWERED else ReadinessStatus.FAULTS
            val engineCodes = dtcByKey.values.joinToString(" · ") { it.code }
            owner.addScanEntry("Moteur (ECM)", engineStatus, if (engineCodes.isBlank()) null else engineCodes)

            if (profile.probesAllEcus) {
                val prober = EcuProber(owner.obd2Service, ecuSession)
                val results = runCatching {
                    prober.scanAll { progress -> owner.uiState.update { it.copy(progress = progress) } }
                }.getOrDefault(emptyList())
                for (result in results) {
                    val (status, detail) = when (val outcome = result.outcome) {
                        is ScanOutcome.Faults -> {
                            for (code in outcome.codes) {
                                // ECU codes are always keyed as STORED. A code the engine already
                                // reported as STORED keeps the engine's entry and its ECU name.
                                dtcByKey.putIfAbsent(
                                    code.code to DtcStatus.STORED,
                                    EcuDtc(code.code, result.ecu.name, DtcStatus.STORED),
                                )
                            }
                            ReadinessStatus.FAULTS to outcome.codes.joinToString(" · ") { it.code }
                        }
                        is ScanOutcome.PendingOutcome -> ReadinessStatus.ANSWERED to null
                        is ScanOutcome.Refused -> ReadinessStatus.REFUSED to outcome.reason?.let { "refus $it" }
                        ScanOutcome.SilentOutcome -> ReadinessStatus.SILENT to null
                    }
                    owner.addScanEntry(result.ecu.name, status, detail)
                }
            }

            owner.uiState.update { it.copy(phase = ProgressPhase.Collecting, progress = 1f) }
            val dtcs = dtcByKey.values.toList()
            // The same code can hold several entries with different statuses. For example, P0300
            // pending plus P0300 stored gives two dtcDetails entries but a dtcCount of 1.
            val dtcCodes = dtcs.map { it.code }.distinct()
            owner.scanSessionCache.publish(dtcs)
            val km = owner.obd2Service.readOdometer()
            val kmPid31 = owner.obd2Service.readDistance()
            val monitorStatus = owner.obd2Service.readMonitorStatus()
            val calId = owner.obd2Service.readCalibrationIds()
            val cvn = owner.obd2Service.readCvn()
            // Only the voltage read is guarded here. A throw from the other reads leaves run, and
            // the finally block still resets the state.
            val voltage = runCatching { owner.obd2Service.readBatteryVoltage() }.getOrNull()

            val vehicleHash = computeVehicleHash(readVin, vin)
            val source = when {
                km != null -> "PID 0xA6 (odomètre)"
                kmPid31 != null -> "PID 0x31 (distance depuis effacement — pas l'odomètre)"
                else -> "Saisie manuelle"
            }
            val cloudEnabled = owner.storageModeProvider.isCloudEnabled()
            // Missing values become 0.0 or empty, so every key is always present. rpm is always 0.
            val obdData = mapOf(
                "voltage" to (voltage ?: 0.0),
                "rpm" to 0,
                "imReadiness" to (monitorStatus?.monitors ?: emptyMap()),
                "calId" to (calId ?: ""),
                "cvn" to (cvn ?: ""),
            )
            owner.scanRepository.saveScan(
                ScanModel(
                    scanType = scanType,
                    userId = uid,
                    dtcCodes = dtcCodes,
                    protocol = "scan_rapide_v3",
                    model = snapshot.hardwareTag ?: "unknown",
                    kmCurrent = km ?: kmPid31,
                    obdData = obdData,
                    isSynced = false,
                    createdAt = System.currentTimeMillis(),
                    vin = readVin,
                    vehicleHash = vehicleHash,
                    realMileageKm = kmPid31,
                    mileageNordedexKm = km,
                    adapterProfile = profile.id,
                ),
            )

            // Compteur de diagnostics de l'utilisateur ; un échec est ignoré.
            if (cloudEnabled && uid.isNotBlank()) {
                // Only a synchronous throw is caught here, because the write's Task is not
                // awaited.
                runCatching {
                    FirebaseFirestore.getInstance().collection("ad_users").document(uid)
                        .set(mapOf("diagnosticsCount" to FieldValue.increment(1L)), SetOptions.merge())
                }
            }

            // Sync différée : la mise à jour du kilométrage est inscrite dans `ad_pending_sync`.
            val currentUser = FirebaseAuth.getInstance().currentUser
            // A null currentUser counts as not anonymous, so the pending sync is written whenever
            // cloud is enabled and uid is set.
            val isAnonymous = currentUser != null && currentUser.isAnonymous
            if (cloudEnabled && !isAnonymous && uid.isNotBlank()) {
                val mileageSource = when {
                    km != null -> "pid_a6"
                    kmPid31 != null -> "pid_31_delta"
                    else -> "nordedex_scan"
                }
                FirebaseFirestore.getInstance().collection("ad_pending_sync").add(
                    hashMapOf(
                        "type" to "vehicle_mileage_update_from_nordedex",
                        "vehicleHash" to vehicleHash,
                        "vin" to (readVin ?: ""),
                        "manualKm" to manualKm,
                        "pid31Km" to kmPid31,
                        "pid0a6Km" to km,
                        "mileageSource" to mileageSource,
                        "sessionId" to UUID.randomUUID().toString(),
                        "scanCreatedAt" to FieldValue.serverTimestamp(),
                        "ownerUid" to uid,
                        "status" to "pending",
                    ),
                )
            }

            return ScanResultUiModel(
                vin = readVin,
                kmCurrent = km,
                kmRealPid31 = kmPid31,
                kmSource = source,
                dtcCount = dtcCodes.size,
                dtcCodes = dtcCodes,
                dtcDetails = dtcs,
                voltageMv = voltage?.let { (it * 1000).toInt() },
                sessionTag = profile.label,
                monitorReadiness = monitorStatus,
                calibrationId = calId,
                cvn = cvn,
            )
        } finally {
            // Le job est libéré et l'écran revient à l'état inactif, succès ou échec.
            owner.scanJob = null
            // The state goes back to Idle even after success, so the result reaches callers only
            // through the return value.
            owner.uiState.value = ScanProgressState.Idle
        }
    }
}
