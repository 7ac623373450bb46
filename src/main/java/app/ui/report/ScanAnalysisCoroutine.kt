/*
 * Drives DTC report generation for the view model as a coroutine body, choosing one of two paths
 * by whether a vehicle was supplied. runScan loads report data, checks the user's report credits
 * and resolves mileage from the OBD reading, a recent stored value or a prompt. runManual
 * generates the report from a given vehicle and scan. Both publish progress and errors through the
 * view model's _uiState.
 */
package app.ui.report

import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.UserModel
import com.nordedex.congo.data.model.VehicleModel
import com.google.firebase.auth.FirebaseAuth
import app.repository.AppSettings
import app.resources.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation
import java.time.Instant
import java.time.temporal.ChronoUnit

class ScanAnalysisCoroutine(
    private val viewModel: DtcReportViewModel,
    private val userMileage: Int?,
    private val vehicle: VehicleModel?,
    private val scan: ScanModel?,
    // analysis mode for runScan, user id for runManual
    private val mode: String,
    private val settings: AppSettings?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Vehicle, scan, mileage and settings are all null here, so invoke takes the runScan path.
     */
    constructor(viewModel: DtcReportViewModel, mode: String, completion: Continuation<*>?) : this(viewModel, null, null, null, mode, null)

    /**
     * runManual needs scan and settings as well as vehicle, because it dereferences all three with
     * !!.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (vehicle == null) runScan() else runManual()

    suspend fun runScan() {
        // Builds a fresh state, so any earlier result or prompt is gone while loading.
        this.viewModel._uiState.value= ReportUiState(loading = true, error = null, needsPaywall = false, mileagePrompt = null)
        var error: Throwable? = null
            try {
                // Without a signed-in user the uid becomes empty rather than failing here.
                val uid= FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
                val appSettings=this.viewModel.appConfigRepository.getSettings()
                // Basic mode builds a demo result from cached report data and skips the credit
                // check.
                if(mode=="basic"){
                    val(car,sc)=this.viewModel.getReportData(uid, mode)
                    val fb = StringResources.buildDemoResult("${car.brand} ${car.model} ${car.year}", "local-cache", sc.dtcCodes)
                    this.viewModel._uiState.value= ReportUiState(
                        loading = false,
                        result = fb,
                        dtcCodes = sc.dtcCodes,
                        partialOffline = true,
                        appSettings = appSettings,
                        selectedVehicleModelId = this.viewModel.buildVehicleSlug(car),
                        feedbackScanId = sc.id,
                        feedbackVehicleId = car.id,
                        isDemoVehicle = car.isDemoSeed
                    )
                } else{
                    val snapshot = this.viewModel.firestore.collection("ad_users").document(uid).get().await()
                    val rawUser = snapshot.toObject(UserModel::class.java)
                    // A missing user document falls back to UserModel(uid), so that model's
                    // default fields decide access.
                    val user = rawUser ?: UserModel(uid)
                    // unlimited users, or users with remaining free or paid reports
                    val hasAccess = if (user.aiUnlimited) true else {
                        // Example: 5 paid and 7 used gives free = 0, and with 0 paid credits the
                        // paywall is shown.
                        val free = maxOf(user.geminiReportsPaid - user.geminiReportsUsed, 0)
                        val paid = maxOf(user.paidCreditsRemaining, 0)
                        (paid + free) > 0
                    }

                    if (!hasAccess) {
                        this.viewModel._uiState.value= ReportUiState(loading = false, needsPaywall = true, appSettings = appSettings)
                    }else {
                        val(car,sc)=this.viewModel.getReportData(uid, mode)
                        // A failed odometer read counts as no reading and falls through to stored
                        // mileage instead of failing the report.
                        val odometer = try {
                            this.viewModel.obd2ConnectionService.readOdometer()
                        } catch (ex: Throwable) {
                            null
                        }
                        // The reading is saved with source "obd_read" before it is used for the
                        // report.
                        if (odometer != null && odometer > 0) {
                            this.viewModel.updateMileage(car.id, sc.id, odometer, "obd_read")
                            this.viewModel.generateReport(uid, appSettings, car, sc, odometer)
                        } else {
                            val hasMileage = car.lastKnownMileage != null || car.currentMileageKm != null
                            val updatedAt = if (hasMileage) {
                                // Prefers the mileage timestamp and only accepts updatedAtMillis
                                // when it is positive.
                                car.lastMileageUpdatedAtMillis ?: car.updatedAtMillis.takeIf { it > 0L }
                            } else {
                                null
                            }
                            // a mileage recorded less than 20 days ago is reused without asking
                            if (updatedAt != null
                                && ChronoUnit.DAYS.between(Instant.ofEpochMilli(updatedAt), Instant.now()) < 20L) {
                                // Example: a value stored 19 days ago is reused, but one stored 20
                                // days ago falls to the prompt.
                                val realKm = car.lastKnownMileage ?: car.currentMileageKm ?: sc.mileage ?: 0
                                this.viewModel.generateReport(uid, appSettings, car, sc, realKm)
                            } else {
                                // The car, scan, settings and uid stay on the view model while the
                                // prompt is shown; runManual clears them.
                                this.viewModel.selectedVehicle = car
                                this.viewModel.selectedScan = sc
                                this.viewModel.selectedAccount = appSettings
                                this.viewModel.userId = uid
                                this.viewModel._uiState.value= ReportUiState(
                                    loading = false,
                                    appSettings = appSettings,
                                    mileagePrompt = MileagePrompt(car.lastKnownMileage ?: car.currentMileageKm)
                                )
                            }
                        }
                    }
                }
            } catch (ex:Throwable){
                error = ex
            }

        // Any failure in the try block ends here, showing the scan's codes if one was already
        // selected.
        if(error != null){
            val message =this.viewModel.toUserMessage(error)
            this.viewModel._uiState.value =ReportUiState(loading = false, dtcCodes = this.viewModel.selectedScan?.dtcCodes ?: emptyList(), error = message)
        }
    }

    suspend fun runManual() {
        val currentState = this.viewModel.uiState
        // Copies the current state, unlike runScan, so existing fields such as the codes stay
        // visible while loading.
        this.viewModel._uiState.value = currentState.value.copy(loading = true, error = null, mileagePrompt = null)
        val car = this.vehicle!!
        val sc = this.scan!!
        // Example: no user value and no stored values except currentMileageKm 120000 gives 120000;
        // a negative result becomes 0.
        var km = this.userMileage ?: car.lastKnownMileage ?: car.currentMileageKm ?: sc.mileage ?: 0
        if (km < 0) {
            km = 0
        }
        val manualKm = this.userMileage
        // Only a positive user entry is saved, with source "manual"; fallback values are not
        // written back.
        if (manualKm != null && manualKm > 0) {
            this.viewModel.updateMileage(car.id, sc.id, manualKm, "manual")
        }
        var error: Throwable? = null
                try {
                    // The mode field carries the user id on this path.
                    this.viewModel.generateReport(this.mode, this.settings!!, car, sc, km)
                } catch (ex:Throwable){
                    error = ex
                }

        if (error != null) {
            val message = this.viewModel.toUserMessage(error)
            this.viewModel._uiState.value = ReportUiState(loading = false, dtcCodes = sc.dtcCodes, error = message)
        }

        // The selections are cleared whether or not generation succeeded.
        this.viewModel.selectedVehicle = null
        this.viewModel.selectedScan = null
        this.viewModel.selectedAccount = null
        this.viewModel.userId = null
    }
}
