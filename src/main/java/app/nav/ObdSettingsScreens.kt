/*
 * Two Compose screens serve the OBD adapter: settings, and a one-shot scan. The settings screen
 * keeps the chosen adapter type, the save flags and the last measured detection in remembered
 * state. A startup effect fills the choice, the two option cards write it through
 * ExdObdSaveAction, and a measure button reruns profiling on the service held by
 * app.ui.ObdScanViewModel and reports the result. The quick scan reads its arguments from the back
 * stack entry, starts through ShowMessageAction, and renders the scan view model's log, error,
 * result and VIN-prompt flows. That view model is imported as QuickScanViewModel to keep it apart
 * from the other one.
 */
package app.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.di.ObdAdapterContent
import app.dtc.DeviceProfile
import app.repository.ObdDeviceReporter
import app.scan.DialogContentLambda
import app.scan.ExdObdSaveAction
import app.scan.MainPreviewLambdas
import app.scan.ObdPreviewLambdas
import app.scan.ShowMessageAction
import app.scan.StatusCardContent
import app.scan.ThemedContentLambda
import app.scan.ViewModelAction
import app.storage.ObdPreferences
import app.ui.ObdScanViewModel
import app.ui4.profileInfo
import app.vehicle.ScanSuspendLambda
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors
import app.scan.ObdScanViewModel as QuickScanViewModel

/**
 * Route « settings/obd_adapter » : le type d'adaptateur choisi (lu des préférences, sinon de la
 * fiche `ad_users`, et gardé par [ExdObdSaveAction]), puis le profil que la qualification de
 * l'adaptateur connecté a mesuré (et qu'elle refait sur demande, signalée à `ad_obd_devices`),
 * avec la notice des adaptateurs à débit limité.
 */
@Composable
fun OBDAdapterScreen(navController: NavHostController) {
    val context = LocalContext.current
    // remember keeps one ObdPreferences for the life of this composition; both cards and the cap
    // level below read its prefs.
    val obdPreferences = remember { ObdPreferences(context) }
    val auth = FirebaseAuth.getInstance()
    val db = FirebaseFirestore.getInstance()
    // The selection stays null until the startup effect fills it, so neither card shows as
    // selected in the meantime.
    val selected = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val saved = remember { mutableStateOf(false) }
    // The service comes from a Hilt view model, so its link state and lastDetection outlive
    // recompositions of this screen.
    val obd = hiltViewModel<ObdScanViewModel>().obd2Service
    // The detection is seeded with the service's last result, so a profile measured earlier shows
    // at once; after that it changes only when a measurement finishes.
    val detection = remember { mutableStateOf(obd.lastDetection) }
    val measuring = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, this loading effect runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { ScanSuspendLambda(obdPreferences.prefs, auth, db, selected, null, 18).invoke(null) }
    Scaffold(topBar = { ObdPreviewLambdas.obdTestsLambda.invoke(currentComposer, 0) }) { padding ->
        Column(
            Modifier.fillMaxSize().background(AppColors.background).padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.obd_adapter_choose), color = AppColors.textPrimary, fontSize = 14.sp)
            // One shared callback serves both cards. Once set, saved stays true for as long as
            // this screen is shown.
            val onSaved = { saved.value = true }
            // A card is marked selected when the stored id is "exd_obd" here or "elm327_generic"
            // below. Both cards are disabled while saving is true, so two saves cannot overlap.
            // The two cards' save actions differ only in their last argument.
            StatusCardContent(
                "ExD OBD", stringResource(R.string.obd_adapter_exd_desc), "Premium", Color(app.theme.AppColors.premium.toULong()),
                selected.value == "exd_obd", !saving.value,
                ExdObdSaveAction(obdPreferences.prefs, auth, onSaved, saving, db, selected, 0),
            )()
            StatusCardContent(
                stringResource(R.string.obd_adapter_generic_title), stringResource(R.string.obd_adapter_generic_desc), "Standard",
                Color(app.theme.AppColors.standard.toULong()), selected.value == "elm327_generic", !saving.value,
                ExdObdSaveAction(obdPreferences.prefs, auth, onSaved, saving, db, selected, 1),
            )()
            if (saved.value) Text(stringResource(R.string.obd_adapter_saved), color = AppColors.textSecondary)

            Text(stringResource(R.string.obd_adapter_profile_title), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            // Profiling needs an active link; without one, only a hint is shown, and any earlier
            // detection still appears below.
            if (!obd.isLinked()) {
                Text(stringResource(R.string.scan_connect_dongle_first), color = AppColors.textSecondary)
            } else {
                // measuring is set to true before the coroutine starts, so the button is disabled
                // until the run finishes and two profiling sessions cannot be started together.
                Button(onClick = {
                    measuring.value = true
                    scope.launch {
                        // The profile refresh runs inside withSession on Dispatchers.IO, keeping
                        // the adapter I/O off the main thread; the coroutine resumes on the UI
                        // scope afterwards.
                        withContext(Dispatchers.IO) { obd.withSession { obd.refreshProfile() } }
                        // The result is read back from the service after the refresh, so it can be
                        // null if the refresh produced no detection.
                        val d = obd.lastDetection
                        detection.value = d
                        val address = obd.deviceAddress
                        // A report is sent only when there is both a detection and a non-blank
                        // device address. runCatching absorbs a failed report, so measuring is
                        // still reset on the next line.
                        if (d != null && !address.isNullOrBlank()) runCatching { ObdDeviceReporter().recordObdProfile(address, d) }
                        measuring.value = false
                    }
                }, enabled = !measuring.value, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(if (measuring.value) R.string.obd_adapter_measuring else R.string.obd_adapter_measure))
                }
            }
            detection.value?.let { d ->
                Text(stringResource(R.string.obd_adapter_box, obd.deviceName ?: d.rawAti.orEmpty()), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(d.profile.displayName + " — " + d.profile.summary, color = AppColors.textPrimary)
                // The latency is shown next to the throttle level that the preferences map to this
                // profile.
                Text(stringResource(R.string.obd_adapter_response, d.avgLatencyMs, obdPreferences.capLevelForProfile(d.profile)), color = AppColors.textSecondary, fontSize = 12.sp)
                if (!d.supportsAtRv) Text(stringResource(R.string.obd_adapter_no_voltage), color = AppColors.textSecondary, fontSize = 12.sp)
                profileInfo(d.profile, true)
                // The notice about limited-throughput adapters is shown for every profile except
                // EXD_OBD.
                if (d.profile != DeviceProfile.EXD_OBD) ObdAdapterContent(d.profile, d.supportsAtRv, expanded, context)()
            }
        }
    }
}

/**
 * Route « obd_quick_scan/{vehicleId}?plate={plate}&mileage={mileage} » : le scan ponctuel du
 * véhicule sur l'adaptateur connecté (ScanRunner par [ShowMessageAction]) ; son journal par
 * calculateur, le VIN, le kilométrage, les codes, la tension et le profil lus, et la mise à jour
 * proposée de la fiche quand le VIN lu en diffère.
 */
@Composable
fun OBDQuickScanScreen(navController: NavHostController) {
    // The arguments are captured once, at first composition, and are not read again on
    // recomposition.
    val args = remember { navController.currentBackStackEntry?.arguments }
    // A missing vehicleId becomes "", which the header and the scan call then use as it is.
    val vehicleId = args?.getString("vehicleId") ?: ""
    // Une plaque vide vaut absente ; un kilométrage qui n'est pas un entier aussi.
    val plate = args?.getString("plate")?.takeIf { it.isNotBlank() }
    // toIntOrNull turns "85000" into 85000, and turns "85 000" or "abc" into null.
    val mileage = args?.getString("mileage")?.toIntOrNull()
    val viewModel: QuickScanViewModel = hiltViewModel()
    val state = viewModel.uiStateFlow.collectAsState()
    val result = viewModel.scanResultFlow.collectAsState()
    val error = viewModel.scanErrorFlow.collectAsState()
    val prompt = viewModel.detectedVinFlow.collectAsState()
    Scaffold(topBar = { ThemedContentLambda(NavigateAction(navController, 0), state, 1).invoke(currentComposer, 0) }) { padding ->
        Column(
            Modifier.fillMaxSize().background(AppColors.background).padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The header shows the plate if there is one, otherwise the vehicle id; the mileage
            // shows "—" when absent.
            Text(stringResource(R.string.obd_quick_vehicle, plate ?: vehicleId, mileage?.toString() ?: "—"), color = AppColors.textPrimary)
            Button(
                onClick = { ShowMessageAction(viewModel, vehicleId, plate ?: "", mileage, 0).invoke() },
                enabled = !state.value.running, modifier = Modifier.fillMaxWidth(),
            ) {
                (if (result.value == null) MainPreviewLambdas.mainTestsLambda else MainPreviewLambdas.mainScanLambda).invoke(this, currentComposer, 0)
            }
            state.value.log.forEach { line ->
                Text("${line.label} · ${line.status.name.lowercase()}" + (line.detail?.let { " · $it" } ?: ""), color = AppColors.textPrimary, fontSize = 13.sp)
            }
            error.value?.let { Text(it, color = Color(0xFFC62828)) }
            result.value?.let { r ->
                r.vin?.let { Text(stringResource(R.string.obd_quick_vin, it), color = AppColors.textPrimary) }
                (r.kmFromObd ?: r.kmFromPid31 ?: mileage)?.let { Text(stringResource(R.string.obd_quick_km, it, r.kmSource), color = AppColors.textPrimary) }
                Text(stringResource(R.string.obd_quick_codes, r.dtcCount, r.dtcCodes.joinToString(", ")), color = AppColors.textPrimary)
                // The voltage is divided by 1000.0 for display, so 12600 shows as 12.6.
                r.voltage?.let { Text(stringResource(R.string.obd_quick_voltage, it / 1000.0), color = AppColors.textPrimary) }
                Text(stringResource(R.string.obd_quick_profile, r.deviceProfileLabel), color = AppColors.textSecondary)
            }
        }
    }
    // The dialog sits outside the Scaffold and is shown while the view model exposes a
    // detected-VIN prompt; its buttons and dismissal all call back into the view model.
    prompt.value?.let { p ->
        AlertDialog(
            onDismissRequest = { ViewModelAction(viewModel, 3).invoke() },
            confirmButton = { DialogContentLambda(viewModel, 0).invoke(currentComposer, 0) },
            dismissButton = { DialogContentLambda(viewModel, 1).invoke(currentComposer, 0) },
            title = { MainPreviewLambdas.mainEmptyLambda.invoke(currentComposer, 0) },
            text = {
                Column {
                    Text(stringResource(R.string.obd_quick_vin_mismatch))
                    // A blank VIN on the sheet shows as "—".
                    Text(stringResource(R.string.obd_quick_vin_sheet, p.currentVin.ifBlank { "—" }, p.currentYear))
                    // An unknown detected year is shown with its own text instead of "null".
                    Text(stringResource(R.string.obd_quick_vin_obd, p.detectedVin, p.detectedYear?.toString() ?: stringResource(R.string.obd_quick_year_unknown)))
                }
            },
        )
    }
}
