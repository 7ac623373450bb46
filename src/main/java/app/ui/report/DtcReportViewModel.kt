/*
 * Builds a diagnostic report for a scanned vehicle. It loads the vehicle and scan, then sends the
 * trouble codes, mileage, maintenance history and live data to the AI router and fills blank parts
 * of the answer from a static fallback. It then stores the merged result in Firestore, renders a
 * PDF in memory and writes fresh maintenance predictions back to the vehicle. analyze must run
 * first, because it caches the vehicle, scan, settings and user id in fields that
 * analyzeWithMileage reads before it calls generateReport. Each stage publishes a whole new
 * ReportUiState through the state flow, any exception becomes a French message through
 * toUserMessage, and updateMileage recomputes the same predictions from a newly entered mileage
 * outside the report path.
 */
package app.ui.report

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AiRouter
import app.maintenance.MaintenanceOperations
import app.maintenance.MaintenancePlanner
import app.maintenance.ObdConnection
import app.maintenance.PdfService
import app.maintenance.CurrencyFormatKt.formatXaf
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.MaintenanceSummary
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import config.CriticalSection
import app.resources.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.repository.AppSettings
import app.repository.AppSettingsRepository
import app.repository.CreditRequestRepository
import app.repository.MaintenanceRepository
import app.repository.ScanService
import app.repository.UserRepository
import app.repository.VehicleApi
import app.ai.sanitizeAnalysisResult
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Holds the repositories and Firebase clients given by the caller; all coroutine work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
class DtcReportViewModel(
    private val vehicleRepository: VehicleApi,
    private val userRepository: UserRepository,
    private val scanRepository: ScanService,
    private val maintenanceRepository: MaintenanceRepository,
    private val aiRouter: AiRouter,
    private val pdfService: PdfService,
    internal val appConfigRepository: AppSettingsRepository,
    internal val creditRequestRepository: CreditRequestRepository,
    internal val firestore: FirebaseFirestore,
    internal val obd2ConnectionService: ObdConnection,
    private val gson: Gson,
    internal val functions: FirebaseFunctions,
) : ViewModel() {
    /**
     * Set together by analyze; analyzeWithMileage returns without doing anything while any of
     * these four fields is still null.
     */
    internal var selectedVehicle:     VehicleModel?         = null
    internal var selectedScan:        ScanModel?            = null
    internal var selectedAccount:     AppSettings?          = null
    /**
     * An empty string, not null, when no user is signed in, because analyze stores
     * currentUser?.uid.orEmpty().
     */
    internal var userId:              String?               = null

    /**
     * Every update replaces the whole state with a new ReportUiState, except clearError, which
     * copies it; the public uiState exposes it read-only.
     */
    internal val _uiState = MutableStateFlow(ReportUiState())
    val uiState: StateFlow<ReportUiState> = _uiState.asStateFlow()

    fun analyze(scanId: String) {
        // Set before the coroutine starts, so the screen shows loading at once and any previous
        // result or error is dropped.
        _uiState.value = ReportUiState(loading = true, error = null, needsPaywall = false)
        viewModelScope.launch {
            try {
                val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
                val (vehicle, scan) = getReportData(uid, scanId)
                val settings = appConfigRepository.getSettings()
                selectedVehicle = vehicle
                selectedScan = scan
                selectedAccount = settings
                userId = uid
                // Passes null, so the first report is built with a mileage of 0; failures inside
                // the report are caught by the coroutine that analyzeWithMileage launches, not by
                // this try.
                analyzeWithMileage(null)
            } catch (e: Exception) {
                _uiState.value = ReportUiState(loading = false, error = toUserMessage(e))
            }
        }
    }

    fun clearError() {
        // Resets only needsPaywall and keeps every other field as it is.
        _uiState.value = _uiState.value.copy(needsPaywall = false)
    }

    /** « Ce rapport vous a-t-il aidé ? » : the answer is kept on the report [reportId] and logged. */
    fun submitFeedback(reportId: String, isCorrect: Boolean) {
        // Runs in viewModelScope with "correct" or "incorrect" as the answer string.
        viewModelScope.launch { app.work.SuspendAction(27, this@DtcReportViewModel, reportId, if (isCorrect) "correct" else "incorrect").invoke(this) }
    }

    fun analyzeWithMileage(mileage: Int?) {
        // A later call with a real mileage reuses what analyze cached, so the vehicle and scan are
        // not loaded again.
        val vehicle = selectedVehicle ?: return
        val scan = selectedScan ?: return
        val settings = selectedAccount ?: return
        val uid = userId ?: return
        viewModelScope.launch {
            _uiState.value = ReportUiState(loading = true, error = null, needsPaywall = false)
            try {
                // A null mileage becomes 0 km.
                generateReport(uid, settings, vehicle, scan, mileage ?: 0)
            } catch (e: Exception) {
                _uiState.value = ReportUiState(loading = false, error = toUserMessage(e))
            }
        }
    }

    /** Messages utilisateur FR pour les erreurs de chargement et du rapport IA. */
    internal fun toUserMessage(e: Throwable): String {
        val raw = e.message.orEmpty()
        // Functions errors are mapped by their status code; every other exception is matched on
        // its message text, branch by branch, so the first match wins.
        return when (e) {
            is FirebaseFunctionsException -> when (e.code) {
                FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED ->
                    "Quota de rapports IA \u00e9puis\u00e9. Consultez votre abonnement."
                FirebaseFunctionsException.Code.PERMISSION_DENIED ->
                    "Cette fonctionnalit\u00e9 est r\u00e9serv\u00e9e aux abonn\u00e9s Plus / Premium ou aux comptes li\u00e9s."
                FirebaseFunctionsException.Code.UNAUTHENTICATED ->
                    "Connectez-vous pour utiliser l'intelligence artificielle."
                else ->
                    "Service IA momentan\u00e9ment indisponible. R\u00e9essayez dans un instant."
            }
            else -> when {
                // Checked before the scan and vehicle cases, so a Firestore rules rejection is
                // reported as a connection problem whatever else the message contains.
                raw.contains("PERMISSION_DENIED", ignoreCase = true) ||
                    raw.contains("Missing or insufficient", ignoreCase = true) ->
                    "Impossible de charger le scan. V\u00e9rifiez votre connexion, puis r\u00e9essayez."
                // Matches the "Aucun scan disponible" and "Scan introuvable" messages thrown by
                // getReportData.
                raw.contains("Aucun scan", ignoreCase = true) ||
                    raw.contains("Scan introuvable", ignoreCase = true) ->
                    "Aucun scan enregistr\u00e9 pour ce v\u00e9hicule. Relancez un scan OBD."
                // "Vehicule introuvable" and "Acces refuse" from getReportData do not match here
                // and fall through to the last branch, which shows the raw message.
                raw.contains("Aucun vehicule", ignoreCase = true) ->
                    "Aucun v\u00e9hicule actif. Ajoutez un v\u00e9hicule puis relancez le diagnostic."
                // Kotlin null-check failures, any NullPointerException and IllegalStateExceptions
                // mentioning parsing are treated as an AI response that could not become a report,
                // and are logged as errors.
                raw.contains("specified as non-null", ignoreCase = true) ||
                    e is NullPointerException ||
                    (e is IllegalStateException &&
                        raw.contains("parsing", ignoreCase = true)) -> {
                    Log.e("ReportVM", "Rapport IA: r\u00e9ponse inexploitable", e)
                    "Le rapport IA n'a pas pu \u00eatre construit \u00e0 partir de la r\u00e9ponse re\u00e7ue. R\u00e9essayez, ou utilisez le d\u00e9codage local."
                }
                else -> {
                    Log.w("ReportVM", "Rapport IA: \u00e9chec non cat\u00e9goris\u00e9", e)
                    // Unknown failures show their own message, or "Erreur rapport" when it is
                    // empty or blank.
                    raw.ifBlank { "Erreur rapport" }
                }
            }
        }
    }

    internal suspend fun updateMileage(
        vehicleId: String,
        scanId: String,
        mileage: Int,
        source: String
    ) {
        // The scan gets the new mileage first; the vehicle update below is a separate write, so a
        // failure there leaves the scan already changed.
        scanRepository.updateMileage(scanId, mileage)
        // Uses a client Timestamp because Firestore does not accept server timestamps inside array
        // values; arrayUnion adds the entry only if an identical map is not already in the
        // history.
        val entry = mapOf("km" to mileage, "date" to Timestamp.now(), "source" to source)
        val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        // Up to 50 maintenance records give the last mileage and last date per operation that the
        // planner needs.
        val records = maintenanceRepository.getMaintenanceForVehicle(50, vehicleId, uid)
        val lastDoneByKey = MaintenanceOperations.highestMileageByKey(records)
        val lastDoneAtByKey = MaintenanceOperations.latestDoneAtByKey(records)
        // When the vehicle is not found, averageDailyKm receives null instead of a weekly
        // estimate.
        val vehicle = vehicleRepository.fetchVin(vehicleId)
        val predictions = MaintenancePlanner.predictServices(
            currentKm = mileage,
            lastServices = lastDoneByKey,
            avgDailyKm = MaintenancePlanner.averageDailyKm(vehicle?.weeklyKmEstimate),
            lastServiceDates = lastDoneAtByKey,
        )
        // Writes the mileage under both lastKnownMileage and currentMileageKm, and records
        // predictionsBasedOnMileage so readers can tell which mileage the stored predictions came
        // from.
        val payload = mapOf(
            "lastKnownMileage" to mileage,
            "lastMileageUpdatedAt" to FieldValue.serverTimestamp(),
            "currentMileageKm" to mileage,
            "mileageSource" to source,
            "mileageHistory" to FieldValue.arrayUnion(entry),
            "maintenancePredictions" to MaintenancePlanner.toMaps(predictions),
            "predictionsComputedAt" to FieldValue.serverTimestamp(),
            "predictionsBasedOnMileage" to mileage,
            "updatedAt" to System.currentTimeMillis(),
        )
        vehicleRepository.postTelemetry(vehicleId, payload)
    }

    /**
     * The caller's uid decides which vehicle is used: without a usable scan id it takes the user's
     * active vehicle, otherwise it checks that the scan's vehicle belongs to the user.
     */
    internal suspend fun getReportData(userId: String, scanId: String): Pair<VehicleModel, ScanModel> {
        val vehicle: VehicleModel
        val scan: ScanModel
        // Sans identifiant de scan exploitable : dernier scan du véhicule actif
        if (scanId.isBlank() || scanId in ReportTags.KNOWN_TAGS) {
            // first() takes only the current list from the vehicle flow and stops collecting.
            val vehicles = vehicleRepository.observeVehicle(userId).first()
            // Falls back to the first vehicle when none is flagged active, and throws only when
            // the user has no vehicle at all.
            val activeVehicle = vehicles.firstOrNull { it.isActive }
                ?: vehicles.firstOrNull()
                ?: throw IllegalStateException("Aucun vehicule actif")
            scan = scanRepository.getLatestScanByVehicleAndUser(activeVehicle.id, userId) as ScanModel?
                ?: throw IllegalStateException("Aucun scan disponible")
            vehicle = activeVehicle
        } else {
            scan = scanRepository.getScanById(scanId) as ScanModel?
                ?: throw IllegalStateException("Scan introuvable")
            vehicle = vehicleRepository.fetchVin(scan.vehicleId)
                ?: throw IllegalStateException("Vehicule introuvable")
            // Throws when the vehicle's owner is not the caller, so another user's scan id does
            // not produce a report.
            if (vehicle.userId != userId) throw IllegalStateException("Acces refuse")
        }
        return Pair(vehicle, scan)
    }

    /**
     * Turns at most 10 maintenance records into summaries measured against the given mileage and
     * the current instant.
     */
    suspend fun buildMaintenanceSummaries(mileage: Int, vehicleId: String, userId: String): List<MaintenanceSummary> {
        val maintenanceRecords = maintenanceRepository.getMaintenanceForVehicle(10, vehicleId, userId)
        val now = Instant.now()
        // For a mileage of 120000 and a service at 115000 km, mileageAgo is 5000; a service
        // recorded above the current mileage, as happens when the mileage is 0, gives 0 rather
        // than a negative number.
        return maintenanceRecords
            .map { record ->
                MaintenanceSummary(
                    operationKey = record.operationKey.ifBlank { "unknown" },
                    operationLabel = record.operationKey.ifBlank { record.operationType },
                    mileageAtService = record.mileageAtService,
                    mileageAgo = (mileage - record.mileageAtService).coerceAtLeast(0),
                    daysAgo = runCatching {
                        // A doneAt outside the Instant range makes ofEpochMilli throw, and
                        // runCatching turns that into 0; a date in the future gives a negative
                        // count, which is also raised to 0.
                        ChronoUnit.DAYS.between(
                            java.time.Instant.ofEpochMilli(record.doneAt),
                            now,
                        ).toInt()
                    }.getOrDefault(0).coerceAtLeast(0),
                    oilGrade = record.oilGrade,
                    providerName = record.partnerName ?: record.otherMechanic,
                )
            }
    }

    /**
     * Runs the pipeline in order: AI analysis, merge with the fallback, Firestore write, PDF,
     * prediction write and finally the UI state; an exception at any stage skips everything after
     * it.
     */
    internal suspend fun generateReport(
        userId: String,
        appSettings: AppSettings,
        vehicle: VehicleModel,
        scan: ScanModel,
        mileage: Int
    ) {
        // Summaries come from 10 records, while the predictions below use up to 50.
        val maintenanceSummaries = buildMaintenanceSummaries(mileage, vehicle.id, userId)
        val records = maintenanceRepository.getMaintenanceForVehicle(50, vehicle.id, userId)
        val lastDoneByKey = MaintenanceOperations.highestMileageByKey(records)
        val lastDoneAtByKey = MaintenanceOperations.latestDoneAtByKey(records)
        // The mileage is raised to at least 0 for the planner, while the AI request gets it
        // unchanged.
        val predictions = MaintenancePlanner.predictServices(
            currentKm = mileage.coerceAtLeast(0),
            lastServices = lastDoneByKey,
            avgDailyKm = MaintenancePlanner.averageDailyKm(vehicle.weeklyKmEstimate),
            lastServiceDates = lastDoneAtByKey,
        )
        // Only predictions whose status is not "ok" become alert lines, for example "nextKm :
        // status (kmRemaining km)". With no alerts the value is null, not an empty string, and it
        // is sent as maintenancePredictionAlerts.
        val predictionAlerts = predictions
            .filter { it.status != "ok" }
            .map { "${it.nextKm} : ${it.status} (${it.kmRemaining} km)" }
            .takeIf { it.isNotEmpty() }
            ?.joinToString("\n")
        // An OBD odometer reading from PID A6 takes precedence over a PID31 value; with neither,
        // the mileage is labelled as typed or unknown.
        val mileageSource = when {
            scan.pid0a6Km != null -> "odometre OBD PID A6"
            scan.pid31Km != null -> "PID31 delta (pas odometre)"
            else -> "saisie / inconnu"
        }
        // Only numeric values count as voltage; a missing or non-numeric entry gives null, and a
        // value of 0 or below is left out of the request.
        val liveVoltage = (scan.liveDataSnapshot["voltage"] as? Number)?.toDouble()
        // Reads milOn from the nested imReadiness map; it stays null unless both levels have the
        // expected types.
        val milOn = (scan.liveDataSnapshot["imReadiness"] as? Map<*, *>)?.get("milOn") as? Boolean
        // forceCloudAnalysis is true only when this user's diagnosticLevel is exactly "pro"; a
        // missing user leaves it false.
        val userModel = userRepository.getUser(userId)
        // The request sends only the first five summaries, and the chassis number only when it has
        // exactly 17 characters.
        val rawResult = aiRouter.analyze(
            AiAnalysisRequest(
                dtcCodes = scan.dtcCodes,
                vehicleBrand = vehicle.brand,
                vehicleModel = vehicle.model,
                vehicleYear = vehicle.year,
                mileage = mileage,
                transmissionType = vehicle.transmissionType,
                maintenanceHistory = maintenanceSummaries.take(5),
                fuelType = vehicle.fuelType,
                vehicleVin = vehicle.chassisNumber.takeIf { vin -> vin.length == 17 },
                maintenancePredictionAlerts = predictionAlerts,
                forceCloudAnalysis = userModel?.diagnosticLevel == "pro",
                engineDisplacement = vehicle.engineDisplacement,
                mileageSource = mileageSource,
                batteryVoltage = liveVoltage?.takeIf { voltage -> voltage > 0.0 },
                milOn = milOn,
                localKnowledgeContext = CriticalSection.activeProvider?.takeIf { it.isNotBlank() },
            )
        )

        // Cleaned first, so the blank checks below look at the sanitized fields.
        val sanitizedRaw = rawResult.sanitizeAnalysisResult()
        // Built on every run, though each of its fields is used only where the AI answer left that
        // field blank or empty.
        val staticFallback = StringResources.buildDemoResult(
            demoChecklist = scan.dtcCodes,
            vehicleLabel = "${vehicle.brand} ${vehicle.model} ${vehicle.year}",
            provider = sanitizedRaw.aiProvider.ifBlank { "local-cache" },
        )
        // copy keeps aiProvider and every field not listed from the sanitized result.
        val result = sanitizedRaw.copy(
            globalSeverity = sanitizedRaw.globalSeverity.ifBlank {
                // A blank severity is derived from urgency: "immediate" gives "eleve", "30_jours"
                // gives "modere", and anything else, blank included, gives "faible".
                when (sanitizedRaw.urgency) {
                    "immediate" -> "eleve"
                    "30_jours" -> "modere"
                    else -> "faible"
                }
            },
            drivability = sanitizedRaw.drivability.ifBlank {
                // Drivability and main cause fill each other from the sanitized values: if only
                // mainCause is set, both show it; if both are blank, each takes its own fallback
                // text.
                sanitizedRaw.mainCause.ifBlank { staticFallback.drivability }
            },
            mainCause = sanitizedRaw.mainCause.ifBlank {
                sanitizedRaw.drivability.ifBlank { staticFallback.mainCause }
            },
            codeDecrypts = sanitizedRaw.codeDecrypts.ifEmpty { staticFallback.codeDecrypts },
            actionPlan = sanitizedRaw.actionPlan?.takeIf {
                // A plan is kept only when its preliminary or road-test step has detail; a plan
                // whose only content is in deepDiag is replaced by the fallback plan.
                it.preliminary.detail.isNotBlank() || it.roadTest.detail.isNotBlank()
            } ?: staticFallback.actionPlan,
            recommendations = sanitizedRaw.recommendations.ifEmpty { staticFallback.recommendations },
        )
        // document() creates the id locally, so dtcReportId is known before the write.
        val reportDocument = firestore.collection("ad_dtc_reports").document()
        val dtcReportId = reportDocument.id
        // Awaited, so a failed write throws here and the PDF, the prediction write and the new UI
        // state are all skipped; aiReport is stored as one JSON string.
        reportDocument.set(
            hashMapOf(
                "vehicleId" to vehicle.id,
                "vehicleMake" to vehicle.brand,
                "vehicleModel" to vehicle.model,
                "mileage" to mileage,
                "dtcCodes" to scan.dtcCodes,
                "createdAt" to FieldValue.serverTimestamp(),
                "scanId" to scan.id,
                "userId" to userId,
                "aiReport" to gson.toJson(result),
            )
        ).await()

        // The PDF goes to memory only; closing the document below completes the content, so the
        // bytes are read after close.
        val pdfOutputStream = ByteArrayOutputStream()
        val pdfWriter = PdfWriter(pdfOutputStream)
        val pdfDocument = PdfDocument(pdfWriter)
        val document = Document(pdfDocument)
        // Uses the device's default locale and time zone.
        val dateStamp = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
            .format(Date())

        document.add(Paragraph("Example Vehicle Report").setBold().setFontSize(20f))
        document.add(Paragraph("Date: $dateStamp"))
        // A paragraph holding a single space works as a blank spacer between sections.
        document.add(Paragraph(" "))

        document.add(Paragraph("1) Vehicule").setBold())
        document.add(Paragraph("Marque: ${vehicle.brand}"))
        document.add(Paragraph("Modele: ${vehicle.model}"))
        document.add(Paragraph("Annee: ${vehicle.year}"))
        // A blank plate prints as N/A.
        val displayPlate = vehicle.plate.ifBlank { "N/A" }
        document.add(Paragraph("Plaque: $displayPlate"))
        document.add(Paragraph(" "))

        document.add(Paragraph("2) Codes DTC detectes").setBold())
        // With no codes the section says so instead of staying empty.
        if (scan.dtcCodes.isEmpty()) document.add(Paragraph("- Aucun code remonte"))
        else scan.dtcCodes.forEach { code -> document.add(Paragraph("- $code")) }
        document.add(Paragraph(" "))

        document.add(Paragraph("3) Gravite et roulabilite").setBold())
        // Upper-cased with the default locale.
        val pdfSeverity = result.globalSeverity.ifBlank { result.urgency }.uppercase(Locale.getDefault())
        document.add(Paragraph(pdfSeverity).setBold())
        // Same fallback chain as the merge, ending in a fixed text when both are blank.
        document.add(
            Paragraph(
                result.drivability.ifBlank { result.mainCause.ifBlank { "Diagnostic indisponible" } },
            ),
        )
        // Printed only when the hypothesis is present and not blank.
        result.rootCauseHypothesis?.takeIf { it.isNotBlank() }?.let { keyPoint ->
            document.add(Paragraph("Point cle : $keyPoint"))
        }
        document.add(Paragraph(" "))

        document.add(Paragraph("4) Decryptage code par code").setBold())
        val pdfDecrypts = result.codeDecrypts
        // When neither the AI nor the fallback supplied decryptions, the raw codes are listed
        // instead.
        if (pdfDecrypts.isEmpty()) {
            scan.dtcCodes.forEach { code -> document.add(Paragraph("- $code")) }
        } else {
            pdfDecrypts.forEach { item ->
                val title = "${item.code} \u2014 ${item.title}"
                document.add(Paragraph(title).setBold())
                // Blank system, technical or impact texts are left out, so each code shows at
                // least its bold title line.
                if (item.system.isNotBlank()) {
                    document.add(Paragraph(item.system))
                }
                if (item.technical.isNotBlank()) {
                    document.add(Paragraph(item.technical))
                }
                if (item.drivingImpact.isNotBlank()) {
                    document.add(Paragraph("Impact : ${item.drivingImpact}"))
                }
            }
        }
        document.add(Paragraph(" "))

        document.add(Paragraph("5) Plan d'action").setBold())
        val pdfPlan = result.actionPlan
        if (pdfPlan != null) {
            // Steps print in the order preliminary, road test, deep diagnosis, and a step whose
            // title and detail are both blank is skipped.
            listOf(pdfPlan.preliminary, pdfPlan.roadTest, pdfPlan.deepDiag).forEach { step ->
                if (step.title.isNotBlank() || step.detail.isNotBlank()) {
                    document.add(Paragraph("${step.title} : ${step.detail}"))
                }
            }
        } else {
            // Recommendations appear only when there is no action plan at all.
            result.recommendations.forEach { recommendation ->
                document.add(Paragraph("- $recommendation"))
            }
        }
        document.add(Paragraph(" "))

        // Section 6 appears only with a non-blank correlation, so the numbering can go from 5
        // straight to 7.
        result.maintenanceCorrelation?.takeIf { it.isNotBlank() }?.let {
            document.add(Paragraph("6) Historique correle").setBold())
            document.add(Paragraph(it))
            document.add(Paragraph(" "))
        }

        document.add(Paragraph("7) Cout estime").setBold())
        // Both bounds are formatted with formatXaf.
        document.add(
            Paragraph("Entre ${formatXaf(result.estimatedCostMin)} et ${formatXaf(result.estimatedCostMax)}"),
        )
        document.add(Paragraph(" "))
        document.add(Paragraph("Peut rouler: ${if (result.canDrive) "Oui" else "Non"}"))
        document.add(Paragraph("Intervention pro: Example Garage"))
        // close() also closes the PdfDocument and its writer, which finishes the content in the
        // output stream.
        document.close()
        val pdfBytes = pdfOutputStream.toByteArray()

        // Stores the same predictions as updateMileage but leaves the mileage fields and history
        // untouched.
        vehicleRepository.postTelemetry(
            vehicle.id,
            mapOf(
                "maintenancePredictions" to MaintenancePlanner.toMaps(predictions),
                "predictionsComputedAt" to FieldValue.serverTimestamp(),
                "predictionsBasedOnMileage" to mileage,
                "updatedAt" to System.currentTimeMillis(),
            ),
        )

        // Brand, model, year and codes kept in the state as context for feedback.
        val feedbackVehicleContext = hashMapOf(
            "brand" to vehicle.brand,
            "model" to vehicle.model,
            "year" to vehicle.year,
            "errorCodes" to scan.dtcCodes,
        )
        // Replaces the state in one step; partialOffline is true only when the sanitized result
        // itself names "local-cache" as provider, because the fallback's provider never reaches
        // result.
        _uiState.value = ReportUiState(
            loading = false,
            result = result,
            dtcCodes = scan.dtcCodes,
            partialOffline = result.aiProvider == "local-cache",
            appSettings = appSettings,
            selectedVehicleModelId = buildVehicleSlug(vehicle),
            dtcReportDocId = dtcReportId,
            feedbackScanId = scan.id,
            feedbackVehicleId = vehicle.id,
            feedbackVehicleContext = feedbackVehicleContext,
            isDemoVehicle = vehicle.isDemoSeed,
        )
    }

    // Identifiant "marque_modele" en minuscules, limité à [a-z0-9_]
    internal fun buildVehicleSlug(vehicle: VehicleModel): String {
        // A brand "Alpha" with model "Z 3-Door" becomes "alpha_z_3_door"; letters outside a to z,
        // such as é, are replaced as well, and a blank brand leaves a leading underscore that trim
        // removes.
        return "${vehicle.brand}_${vehicle.model}"
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]+"), "_")
            .trim('_')
    }
}
