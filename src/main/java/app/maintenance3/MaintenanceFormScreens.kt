/*
 * Builds a Compose screen for logging one maintenance operation on a vehicle. MaintenanceForm
 * keeps every field in remembered state and may ask once for a vehicle when several exist. It
 * prefills the fields once from a FillLogService action and passes values and setters down to
 * FormContent and to OperationPickerContent in a bottom sheet. When FormContent reports a record
 * and a warning through onRequestConfirm, a confirmation dialog opens; either of its buttons calls
 * saveContinuation and then onClose. NoVehicleContent replaces the form when it is enabled but has
 * no vehicle, ServiceItemRow draws one selectable operation row, and statusColor turns a status
 * word into a palette colour.
 */
package app.maintenance3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.CarnetPrefs
import app.diagnostic.ui.DiagnosticHelpers
import app.maintenance.MaintenanceOperations
import app.location.MaintenanceOperation
import app.location.ServiceTypes
import app.data.dao.OperationCatalog
import app.data.dao.OperationDefaults
import app.data.dao.QualityInterval
import app.nav.VehicleSelectHandler
import app.nav.MaintenanceRecordSaveContinuation
import app.nav.MaintenanceSaveContinuation
import app.nav.LoadDataContinuation
import app.theme.ColorPalette
import com.nordedex.congo.R
import com.nordedex.congo.data.model.FormFillAction
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilSpec
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.launch

/**
 * The vehicle parameter only seeds selectedVehicle and never clears it. The three continuations
 * are called only as shown below: saveContinuation on confirm, and recordSaveContinuation and
 * loadDataContinuation are not invoked in this function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenanceForm(
    vehicle: VehicleModel?,
    service: FormFillAction.FillLogService?,
    items: List<VehicleModel>,
    enabled: Boolean,
    vehicleSelectHandler: VehicleSelectHandler,
    onBack: () -> Unit,
    oilSpec: OilSpec?,
    recordSaveContinuation: MaintenanceRecordSaveContinuation,
    saveContinuation: MaintenanceSaveContinuation,
    loadDataContinuation: LoadDataContinuation,
    onClose: () -> Unit
) {
    // This scope is tied to the composition, so a save launched from the dialog is cancelled if
    // the form leaves composition first.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // With skipPartiallyExpanded set to true, the operation sheet opens straight to full height
    // instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSheet by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    var expandedGroups by remember { mutableStateOf(emptySet<String>()) }
    var selectedLabel by remember { mutableStateOf("") }
    var selectedCategory by remember { mutableStateOf<String?>(null) }
    // Values are strings, and at save time only entries exactly equal to "true" are kept. For
    // example, {"filter" to "true", "belt" to "false"} sends only ["filter"].
    var fieldValues by remember { mutableStateOf(emptyMap<String, String>()) }
    var selectedInterval by remember { mutableStateOf<QualityInterval?>(null) }
    var mileageInput by remember { mutableStateOf("") }
    var dateInput by remember { mutableStateOf("") }
    var oilBrandInput by remember { mutableStateOf("") }
    var oilGradeInput by remember { mutableStateOf("") }
    var filterRefInput by remember { mutableStateOf("") }
    var selectedPartLabel by remember { mutableStateOf("") }
    var customPartName by remember { mutableStateOf("") }
    var noteInput by remember { mutableStateOf("") }
    var selectedVehicle by remember { mutableStateOf<VehicleModel?>(null) }
    // Starts on "partner" and switches to "other" when the loaded partner list is empty or when a
    // prefilled garage is not in that list.
    var selectedGarageKey by remember { mutableStateOf("partner") }
    var garagePartnersList by remember { mutableStateOf<List<String>>(emptyList()) }
    var partnerName by remember { mutableStateOf("") }
    var garageNameInput by remember { mutableStateOf("") }
    var garageLocationInput by remember { mutableStateOf("") }
    var costInput by remember { mutableStateOf("") }
    // Guards the prefill effect so it runs at most once for this composition, even if a different
    // service arrives later.
    var serviceApplied by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Created from the application context and remembered, so recompositions reuse one CarnetPrefs
    // instance.
    val prefs = remember { CarnetPrefs(context.applicationContext) }
    // Only a denial is stored (the flag HomeViewModel reads); a grant leaves an earlier flag as is.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted -> if (!granted) prefs.prefs.edit().putBoolean("notificationsDeniedAfterCarnet", true).apply() }
    )
    // pendingRecord and warningMessage together decide whether the confirmation dialog shows. Both
    // must be non-null.
    var pendingRecord by remember { mutableStateOf<MaintenanceRecord?>(null) }
    var warningMessage by remember { mutableStateOf<String?>(null) }
    // While true, this disables both dialog buttons and makes outside dismissal do nothing.
    var isSaving by remember { mutableStateOf(false) }
    var showVehiclePicker by remember { mutableStateOf(false) }
    // Set to true by picking or dismissing, after which the picker is never offered again on this
    // screen.
    var pickerHandled by remember { mutableStateOf(false) }

    // Keyed on vehicle, so a later non-null vehicle replaces the selection, but a null one leaves
    // the previous choice in place.
    LaunchedEffect(vehicle) {
        if (vehicle != null) selectedVehicle = vehicle
    }
    // Offer the vehicle picker once when several vehicles are available
    LaunchedEffect(enabled, items.size, pickerHandled) {
        // pickerHandled is a key, so the effect re-runs when it turns true and then fails the
        // test. For example, with 3 vehicles it shows the picker once, and a dismissal sets the
        // flag and stops it.
        if (enabled && items.size > 1 && !pickerHandled) showVehiclePicker = true
    }

    if (showVehiclePicker) {
        // onSelect is remembered per vehicleSelectHandler, so a new handler gets a new lambda. The
        // local selection is set before the handler is told.
        DiagnosticHelpers.VehiclePickerDialog(
            vehicles = items,
            currentVehicleId = selectedVehicle?.id,
            onSelect = remember(vehicleSelectHandler) {
                { picked: VehicleModel ->
                    selectedVehicle = picked
                    // Only the id is passed on, and the full model stays in selectedVehicle.
                    vehicleSelectHandler(picked.id)
                    pickerHandled = true
                    showVehiclePicker = false
                }
            },
            onDismiss = remember {
                {
                    // A dismissal also counts as handled: the current selection stays and the
                    // picker does not come back.
                    pickerHandled = true
                    showVehiclePicker = false
                }
            }
        )
    }

    // The placeholder appears only when enabled. With enabled false the form is shown even with no
    // vehicle, and selectedVehicle-based values fall back as described below.
    if (enabled && selectedVehicle == null) {
        NoVehicleContent(onBack = onBack)
    } else {
        // Keyed on Unit, so this runs once each time this branch enters composition. An empty
        // partner list forces the free-text garage mode.
        LaunchedEffect(Unit) {
            garagePartnersList = loadGaragePartners()
            if (garagePartnersList.isEmpty()) selectedGarageKey = "other"
        }
        // Prefill the form once from the service that requested it
        LaunchedEffect(service) {
            // The partner check reads garagePartnersList as it stands when this effect runs. A
            // garage not found there goes into the free-text garage name.
            if (service != null && !serviceApplied) {
                serviceApplied = true
                selectedCategory = service.operationKey
                selectedLabel = service.operationLabel ?: ""
                mileageInput = service.mileage?.toString() ?: ""
                oilGradeInput = service.oilGrade ?: ""
                // partnerName wins over otherMechanic. When both are null or blank, the garage
                // fields keep their current values.
                val garage = service.partnerName ?: service.otherMechanic
                if (!garage.isNullOrBlank()) {
                    if (garagePartnersList.contains(garage)) {
                        selectedGarageKey = "partner"
                        partnerName = garage
                    } else {
                        selectedGarageKey = "other"
                        garageNameInput = garage
                    }
                }
            }
        }
        val transmissionType = selectedVehicle?.transmissionType
        // Rebuilt only when transmissionType changes. A null type becomes "unknown", which adds
        // both gearbox drains: "manual" keeps only the manual one and "automatic" only the
        // automatic one.
        val serviceItems = remember(transmissionType) {
            val type = selectedVehicle?.transmissionType ?: "unknown"
            buildList {
                // distinct() keeps the first occurrence, so the order is base operations, then
                // brakes and gearbox entries, then service-type labels not already listed.
                addAll(MaintenanceOperations.OPERATION_TYPES)
                add("Freins")
                if (type != "manual") add("Vidange bo\u00eete automatique")
                if (type != "automatic") add("Vidange bo\u00eete manuelle")
                addAll((ServiceTypes.serviceTypes as List<MaintenanceOperation>).map { it.label })
            }.distinct()
        }
        // Looked up by the displayed label. A label missing from the catalog gives null, which
        // hides the oil fields.
        val operation = (OperationCatalog.operations as Map<String, OperationDefaults>)[selectedLabel]
        val showOilFields = operation?.showOilFields == true
        // Only the "battery" category asks for a part instead of a mileage.
        val requiresPartChoice = selectedCategory == "battery"
        // Empty unless a part is required. With "Autre" picked, the trimmed custom name is used,
        // so "Autre" plus "  AGM 70Ah " gives "AGM 70Ah"; otherwise the trimmed preset label is
        // used.
        val finalPartName = if (!requiresPartChoice) "" else if (selectedPartLabel == "Autre") customPartName.trim() else selectedPartLabel.trim()
        val mileValue = mileageInput.toIntOrNull()
        // && binds tighter than ||, so mileage is checked only for non-battery operations. "15000"
        // enables the action, while "0", "" or "15 000" (toIntOrNull gives null) disable it. A
        // battery with a label is enabled even with no mileage.
        val actionEnabled = !selectedLabel.isBlank() && (requiresPartChoice || mileValue != null && mileValue > 0)
        // FormContent receives each value together with its setter, and all state stays here. The
        // onOpenPicker and onRequestConfirm callbacks are its only ways to open the sheet or the
        // dialog.
        Scaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            content = { innerPadding ->
                FormContent(
                    innerPadding = innerPadding,
                    operation = operation,
                    requiresPartChoice = requiresPartChoice,
                    showOilFields = showOilFields,
                    actionEnabled = actionEnabled,
                    onOpenPicker = { showSheet = true },
                    selectedLabel = selectedLabel,
                    selectedInterval = selectedInterval,
                    mileageInput = mileageInput,
                    onMileageChange = { mileageInput = it },
                    selectedVehicle = selectedVehicle,
                    dateInput = dateInput,
                    onDateChange = { dateInput = it },
                    selectedGarageKey = selectedGarageKey,
                    onGarageKeyChange = { selectedGarageKey = it },
                    garagePartners = garagePartnersList,
                    partnerName = partnerName,
                    onPartnerNameChange = { partnerName = it },
                    garageNameInput = garageNameInput,
                    onGarageNameChange = { garageNameInput = it },
                    garageLocationInput = garageLocationInput,
                    onGarageLocationChange = { garageLocationInput = it },
                    finalPartName = finalPartName,
                    selectedPartLabel = selectedPartLabel,
                    onPartLabelChange = { selectedPartLabel = it },
                    customPartName = customPartName,
                    onCustomPartNameChange = { customPartName = it },
                    oilSpec = oilSpec,
                    oilBrandInput = oilBrandInput,
                    onOilBrandChange = { oilBrandInput = it },
                    oilGradeInput = oilGradeInput,
                    onOilGradeChange = { oilGradeInput = it },
                    filterRefInput = filterRefInput,
                    onFilterRefChange = { filterRefInput = it },
                    costInput = costInput,
                    onCostChange = { costInput = it },
                    noteInput = noteInput,
                    onNoteChange = { noteInput = it },
                    selectedCategory = selectedCategory,
                    fieldValues = fieldValues,
                    onFieldValuesChange = { fieldValues = it },
                    scope = scope,
                    snackbarHostState = snackbarHostState,
                    onRequestConfirm = { record, warning ->
                        pendingRecord = record
                        warningMessage = warning
                    },
                    launcher = permissionLauncher
                )
            }
        )

        // The record is saved once, with the companion operations left checked (fieldValues);
        // loadDataContinuation undoes the last save, so it is not run here. Clearing
        // warningMessage closes the dialog before onClose leaves the screen.
        val saveRecord: suspend (MaintenanceRecord) -> Unit = { record ->
            saveContinuation(record, fieldValues.filterValues { it == "true" }.keys.toList())
            snackbarHostState.currentSnackbarData?.dismiss()
            warningMessage = null
            onClose()
        }
        // Copied into local vals so the null checks smart-cast inside the dialog lambdas.
        val currentWarning = warningMessage
        if (currentWarning != null) {
            val currentRecord = pendingRecord
            if (currentRecord != null) {
                // Without a pendingRecord, a set warning shows nothing and stays set until it is
                // replaced.
                AlertDialog(
                    onDismissRequest = remember {
                        {
                            // Ignored while saving, so the dialog cannot close under an ongoing
                            // save.
                            if (!isSaving) warningMessage = null
                        }
                    },
                    confirmButton = {
                        TextButton(
                            enabled = !isSaving,
                            onClick = {
                                scope.launch {
                                    // isSaving is raised before the suspend save and lowered after
                                    // it, which locks both buttons and dismissal for the whole
                                    // save. Both buttons run this same sequence.
                                    isSaving = true
                                    saveRecord(currentRecord)
                                    isSaving = false
                                }
                            }
                        ) {
                            Text(stringResource(R.string.maintenance_confirm_save))
                        }
                    },
                    dismissButton = {
                        TextButton(
                            enabled = !isSaving,
                            onClick = {
                                scope.launch {
                                    isSaving = true
                                    saveRecord(currentRecord)
                                    isSaving = false
                                }
                            }
                        ) {
                            Text(stringResource(R.string.maintenance_confirm_save_anyway))
                        }
                    },
                    title = { Text(stringResource(R.string.maintenance_warning_title)) },
                    text = {
                        Text(currentWarning, color = if (isSaving) ColorPalette.TextSecondary else ColorPalette.TextPrimary)
                    }
                )
            }
        }

        // The sheet gets setters for label, category, interval, field values, mileage, part and
        // oil fields, but none for date, garage, cost or note, so a pick inside the sheet can only
        // change the former.
        if (showSheet) {
            ModalBottomSheet(
                onDismissRequest = remember { { showSheet = false } },
                sheetState = sheetState,
                containerColor = Color.White
            ) {
                // searchQuery and expandedGroups live here rather than in the sheet, so they are
                // kept when the sheet closes and reopens.
                OperationPickerContent(
                    serviceItems = serviceItems,
                    selectedLabel = selectedLabel,
                    onSelectedLabelChange = { selectedLabel = it },
                    onSelectedCategoryChange = { selectedCategory = it },
                    onFieldValuesChange = { fieldValues = it },
                    onSelectedIntervalChange = { selectedInterval = it },
                    onMileageChange = { mileageInput = it },
                    onPartLabelChange = { selectedPartLabel = it },
                    onCustomPartNameChange = { customPartName = it },
                    onOilBrandChange = { oilBrandInput = it },
                    onOilGradeChange = { oilGradeInput = it },
                    onFilterRefChange = { filterRefInput = it },
                    searchQuery = searchQuery,
                    onSearchQueryChange = { searchQuery = it },
                    onDismiss = { showSheet = false },
                    expandedGroups = expandedGroups,
                    onExpandedGroupsChange = { expandedGroups = it }
                )
            }
        }
    }
}

/**
 * Centred message with a single button that calls onBack. It keeps no state of its own.
 */
@Composable
fun NoVehicleContent(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(28.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.maintenance_no_vehicle_title), color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.maintenance_no_vehicle_body), color = ColorPalette.TextSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))
        Button(
            onClick = onBack,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Primary),
            content = { Text(stringResource(R.string.maintenance_no_vehicle_action)) }
        )
    }
}

/**
 * Callers supply selected and indented, and the row itself only draws and forwards clicks.
 */
@Composable
fun ServiceItemRow(
    label: String,
    selected: Boolean,
    indented: Boolean = false,
    onClick: () -> Unit
) {
    // Icon lookup order: the two gearbox labels get a fixed symbol, then the emoji of a
    // ServiceTypes entry with the same label, then the catalog icon for that label, then a default
    // symbol.
    val icon = if (label == "Vidange bo\u00eete automatique" || label == "Vidange bo\u00eete manuelle") {
        "\u2699\ufe0f"
    } else {
        (ServiceTypes.serviceTypes as List<MaintenanceOperation>).firstOrNull { it.label == label }?.emoji
            ?: ((OperationCatalog.operations as Map<String, OperationDefaults>)[label]?.icon ?: "\ud83d\udd27")
    }
    // Selected rows get a Primary tint at 8% alpha, Primary text and a trailing check mark.
    // Unselected rows stay transparent.
    val bg = if (selected) ColorPalette.Primary.copy(alpha = 0.08f) else Color.Transparent
    val textColor = if (selected) ColorPalette.Primary else ColorPalette.TextPrimary
    // clickable comes before background and padding, so the whole row, padding included, reacts to
    // taps. Indented rows start 24dp in instead of 12dp.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(bg, RoundedCornerShape(8.dp))
            .padding(
                start = if (indented) 24.dp else 12.dp,
                top = 14.dp,
                end = 12.dp,
                bottom = 14.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = icon, fontSize = 18.sp)
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        if (selected) {
            Text("\u2713", color = ColorPalette.Primary, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Matching ignores case through uppercase(), which in Kotlin uses the invariant locale. For
 * example, "amber" gives StatusAmber, and any other word, including "", falls back to
 * TextSecondary.
 */
fun statusColor(status: String): Color = when (status.uppercase()) {
    "GREEN" -> ColorPalette.StatusGreen
    "AMBER" -> ColorPalette.StatusAmber
    "RED" -> ColorPalette.StatusRed
    else -> ColorPalette.TextSecondary
}
