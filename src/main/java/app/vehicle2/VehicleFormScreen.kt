/*
 * Holds every field of the add-vehicle form as remembered Compose state and hands each value, with
 * a setter lambda, to VehicleFormContent inside a Scaffold that owns the snackbar host. Launched
 * effects react to changes: a new VIN runs the local lookup and copies its make and year into the
 * form; a FormFillAction fills still-default fields once and jumps to a step; connection-status
 * changes drive the Bluetooth VIN read, its error snackbar and the read sheet. Brand, model and
 * year choices come from VehicleCatalog, each list recomputed only when the text it depends on
 * changes. A Bluetooth precondition check and a word-normalising helper close the file.
 */
package app.vehicle2

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.nav.SnackbarMessageHandler

import com.nordedex.congo.data.model.FormFillAction
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import java.util.regex.Pattern

import androidx.compose.foundation.rememberScrollState
import app.data.dao.MigrationList
import app.data.dao.VehicleCatalog
import com.nordedex.congo.data.model.VehicleModel

/**
 * All form state is created with remember, so it lives only as long as this composable stays in
 * composition; callers see it only through the callbacks and saveTask.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun VehicleFormScreen(
    vin: String?,
    fillVehicle: FormFillAction.FillAddVehicle?,
    vehicleDataService: VehicleCatalog,
    editable: Boolean,
    inputMode: AddVehicleUiState,
    onFillAction: (AddVehicleUiState) -> Unit,
    onNavigateShop: () -> Unit,
    onCloseAction: () -> Unit,
    navRoute: () -> Unit,
    saveTask: suspend (VehicleModel) -> Result<String>,
    onSnackbar: (String) -> Unit,
    fetchTask: (String) -> Unit,
    connectionStatus: ConnectionStatus,
    onSnackbarError: (String) -> Unit,
    navigator: AddVehicleVinUiState,
    vinLookup: (String) -> LocalVinPrefill?,
    search: suspend (String) -> FullVinPrefill,
    showHints: Boolean,
    onDismiss: (() -> Unit)?,
    modelCollector: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val ctx = LocalContext.current
    // Null when the context is not a ComponentActivity; it is passed on as nullable to
    // BtScanStartAction and VehicleFormContent.
    val activity = ctx as? ComponentActivity
    // Bluetooth scan and connect are runtime permissions from API 31 (S); below that an empty
    // permission list is requested instead.
    val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        rememberMultiplePermissionsState(
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        )
    } else {
        rememberMultiplePermissionsState(emptyList())
    }
    // The result callback is empty, so nothing started through this launcher reports back to this
    // screen.
    val activityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // The fill effect sets it to 0 through 3, and VehicleFormContent changes it through
    // onStepChange.
    var step by remember { mutableIntStateOf(0) }
    var sheetVisible by remember { mutableStateOf(false) }
    // The state object itself is kept, not just the delegate, because AutoVinFallbackEffect
    // receives it and writes the read VIN into it; vinVal reads and writes the same state.
    val vinState = remember { mutableStateOf(vin ?: "") }
    var vinVal by vinState
    var devices by remember { mutableStateOf(emptyList<Any>()) }
    var engineCode by remember { mutableStateOf("") }
    var injEnabled by remember { mutableStateOf(false) }

    var make by remember { mutableStateOf("") }
    var brandOpen by remember { mutableStateOf(false) }
    // Remembered without a key, so it is evaluated once; a catalog that fills later does not
    // change it.
    val hasCatalog = remember { vehicleDataService.catalog.isNotEmpty() }
    // Keyed on the raw make text, so listBrands is searched again on every keystroke in the make
    // field.
    val filteredBrands = remember(make) {
        MigrationList.searchAndSort(make, vehicleDataService.listBrands())
    }
    // The brand list shows only when the user opened it, the catalog has entries and the filter
    // matched at least one brand.
    val brandDropdownVisible = brandOpen && hasCatalog && filteredBrands.isNotEmpty()
    val trimmedMake = make.trim()
    // Keyed on the trimmed text, so "Renault " and "Renault" share one lookup; brandKnown gates
    // the model list below.
    val brandKnown = remember(trimmedMake) { vehicleDataService.findBrandKey(trimmedMake) != null }

    var model by remember { mutableStateOf("") }
    var modelOpen by remember { mutableStateOf(false) }
    // brandKnown is not a key, but it is derived from trimmedMake, which is, so both change
    // together.
    val models = remember(model, trimmedMake) {
        if (brandKnown) {
            MigrationList.searchAndSort(model, vehicleDataService.getModels(trimmedMake))
        } else emptyList<Any?>()
    }
    val modelDropdownVisible = modelOpen && brandKnown && models.isNotEmpty()

    var year by remember { mutableStateOf("") }
    var yearOpen by remember { mutableStateOf(false) }
    val trimmedModel = model.trim()
    // Years become strings so they compare directly with the year text field, both here and in the
    // effect that clears an invalid year.
    val years = remember(trimmedMake, trimmedModel) {
        vehicleDataService.getYears(trimmedMake, model.trim()).map { it.toString() }
    }

    // These defaults double as "untouched" markers: the fill effect only overwrites fields still
    // holding "", "Essence", "unknown" or 250, so a mileage of exactly 250 typed by the user is
    // also replaced.
    var fuel by remember { mutableStateOf("Essence") }
    var gearbox by remember { mutableStateOf("unknown") }
    var engineRef by remember { mutableStateOf("") }
    var energyTypeCode by remember { mutableStateOf("") }
    var plate by remember { mutableStateOf("") }
    var milageKm by remember { mutableIntStateOf(250) }
    var aspiration by remember { mutableStateOf("") }
    // Makes the fill effect apply at most one FormFillAction per screen instance.
    var vehicleFilled by remember { mutableStateOf(false) }
    var showAdvanced by remember { mutableStateOf(false) }
    var makeFromVin by remember { mutableStateOf(false) }
    var modelSheetOpen by remember { mutableStateOf(false) }
    var yearFromVin by remember { mutableStateOf(false) }
    var fuelSheetOpen by remember { mutableStateOf(false) }
    var gearboxSheetOpen by remember { mutableStateOf(false) }
    var engineSheetOpen by remember { mutableStateOf(false) }
    var makeSheetOpen by remember { mutableStateOf(false) }
    var yearSheetOpen by remember { mutableStateOf(false) }
    var decodingVin by remember { mutableStateOf(false) }
    var lookup by remember { mutableStateOf<LocalVinPrefill?>(null) }
    var lookupError by remember { mutableStateOf("") }

    // Drops a selected year that the current make/model no longer offers.
    LaunchedEffect(trimmedMake, model) {
        // Example: year "2015" kept after switching to a model whose years are 2016 to 2020 is not
        // in the list, so it is cleared and its sheet closed.
        if (year.isNotEmpty() && year !in years) {
            year = ""
            yearSheetOpen = false
        }
    }

    // Restarts on every VIN change. A blank VIN skips decoding and leaves the previous lookup in
    // place.
    LaunchedEffect(vinVal) {
        if (vinVal.isBlank()) return@LaunchedEffect
        decodingVin = true
        lookupError = ""
        // The local lookup gives null for a VIN it does not know: no field is applied then.
        val decoded = vinLookup(vinVal)
        decodingVin = false
        lookup = decoded
        // Only decoded fields are applied. A decoded make replaces any typed make and closes its
        // sheet.
        val decodedBrand = decoded?.brand
        if (decodedBrand != null) {
            make = decodedBrand
            makeFromVin = true
            makeSheetOpen = false
        }
        val decodedYear = decoded?.year
        if (decodedYear != null) {
            year = decodedYear.toString()
            yearFromVin = true
            yearSheetOpen = false
        }
    }

    LaunchedEffect(fillVehicle) {
        // Later FormFillAction instances restart this effect but return here, because
        // vehicleFilled stays true.
        if (fillVehicle == null || vehicleFilled) return@LaunchedEffect
        vehicleFilled = true
        if (make.isEmpty()) make = fillVehicle.brand.orEmpty()
        if (model.isEmpty()) model = fillVehicle.model.orEmpty()
        if (year.isEmpty()) year = fillVehicle.year?.toString().orEmpty()
        // When the action has no fuel type, the elvis keeps the current value.
        if (fuel == "Essence") fuel = fillVehicle.fuelType ?: fuel
        if (gearbox == "unknown") gearbox = fillVehicle.transmissionType ?: gearbox
        if (plate.isEmpty()) plate = fillVehicle.licensePlate.orEmpty()
        if (milageKm == 250) milageKm = fillVehicle.mileage ?: milageKm
        // A non-empty VIN from the action always replaces vinVal. That restarts the VIN decode,
        // whose make and year then override the values filled above.
        fillVehicle.chassisNumber?.takeIf { it.isNotEmpty() && it != vinVal }?.let {
            vinVal = it
            // Clearing lookup drops the old VIN's decode while the VIN effect runs again for the
            // new VIN.
            lookup = null
        }
        // Jumps to the furthest step the action has data for. For example, model and fuel set
        // with mileage empty gives step 2.
        step = when {
            fillVehicle.mileage != null -> 3
            fillVehicle.fuelType != null -> 2
            !fillVehicle.model.isNullOrEmpty() -> 1
            else -> 0
        }
    }

    // A VIN returned from the read screen arrives here and, through vinVal, restarts the decode
    // effect; a null argument leaves the typed VIN alone.
    LaunchedEffect(vin) {
        if (vin != null) vinVal = vin
    }

    // The VIN read sheet opens only on step 0, in automatic VIN mode, with no VIN argument, and
    // only if no read is running when the effect starts. The read itself runs on its own screen,
    // started from the sheet (onCloseAction); the VIN it finds comes back as the vin argument.
    LaunchedEffect(step, inputMode, vin) {
        if (step == 0 && inputMode == AddVehicleUiState.AUTOVIN && vin == null) {
            if (connectionStatus is ConnectionIdle) {
                sheetVisible = true
            }
        }
    }

    // « Lire » checks Bluetooth (BtScanStartAction); in the ECU's mode (source "autovin") the read
    // then starts (onCloseAction) and its VIN comes back as the vin argument, or its failure shows.
    val scanSource = remember { mutableStateOf<String?>(null) }
    // Written by BtScanStartAction and read as keys of the fallback effect below, so each scan
    // start restarts that effect.
    val scanMode = remember { mutableIntStateOf(0) }
    val btPermissionRequested = remember { mutableStateOf(false) }
    val readingVin = remember { mutableStateOf(false) }
    val readError = remember { mutableStateOf<String?>(null) }
    // Bluetooth status is passed as a lambda, so it is checked at click time with the permission
    // grants of that moment.
    val startScan = BtScanStartAction(inputMode, { bluetoothStatus(ctx, bluetoothPermissions.allPermissionsGranted) }, activityLauncher,
        SnackbarMessageHandler(coroutineScope, snackbarHostState, 0), ctx, activity, bluetoothPermissions, scanSource, scanMode, btPermissionRequested)
    LaunchedEffect(scanMode.intValue, scanSource.value, connectionStatus) {
        // The effect's own CoroutineScope is passed in, so the fallback work is cancelled when its
        // keys change.
        AutoVinFallbackEffect(vin, connectionStatus, onCloseAction, scanMode, scanSource, vinState, readingVin)(this)
    }
    // VinStateEffect writes readingVin and readError; a new readError value triggers the snackbar
    // effect on the next line.
    LaunchedEffect(connectionStatus) { VinStateEffect(connectionStatus, SnackbarMessageHandler(coroutineScope, snackbarHostState, 0), readingVin, readError)(this) }
    // Keyed on the message, so an error equal to the previous one does not restart this effect and
    // is not shown again.
    LaunchedEffect(readError.value) { readError.value?.let { snackbarHostState.showSnackbar(it) } }

    LaunchedEffect(connectionStatus) {
        if (connectionStatus is FailedResult) {
            // Hides the read sheet when the VIN read fails.
            sheetVisible = false
        }
    }

    // Hoisted here so the scroll position belongs to this screen rather than to the content
    // composable.
    val scrollState = rememberScrollState()

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        VehicleFormContent(
            padding = padding,
            navigator = navigator,
            onNavigateShop = onNavigateShop,
            onBack = navRoute,
            onDismiss = onDismiss,
            scrollState = scrollState,
            step = step,
            onStepChange = { step = it },
            activityLauncher = activityLauncher,
            context = ctx,
            activity = activity,
            bluetoothPermissions = bluetoothPermissions,
            inputType = inputMode,
            onInputTypeChange = onFillAction,
            injEnabled = injEnabled,
            onInjEnabledChange = { injEnabled = it },
            coroutineScope = coroutineScope,
            vinVal = vinVal,
            onVinChange = { vinVal = it; fetchTask(it) },
            devices = devices,
            onDevicesChange = { devices = it },
            lookup = lookup,
            onLookupChange = { lookup = it },
            decodingVin = decodingVin,
            onDecodingVinChange = { decodingVin = it },
            snackbarHostState = snackbarHostState,
            connectionStatus = connectionStatus,
            saving = editable,
            sheetVisible = sheetVisible,
            onSheetVisibleChange = { sheetVisible = it },
            onReadVin = startScan,
            fullDecodeAllowed = showHints,
            modelCollector = modelCollector,
            saveTask = saveTask,
            onSnackbar = onSnackbar,
            onSnackbarError = onSnackbarError,
            search = search,
            makeFromVin = makeFromVin,
            onMakeFromVinChange = { makeFromVin = it },
            makeSheetOpen = makeSheetOpen,
            onMakeSheetOpenChange = { makeSheetOpen = it },
            make = make,
            onMakeChange = { make = it },
            yearFromVin = yearFromVin,
            onYearFromVinChange = { yearFromVin = it },
            yearSheetOpen = yearSheetOpen,
            onYearSheetOpenChange = { yearSheetOpen = it },
            year = year,
            onYearChange = { year = it },
            modelSheetOpen = modelSheetOpen,
            onModelSheetOpenChange = { modelSheetOpen = it },
            model = model,
            onModelChange = { model = it },
            fuelSheetOpen = fuelSheetOpen,
            onFuelSheetOpenChange = { fuelSheetOpen = it },
            fuel = fuel,
            onFuelChange = { fuel = it },
            gearboxSheetOpen = gearboxSheetOpen,
            onGearboxSheetOpenChange = { gearboxSheetOpen = it },
            gearbox = gearbox,
            onGearboxChange = { gearbox = it },
            engineSheetOpen = engineSheetOpen,
            onEngineSheetOpenChange = { engineSheetOpen = it },
            engineRef = engineRef,
            onEngineRefChange = { engineRef = it },
            engineCode = engineCode,
            onEngineCodeChange = { engineCode = it },
            brandDropdownVisible = brandDropdownVisible,
            trimmedMake = trimmedMake,
            modelDropdownVisible = modelDropdownVisible,
            years = years,
            brandOpen = brandOpen,
            onBrandOpenChange = { brandOpen = it },
            hasCatalog = hasCatalog,
            filteredBrands = filteredBrands,
            modelOpen = modelOpen,
            onModelOpenChange = { modelOpen = it },
            models = models,
            yearOpen = yearOpen,
            onYearOpenChange = { yearOpen = it },
            milageKm = milageKm,
            onMilageKmChange = { milageKm = it },
            energyTypeCode = energyTypeCode,
            onEnergyTypeCodeChange = { energyTypeCode = it },
            plate = plate,
            onPlateChange = { plate = it },
            aspiration = aspiration,
            onAspirationChange = { aspiration = it },
            showAdvanced = showAdvanced,
            onShowAdvancedChange = { showAdvanced = it }
        )
    }
}

/** Null when a paired dongle can be asked for the VIN; otherwise what stands in the way. */
private fun bluetoothStatus(context: Context, granted: Boolean): BtStatus? {
    // No Bluetooth service or adapter counts as no dongle; a disabled adapter is reported before
    // missing permissions.
    val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter ?: return BtStatus.NO_DONGLE
    if (!adapter.isEnabled) return BtStatus.DISABLED
    // Permission is checked before bondedDevices, which needs BLUETOOTH_CONNECT from API 31.
    if (!granted) return BtStatus.NO_PERMISSION
    // bondedDevices may return null, which is treated like an empty set: no paired device.
    return if (adapter.bondedDevices.isNullOrEmpty()) BtStatus.NO_DONGLE else null
}

// Collapses runs of whitespace to single spaces and formats each word.
fun normalizeSpaces(s: String): String {
    // Trimming first keeps the split from yielding leading or trailing empty parts; example "
    // renault   clio " becomes "renault   clio".
    val stripped = s.trim()
    val re = Pattern.compile("\\s+")
    val m = re.matcher(stripped)
    var last = 0
    val parts = mutableListOf<String>()
    // For "renault   clio" the run of spaces at 7 to 10 adds "renault" and sets last to 10.
    while (m.find()) {
        parts.add(stripped.substring(last, m.start()))
        last = m.end()
    }
    // Adds the text after the last whitespace run, "clio" in the example; an empty input adds
    // nothing.
    if (last < stripped.length) parts.add(stripped.substring(last))
    // Drops any blank part, so an all-whitespace input ends as an empty string.
    val result = parts.filter { it.isNotBlank() }
    // Only the first character of each word is uppercased and the rest kept, so "renault clio"
    // gives "Renault Clio" and "bMW" gives "BMW".
    return result.joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
}
