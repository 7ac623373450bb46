/*
 * Runs one OBD diagnostic scan from start to finish and returns the result model for the screen.
 * run() puts its job and a running state on the owning view model and records the adapter profile.
 * It then reads the VIN and merges fault codes from the first engine response and, for one adapter
 * profile, from each probed ECU. Next it reads mileage, monitor status, calibration data and
 * battery voltage, and saves a ScanModel. When premium storage is on, it also writes a diagnostics
 * counter and a pending mileage sync to Firestore. The finally block clears the job and resets the
 * UI state, whatever the outcome.
 */
package app.scan

import app.dtc.DetectionResult
import app.dtc.DeviceProfile
import app.dtc.DtcStatus
import app.dtc.EcuProber
import app.dtc.Faults
import app.dtc.ObdDtcHit
import app.dtc.PendingOutcome
import app.dtc.Refused
import app.dtc.SilentOutcome
import app.maintenance.VinSuccess
import app.ui.ReadinessStatus
import app.ui.ScanState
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

class ScanRunner(
    private val owner: ObdScanViewModel,
    private val vin: String,
    private val scanType: String,
    private val uid: String,
    private val manualKm: Int?,
) {
    /**
     * Must be called from a coroutine. It stores the caller's Job on the owner for the length of
     * the scan, and the finally block sets it back to null.
     */
    suspend fun run(): ScanResultUiModel {
        owner.scanJob = coroutineContext[Job]
        // The session cache is emptied first and gets the merged hits again only after every
        // source has been read.
        owner.scanSessionCache.setMessages(emptyList<ObdDtcHit>())
        val profile = owner.obd2Service.resolveProfile()
        val snapshot = owner.obd2Service.lastDetection
        val ecuSession = owner.obdVehicleProfileStore.resolveProfile(null, null)
        owner._uiState.value = ScanState(running = true)

        try {
            val address = owner.obd2Service.deviceAddress
            if (!address.isNullOrBlank()) {
                // L'enregistrement du profil de l'adaptateur ne doit pas interrompre le scan.
                runCatching {
                    // With no detection snapshot, the recorded profile has a latency of 0, an
                    // empty protocol and no AT RV support.
                    val detection = DetectionResult(
                        profile,
                        snapshot?.avgLatencyMs ?: 0,
                        snapshot?.protocol.orEmpty(),
                        snapshot?.supportsAtRv == true,
                    )
                    owner.obdDeviceRepository.recordObdProfile(address, detection)
                }
            }

            // Any VIN read result other than VinSuccess leaves readVin null.
            val readVin = (owner.obd2Service.readVin() as? VinSuccess)?.vin

            // Codes dédupliqués par (code, statut) : la première occurrence est conservée.
            val dtcByKey = LinkedHashMap<Pair<String, DtcStatus>, ObdDtcHit>()
            // A failed first query counts as an empty list, so the engine entry below is then
            // reported as ANSWERED and not as an error.
            val firstResponses = runCatching { owner.obd2Service.queryFirstResponse() }
                .getOrDefault(emptyList())
            for (dtc in firstResponses) {
                // Hits for P0300 pending, P0300 stored and P0300 pending again keep two entries,
                // because the third has the same key as the first.
                dtcByKey.putIfAbsent(dtc.code to dtc.status, dtc)
            }
            // FAULTS is chosen as soon as one hit was kept, whatever its status.
            val engineStatus = if (dtcByKey.isEmpty()) ReadinessStatus.ANSWERED else ReadinessStatus.FAULTS
            val engineCodes = dtcByKey.values.joinToString(" · ") { it.code }
            // The detail reads as codes joined by " · ", for example "P0300 · P0171". An empty map
            // gives a null detail.
            ObdScanViewModel.addScanEntry(owner, "Moteur (ECM)", engineStatus, if (engineCodes.isBlank()) null else engineCodes)

            // Per-ECU probing happens only for EXD_OBD adapters. A failing scanAll adds no entries
            // and does not stop the scan.
            if (profile == DeviceProfile.EXD_OBD) {
                val prober = EcuProber(owner.obd2Service, ecuSession)
                val results = runCatching {
                    prober.scanAll { }
                }.getOrDefault(emptyList())
                for (result in results) {
                    val (status, detail) = when (val outcome = result.outcome) {
                        is Faults -> {
                            for (code in outcome.dtcs) {
                                // ECU codes are always recorded as STORED and labelled with the
                                // ECU name. If the engine already gave the same code as STORED,
                                // the engine entry is kept. If the engine gave it as pending, a
                                // second entry is added.
                                dtcByKey.putIfAbsent(
                                    code.code to DtcStatus.STORED,
                                    ObdDtcHit(code.code, DtcStatus.STORED, result.candidate.label),
                                )
                            }
                            ReadinessStatus.FAULTS to outcome.dtcs.joinToString(" · ") { it.code }
                        }
                        PendingOutcome -> ReadinessStatus.ANSWERED to null
                        is Refused -> ReadinessStatus.REFUSED to outcome.negativeCode?.let { "refus $it" }
                        SilentOutcome -> ReadinessStatus.SILENT to null
                    }
                    ObdScanViewModel.addScanEntry(owner, result.candidate.label, status, detail)
                }
            }

            val dtcs = dtcByKey.values.toList()
            // The same code can hold several entries with different statuses. For example, P0300
            // pending plus P0300 stored gives two dtcHits entries but a dtcCount of 1.
            val dtcCodes = dtcs.map { it.code }.distinct()
            owner.scanSessionCache.setMessages(dtcs)
            val km = owner.obd2Service.readOdometer()
            val kmPid31 = owner.obd2Service.readDistance()
            val monitorStatus = owner.obd2Service.readMonitorStatus()
            val calId = owner.obd2Service.readCalibrationIds()
            val cvn = owner.obd2Service.readCvn()
            // Only the voltage read is guarded here; a null voltage later becomes 0.0 in the saved
            // data and null in the result.
            val voltage = runCatching { owner.obd2Service.readBatteryVoltage() }.getOrNull()

            val vehicleHash = computeVehicleHash(readVin, vin)
            // The label prefers PID 0xA6, then PID 0x31, and falls back to manual entry when both
            // reads return null.
            val source = when {
                km != null -> "PID 0xA6 (odomètre)"
                kmPid31 != null -> "PID 0x31 (distance depuis effacement — pas l'odomètre)"
                else -> "Saisie manuelle"
            }
            // This single flag gates both Firestore writes further down.
            val cloudEnabled = owner.storageModeProvider.isPremium()
            val obdData = mapOf(
                "voltage" to (voltage ?: 0.0),
                "rpm" to 0,
                "imReadiness" to (monitorStatus?.toMap() ?: emptyMap()),
                "calId" to (calId ?: ""),
                "cvn" to (cvn ?: ""),
            )
            owner.scanRepository.saveScan(
                ScanModel(
                    vehicleId = scanType,
                    userId = uid,
                    dtcCodes = dtcCodes,
                    rawData = "scan_rapide_v3",
                    protocol = snapshot?.protocol ?: "unknown",
                    mileage = km ?: kmPid31,
                    liveDataSnapshot = obdData,
                    syncedAt = null,
                    createdAt = System.currentTimeMillis(),
                    vin = readVin,
                    vehicleHash = vehicleHash,
                    pid31Km = kmPid31,
                    pid0a6Km = km,
                    deviceProfile = profile.code,
                ),
            )

            // Compteur de diagnostics de l'utilisateur ; un échec est ignoré.
            if (cloudEnabled && uid.isNotBlank()) {
                // set returns a task that is never awaited, so runCatching only covers errors
                // thrown while the write is being started.
                runCatching {
                    FirebaseFirestore.getInstance().collection("ad_users").document(uid)
                        .set(mapOf("diagnosticsCount" to FieldValue.increment(1L)), SetOptions.merge())
                }
            }

            // Sync différée : la mise à jour du kilométrage est inscrite dans `ad_pending_sync`.
            val currentUser = FirebaseAuth.getInstance().currentUser
            // A missing signed-in user does not count as anonymous, so the sync entry is still
            // written when uid is not blank.
            val isAnonymous = currentUser != null && currentUser.isAnonymous
            if (cloudEnabled && !isAnonymous && uid.isNotBlank()) {
                val mileageSource = when {
                    km != null -> "pid_a6"
                    kmPid31 != null -> "pid_31_delta"
                    else -> "nordedex_scan"
                }
                // Each scan adds a new document with a random sessionId. The timestamp is set by
                // the server, not by the device clock.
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

            // dtcCount counts distinct codes. Voltage is given in millivolts, so 12.5 V becomes
            // 12500.
            return ScanResultUiModel(
                vin = readVin,
                kmFromObd = km,
                kmFromPid31 = kmPid31,
                kmSource = source,
                dtcCount = dtcCodes.size,
                dtcCodes = dtcCodes,
                dtcHits = dtcs,
                voltage = voltage?.let { (it * 1000).toInt() },
                deviceProfileLabel = profile.displayName,
                imReadiness = monitorStatus,
                calId = calId,
                cvn = cvn,
            )
        } finally {
            // Le job est libéré et l'écran revient à l'état inactif, succès ou échec.
            owner.scanJob = null
            // Runs after a return as well, so the screen leaves the running state even when the
            // scan succeeds.
            owner._uiState.value = ScanState.DEFAULT
        }
    }
}
