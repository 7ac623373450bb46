/*
 * Lays out the four-step add-vehicle form: a header with back and an optional later shortcut, a
 * step counter, the current step's fields, and previous, next or save buttons. It holds no state
 * of its own. Every value arrives as a parameter and every edit leaves through its change
 * callback, so the holder of the state decides what recomposes. Step 0 reads the VIN and can run a
 * full decode that fills brand, year, model, fuel, gearbox and engine for later steps. The last
 * step builds a VehicleModel and hands it to saveTask in coroutineScope.
 */
package app.vehicle2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fuel names are stored as shown: the picked label itself becomes fuelType.
 */
private val FUELS = listOf("Essence", "Diesel", "Hybride", "Électrique", "GPL")
/**
 * Pairs of stored gearbox code and displayed label. The form keeps the code and shows the label,
 * so "automatic" displays as « Automatique ».
 */
private val GEARBOXES = listOf("manual" to "Manuelle", "automatic" to "Automatique", "unknown" to "Je ne sais pas")
/**
 * Input modes in chip order. On save, the chosen mode's enum name in lower case becomes
 * vehicleAddMethod, so CAMERA_OCR gives "camera_ocr".
 */
private val MODES = listOf(AddVehicleUiState.AUTOVIN to "VIN par OBD", AddVehicleUiState.CAMERA_OCR to "Photo", AddVehicleUiState.MANUAL to "Manuel")

/**
 * Corps du formulaire d'ajout de véhicule en quatre étapes (0 : VIN, 1 : marque, modèle et année,
 * 2 : motorisation, 3 : kilométrage et plaque, puis enregistrement). Tout l'état vient de
 * VehicleFormScreen ; chaque saisie passe par son onXxxChange.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun VehicleFormContent(
    padding: PaddingValues,
    navigator: AddVehicleVinUiState,
    onNavigateShop: () -> Unit,
    onBack: () -> Unit,
    onDismiss: (() -> Unit)?,
    scrollState: ScrollState,
    step: Int,
    onStepChange: (Int) -> Unit,
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    activity: ComponentActivity?,
    bluetoothPermissions: MultiplePermissionsState,
    inputType: AddVehicleUiState,
    onInputTypeChange: (AddVehicleUiState) -> Unit,
    injEnabled: Boolean,
    onInjEnabledChange: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    vinVal: String,
    onVinChange: (String) -> Unit,
    devices: List<Any>,
    onDevicesChange: (List<Any>) -> Unit,
    lookup: LocalVinPrefill?,
    onLookupChange: (LocalVinPrefill?) -> Unit,
    decodingVin: Boolean,
    onDecodingVinChange: (Boolean) -> Unit,
    snackbarHostState: SnackbarHostState,
    connectionStatus: ConnectionStatus,
    saving: Boolean,
    sheetVisible: Boolean,
    onSheetVisibleChange: (Boolean) -> Unit,
    onReadVin: () -> Unit,
    fullDecodeAllowed: Boolean,
    modelCollector: () -> Unit,
    saveTask: suspend (VehicleModel) -> Result<String>,
    onSnackbar: (String) -> Unit,
    onSnackbarError: (String) -> Unit,
    search: suspend (String) -> FullVinPrefill,
    makeFromVin: Boolean,
    onMakeFromVinChange: (Boolean) -> Unit,
    makeSheetOpen: Boolean,
    onMakeSheetOpenChange: (Boolean) -> Unit,
    make: String,
    onMakeChange: (String) -> Unit,
    yearFromVin: Boolean,
    onYearFromVinChange: (Boolean) -> Unit,
    yearSheetOpen: Boolean,
    onYearSheetOpenChange: (Boolean) -> Unit,
    year: String,
    onYearChange: (String) -> Unit,
    modelSheetOpen: Boolean,
    onModelSheetOpenChange: (Boolean) -> Unit,
    model: String,
    onModelChange: (String) -> Unit,
    fuelSheetOpen: Boolean,
    onFuelSheetOpenChange: (Boolean) -> Unit,
    fuel: String,
    onFuelChange: (String) -> Unit,
    gearboxSheetOpen: Boolean,
    onGearboxSheetOpenChange: (Boolean) -> Unit,
    gearbox: String,
    onGearboxChange: (String) -> Unit,
    engineSheetOpen: Boolean,
    onEngineSheetOpenChange: (Boolean) -> Unit,
    engineRef: String,
    onEngineRefChange: (String) -> Unit,
    engineCode: String,
    onEngineCodeChange: (String) -> Unit,
    brandDropdownVisible: Boolean,
    trimmedMake: String,
    modelDropdownVisible: Boolean,
    years: List<String>,
    brandOpen: Boolean,
    onBrandOpenChange: (Boolean) -> Unit,
    hasCatalog: Boolean,
    filteredBrands: List<*>,
    modelOpen: Boolean,
    onModelOpenChange: (Boolean) -> Unit,
    models: List<*>,
    yearOpen: Boolean,
    onYearOpenChange: (Boolean) -> Unit,
    milageKm: Int,
    onMilageKmChange: (Int) -> Unit,
    energyTypeCode: String,
    onEnergyTypeCodeChange: (String) -> Unit,
    plate: String,
    onPlateChange: (String) -> Unit,
    aspiration: String,
    onAspirationChange: (String) -> Unit,
    showAdvanced: Boolean,
    onShowAdvancedChange: (Boolean) -> Unit
) {
    // Scaffold padding comes first, then scrolling, then the 16 dp inner padding, so the margin
    // lives inside the scrolled content.
    Column(
        Modifier.padding(padding).verticalScroll(scrollState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
            Text("Ajouter un véhicule", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // Raccourci vers le tableau de bord, donné seulement tant que le garage est vide.
            if (onDismiss != null) TextButton(onClick = onDismiss) { Text("Plus tard") }
        }
        // step is zero-based: step 0 reads « Étape 1 sur 4 » and step 3 reads « Étape 4 sur 4 ».
        Text("Étape ${step + 1} sur 4", fontSize = 12.sp)
        // Steps 0 to 2 are matched explicitly. Every other value, 3 included, falls to the mileage
        // and plate fields.
        when (step) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MODES.forEach { (mode, label) ->
                        FilterChip(selected = inputType == mode, onClick = { onInputTypeChange(mode) }, label = { Text(label) })
                    }
                }
                // The OBD read prompt shows only while the sheet flag is set and no VIN is
                // entered. Typing a character hides it without clearing the flag.
                if (sheetVisible && vinVal.isBlank()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Lire le VIN avec l'adaptateur OBD", modifier = Modifier.weight(1f))
                        TextButton(onClick = onReadVin) { Text("Lire") }
                        TextButton(onClick = { onSheetVisibleChange(false) }) { Text("Annuler") }
                    }
                }
                // Each keystroke is uppercased before it reaches onVinChange, so the held VIN is
                // always upper case. No length check happens in this field.
                OutlinedTextField(
                    value = vinVal,
                    onValueChange = { onVinChange(it.uppercase()) },
                    label = { Text("VIN (17 caractères)") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                if (decodingVin) Text("Recherche du VIN…", fontSize = 12.sp)
                // Shows the brand from the local prefill when one is known; a null lookup or a
                // null brand shows nothing.
                lookup?.brand?.let { Text("Identifié par le VIN : $it", fontSize = 12.sp) }
                // Le décodage complet remplit aussi modèle, carburant, boîte et moteur ; sans
                // formule qui l'inclut, il renvoie vers les formules.
                if (fullDecodeAllowed) {
                    // Disabled while the VIN is blank or while navigator reports a full decode in
                    // progress.
                    OutlinedButton(
                        enabled = vinVal.isNotBlank() && !navigator.decodingFull,
                        onClick = {
                            coroutineScope.launch {
                                // search suspends inside the launched coroutine; no field changes
                                // until it returns.
                                val full = search(vinVal)
                                // A blocked result shows navigator's error text, or the default
                                // message when that is null, and returns before any field is
                                // touched.
                                if (full.blocked) {
                                    onSnackbarError(navigator.fullDecodeError ?: "Décodage complet indisponible.")
                                    return@launch
                                }
                                // Only non-null results overwrite fields. Brand and year also set
                                // their from-VIN flags, which show the « Renseignée par le VIN »
                                // hint in step 1. A year of 2015 is stored as the text "2015".
                                full.brand?.let { onMakeChange(it); onMakeFromVinChange(true) }
                                full.year?.let { onYearChange(it.toString()); onYearFromVinChange(true) }
                                full.model?.let(onModelChange)
                                full.fuel?.let(onFuelChange)
                                // The transmission value goes to onGearboxChange unchanged. It
                                // shows as a label only if it matches a GEARBOXES code; otherwise
                                // the raw value shows.
                                full.transmission?.let(onGearboxChange)
                                full.engineRef?.let(onEngineRefChange)
                                // The success message shows even when every decoded field was
                                // null.
                                onSnackbar("Véhicule identifié par le décodage complet")
                            }
                        }
                    ) { Text(if (navigator.decodingFull) "Décodage…" else "Décodage complet du VIN") }
                } else {
                    // When full decoding is not allowed, this button leads to the subscription
                    // offers instead.
                    TextButton(onClick = onNavigateShop) { Text("Décodage complet : voir les formules") }
                }
                // navigator's unavailability text shows whether or not full decoding is allowed.
                navigator.completeDecodeUnavailable?.let { Text(it, fontSize = 12.sp) }
            }
            1 -> {
                // Typing a brand clears its from-VIN flag and opens the brand list. Picking from
                // the list sets the brand and closes the list without touching the flag. The
                // list's visibility is brandDropdownVisible, as passed in.
                ChoiceField("Marque", make, { onMakeChange(it); onMakeFromVinChange(false); onBrandOpenChange(true) },
                    if (makeFromVin) "Renseignée par le VIN" else null, brandDropdownVisible, filteredBrands,
                    { onMakeChange(it); onBrandOpenChange(false) }, { onBrandOpenChange(false) })
                // The notice only informs; the brand field stays editable by keyboard either way.
                if (!hasCatalog) Text("Catalogue indisponible : saisissez la marque librement.", fontSize = 12.sp)
                // Model shows no from-VIN hint, even after the full decode has filled it.
                ChoiceField("Modèle", model, { onModelChange(it); onModelOpenChange(true) }, null, modelDropdownVisible,
                    models, { onModelChange(it); onModelOpenChange(false) }, { onModelOpenChange(false) })
                // The year list opens only when years is non-empty, so typing with no known years
                // never shows an empty menu.
                ChoiceField("Année", year, { onYearChange(it); onYearFromVinChange(false); onYearOpenChange(true) },
                    if (yearFromVin) "Renseignée par le VIN" else null, yearOpen && years.isNotEmpty(), years,
                    { onYearChange(it); onYearOpenChange(false) }, { onYearOpenChange(false) })
            }
            2 -> {
                // Passing onOpen makes the fuel field read-only, with a « Choisir » button that
                // opens the list. A fuel is set by picking from the list or by the full decode.
                ChoiceField("Carburant", fuel, onFuelChange, null, fuelSheetOpen, FUELS,
                    { onFuelChange(it); onFuelSheetOpenChange(false) }, { onFuelSheetOpenChange(false) },
                    onOpen = { onFuelSheetOpenChange(true) })
                // Shows the label of a known gearbox code and the raw value otherwise; the typing
                // callback is empty because the field is read-only. A picked label maps back to
                // its code: « Manuelle » stores "manual". The first lookup always finds a match,
                // because the offered labels come from GEARBOXES.
                ChoiceField("Boîte de vitesses", GEARBOXES.firstOrNull { it.first == gearbox }?.second ?: gearbox, {}, null,
                    gearboxSheetOpen, GEARBOXES.map { it.second },
                    { label -> onGearboxChange(GEARBOXES.first { it.second == label }.first); onGearboxSheetOpenChange(false) },
                    { onGearboxSheetOpenChange(false) }, onOpen = { onGearboxSheetOpenChange(true) })
                // Toggles the engine fields. Hiding them keeps their values, and those values are
                // still saved.
                TextButton(onClick = { onShowAdvancedChange(!showAdvanced) }) {
                    Text(if (showAdvanced) "Masquer les détails moteur" else "Détails moteur (facultatif)")
                }
                if (showAdvanced) {
                    OutlinedTextField(engineRef, onEngineRefChange, Modifier.fillMaxWidth(), label = { Text("Référence moteur") }, singleLine = true)
                    OutlinedTextField(engineCode, onEngineCodeChange, Modifier.fillMaxWidth(), label = { Text("Code calculateur") }, singleLine = true)
                }
            }
            else -> {
                OutlinedTextField(
                    value = milageKm.toString(),
                    onValueChange = { text -> onMilageKmChange(text.filter { it.isDigit() }.take(7).toIntOrNull() ?: 0) },
                    label = { Text("Kilométrage (km)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // The plate is optional and is trimmed when the vehicle is built.
                OutlinedTextField(plate, onPlateChange, Modifier.fillMaxWidth(), label = { Text("Immatriculation (facultatif)") }, singleLine = true)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Previous is hidden on the first step. Next shows on steps 0 to 2, and Save replaces
            // it on step 3.
            if (step > 0) OutlinedButton(onClick = { onStepChange(step - 1) }) { Text("Précédent") }
            if (step < 3) {
                // Next is blocked only on step 1, until brand and model are both non-blank. The
                // other steps let the user move on with empty fields.
                Button(onClick = { onStepChange(step + 1) }, enabled = step != 1 || (make.isNotBlank() && model.isNotBlank())) { Text("Suivant") }
            } else {
                // Save needs no save in progress, a non-blank brand and model, and a year that
                // parses as an integer, so year.toInt() below always gets a parseable value. Brand
                // and model pass through normalizeSpaces, and blank engine fields become null. On
                // success modelCollector runs; on failure the error message, or a default text,
                // goes to onSnackbarError.
                Button(
                    enabled = !saving && make.isNotBlank() && model.isNotBlank() && year.toIntOrNull() != null,
                    onClick = {
                        val vehicle = VehicleModel(
                            chassisNumber = vinVal.trim(),
                            vehicleAddMethod = inputType.name.lowercase(),
                            plate = plate.trim(),
                            brand = normalizeSpaces(make),
                            model = normalizeSpaces(model),
                            year = year.toInt(),
                            fuelType = fuel,
                            transmissionType = gearbox,
                            currentEngineRef = engineRef.trim().ifEmpty { null },
                            currentEcuRef = engineCode.trim().ifEmpty { null },
                            currentMileageKm = milageKm,
                            vinSource = lookup?.vinSource
                        )
                        coroutineScope.launch {
                            // Le message de réussite et la sortie du formulaire viennent du view model.
                            saveTask(vehicle)
                                .onSuccess { modelCollector() }
                                .onFailure { onSnackbarError(it.message ?: "Enregistrement impossible") }
                        }
                    }
                ) { Text(if (saving) "Enregistrement…" else "Enregistrer le véhicule") }
            }
        }
    }
}

/** Champ texte avec sa liste de choix ; [onOpen] ouvre la liste d'un champ non modifiable au clavier. */
@Composable
private fun ChoiceField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String?,
    expanded: Boolean,
    options: List<*>,
    onPick: (String) -> Unit,
    onClose: () -> Unit,
    onOpen: (() -> Unit)? = null
) {
    // The Box lets the DropdownMenu anchor beneath the text field.
    Box {
        // With onOpen given, the field is read-only and changes only through the list, opened by
        // its trailing « Choisir » button. Without onOpen, the field is typed and its caller opens
        // the list from onValueChange.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            readOnly = onOpen != null,
            supportingText = hint?.let { { Text(it) } },
            trailingIcon = onOpen?.let { open -> { TextButton(onClick = open) { Text("Choisir") } } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // A typed field keeps the keyboard focus while its list is open.
        DropdownMenu(expanded = expanded, onDismissRequest = onClose, properties = PopupProperties(focusable = onOpen != null)) {
            // Options are untyped: each one is shown and picked through toString(), so whatever
            // text an element prints is the value stored.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option.toString()) }, onClick = { onPick(option.toString()) })
            }
        }
    }
}
