/*
 * Renders a scrolling French form for logging a vehicle maintenance operation and keeps every
 * input in MutableState holders that the caller supplies, so reads and writes here trigger
 * recomposition and the caller sees each edit. Content builds the form from top to bottom:
 * operation picker, recommended intervals, next-service distance, last-service shortcuts, current
 * mileage, source (partner or other), optional note and oil cards, free-text operation, notes and
 * companion checklist. Several sections appear only when operationType, sourceType or the boolean
 * flags allow. The save button passes the state holders and flags to SaveMaintenanceAction, which
 * therefore reads the live values when it is clicked.
 */
package app.maintenance3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.MaintenanceBundles
import com.nordedex.congo.data.model.MaintenanceCompanion
import com.nordedex.congo.data.model.OilSpec
import com.nordedex.congo.data.model.VehicleModel
import components.CompanionChecklist
import d.j
import mi.b0_2
import app.location.MaintenanceOperation
import operations.maintenanceOperations
import presets.OperationPreset
import presets.ServiceInterval
import theme.Info
import theme.Outline
import theme.Primary
import theme.TextPrimary
import theme.TextSecondary
import u1.r7_2

/**
 * Holds no state of its own: every editable value lives in a MutableState passed in, and the plain
 * values entry, note, oilSpec and the three show flags stay fixed for the life of an instance. To
 * change any of them the caller must build a new instance.
 */
class MaintenanceLogScreen(
    val entry: OperationPreset?,
    val showNote: Boolean,
    val showOilSpec: Boolean,
    val showExtra: Boolean,
    val operationPicker: MutableState<String>,
    val operationType: MutableState<String>,
    val selectedInterval: MutableState<ServiceInterval?>,
    val mileageInput: MutableState<String>,
    val vehicleModel: MutableState<VehicleModel?>,
    val mileage: MutableState<String>,
    val sourceType: MutableState<String>,
    val partners: MutableState<List<Partner>>,
    val selectedPartnerId: MutableState<String>,
    val partnerNameInput: MutableState<String>,
    val partnerLocation: MutableState<String>,
    val note: String,
    val noteState: MutableState<String>,
    val noteFocus: MutableState<Boolean>,
    val oilSpec: OilSpec?,
    val oilSelection: MutableState<String?>,
    val oilBrand: MutableState<String>,
    val oilViscosity: MutableState<String>,
    val otherFreeNote: MutableState<String>,
    val notesState: MutableState<String>,
    val maintenanceKey: MutableState<String>,
    val companionMap: MutableState<Map<String, String>?>,
    val scope: b0_2,
    val snackbarState: r7_2,
    val onDone: MutableState<Boolean>,
    val onClose: MutableState<Boolean>,
    val onDismiss: j
) {
    /**
     * Draws the whole form inside one scrolling Column; padding holds the insets given by the
     * enclosing layout. FlowRow is the reason for the experimental layout opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content(padding: PaddingValues) {
        // The modifier order matters: the outer padding(padding) comes before verticalScroll, so
        // the insets stay outside the scrolling area, while the inner 16.dp padding scrolls with
        // the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Enregistrer un entretien", color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(
                "OPÉRATION",
                color = TextPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )

            // The whole row is one tap target that writes the marker "operation" into
            // operationPicker. The partner field below writes "partner" into the same holder, so
            // that one value tells which picker was asked for. The border switches from Outline to
            // Primary once any operation name is set.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { operationPicker.value = "operation" }
                    .border(
                        1.5.dp,
                        if (operationType.value.isEmpty()) Outline else Primary,
                        RoundedCornerShape(12.dp)
                    )
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The preset's icon takes priority. With no preset, only the operation named
                    // exactly "Autre" gets a fixed icon, and any other case yields an empty
                    // string, so no icon Text is drawn.
                    val icon = entry?.icon ?: if (operationType.value == "Autre") "\uD83D\uDD27" else ""
                    if (icon.isNotEmpty()) {
                        Text(icon, fontSize = 18.sp)
                    }
                    // An empty operationType shows the placeholder prompt in the secondary colour
                    // and normal weight. Any non-empty value is shown as typed, in medium weight.
                    Text(
                        if (operationType.value.isEmpty()) "Choisir une opération…" else operationType.value,
                        color = if (operationType.value.isEmpty()) TextSecondary else TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = if (operationType.value.isEmpty()) FontWeight.Normal else FontWeight.Medium
                    )
                }
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, tint = TextSecondary)
            }

            // Intervals need both a chosen operation and a preset. Inside this block entry is
            // smart-cast to non-null, so entry.intervals can be read directly.
            if (operationType.value.isNotEmpty() && entry != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        Modifier
                            .width(4.dp)
                            .height(14.dp)
                            .background(Primary, RoundedCornerShape(2.dp))
                    )
                    Text(
                        "INTERVALLE RECOMMANDÉ",
                        color = TextPrimary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.3.sp
                    )
                }
                for (interval in entry.intervals) {
                    // Selection is matched by label rather than by object identity, so intervals
                    // that share a label highlight together. A null selectedInterval matches none
                    // of them.
                    val selected = selectedInterval.value?.label == interval.label
                    // The interval level picks the accent colour used for the selected border and
                    // text, and a 10% alpha copy of it tints the card background.
                    val color = intervalColor(interval.level)
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Picking an interval also fills the next-service field. Every
                                // digit in the label is kept, in order, and all other characters
                                // are dropped, so a label like "10 000 km" gives "10000".
                                selectedInterval.value = interval
                                mileageInput.value = interval.label.filter { it.isDigit() }
                            },
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (selected) color.copy(alpha = 0.1f) else Color.White
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                        border = BorderStroke(1.5.dp, if (selected) color else Outline)
                    ) {
                        Text(
                            interval.label,
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                            color = if (selected) color else TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
                // A fixed informational card shown under the interval list whenever that list is
                // shown.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(containerColor = Info.copy(alpha = 0.06f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(1.dp, Info.copy(alpha = 0.15f))
                ) {
                    Text(
                        "Intervalles indicatifs, selon votre véhicule et votre usage.",
                        modifier = Modifier.padding(12.dp),
                        color = TextSecondary,
                        fontSize = 12.sp
                    )
                }
            }

            // The hint appears only for these two exact operation names, and it repeats the chosen
            // name in its text.
            if (operationType.value == "Vidange boîte automatique" ||
                operationType.value == "Vidange boîte manuelle"
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF2F2F2))
                ) {
                    Text(
                        "${operationType.value} : utilisez l'huile préconisée par le constructeur.",
                        modifier = Modifier.padding(12.dp),
                        color = TextSecondary,
                        fontSize = 12.sp
                    )
                }
            }

            // The next-service distance field appears only after an operation is chosen, because
            // an interval pick or a last-service shortcut may already have written a value into
            // mileageInput.
            if (operationType.value.isNotEmpty()) {
                Text(
                    "PROCHAIN ENTRETIEN DANS",
                    color = TextPrimary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.3.sp
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field stores whatever the user types, with no digit filter. Only
                    // interval picks are reduced to digits. The text turns Primary while focused
                    // and TextPrimary otherwise.
                    OutlinedTextField(
                        value = mileageInput.value,
                        onValueChange = { mileageInput.value = it },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(color = Primary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
                        placeholder = { Text("5000") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Primary,
                            unfocusedTextColor = TextPrimary,
                            focusedBorderColor = Primary,
                            unfocusedBorderColor = Outline
                        )
                    )
                    Text(
                        "km",
                        modifier = Modifier
                            .background(Info, RoundedCornerShape(12.dp))
                            .padding(horizontal = 14.dp, vertical = 14.dp),
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    "Modifiable — entrez votre propre valeur si nécessaire",
                    color = TextSecondary,
                    fontSize = 10.sp
                )
            }

            Text(
                "QUAND AVEZ-VOUS FAIT LA DERNIÈRE VIDANGE ?",
                color = TextPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Falls back to 250 km per week when no vehicle model is set or it has no
                // estimate. The two shortcuts are 4 and 10 weeks of driving, so the default gives
                // 1000 and 2500, and an estimate of 300 gives 1200 and 3000.
                val weeklyKm = vehicleModel.value?.weeklyKmEstimate ?: 250
                for ((label, km) in listOf(
                    "Il y a moins d'un mois" to weeklyKm * 4,
                    "Il y a 2-3 mois" to weeklyKm * 10
                )) {
                    // Both chips are always drawn unselected. remember(km) keeps the same
                    // ApplyLastServiceOption instance across recompositions until the computed km
                    // changes, and that instance receives the mileage, vehicleModel and
                    // mileageInput holders, not snapshots of their values.
                    FilterChip(
                        selected = false,
                        onClick = remember(km) { ApplyLastServiceOption(km, mileage, vehicleModel, mileageInput) },
                        label = { Text(label) },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = Color.White,
                            selectedContainerColor = Primary.copy(alpha = 0.18f),
                            selectedLabelColor = Primary
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            enabled = true,
                            selected = false,
                            borderColor = Outline
                        )
                    )
                }
                // This chip only clears mileageInput. It does not touch the current mileage or the
                // vehicle model.
                FilterChip(
                    selected = false,
                    onClick = { mileageInput.value = "" },
                    label = { Text("Je ne sais pas") },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = Color.White,
                        selectedContainerColor = Primary.copy(alpha = 0.18f),
                        selectedLabelColor = Primary
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = false,
                        borderColor = Outline
                    )
                )
            }
            // A static hint under the shortcuts. Nothing in this method reads it or applies the
            // number it mentions.
            Text(
                "Sans souvenir précis ? Laissez vide, l’appli utilisera l’intervalle standard (5 000 km).",
                color = TextSecondary,
                fontSize = 10.sp
            )

            Text(
                "KILOMÉTRAGE ACTUEL",
                color = TextPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )
            // Current odometer reading, stored as raw text in mileage. The same holder is handed
            // to the last-service shortcuts and to the save action.
            OutlinedTextField(
                value = mileage.value,
                onValueChange = { mileage.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Ex : 85000") },
                leadingIcon = { Text("\uD83D\uDE97") },
                suffix = { Text("km") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Outline,
                    unfocusedBorderColor = Outline
                )
            )

            Text(
                "RÉALISÉ PAR / PIÈCE ACHETÉE CHEZ",
                color = TextPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            // The two chips set sourceType to "partner" or "other". Every branch below tests only
            // for "partner", so any other value, including an initial empty string, shows the
            // free-text name and place fields.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = sourceType.value == "partner",
                    onClick = { sourceType.value = "partner" },
                    label = { Text("Partenaire") }
                )
                FilterChip(
                    selected = sourceType.value == "other",
                    onClick = { sourceType.value = "other" },
                    label = { Text("Autre") }
                )
            }

            // With "partner" chosen and an empty partner list, only a notice is shown and there is
            // nothing to select.
            if (sourceType.value == "partner" && partners.value.isEmpty()) {
                Text(
                    "Aucun partenaire disponible — actualisation dans les prochaines 24h",
                    color = TextSecondary,
                    fontSize = 12.sp
                )
            } else if (sourceType.value == "partner") {
                // Resolves the shown name from selectedPartnerId. An id that matches no partner,
                // or an empty id, shows an empty field with its placeholder.
                val selectedName = partners.value.firstOrNull { it.id == selectedPartnerId.value }?.name ?: ""
                Box(modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = selectedName,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = { Text("Partenaire") },
                        placeholder = { Text("Choisir un partenaire…") }
                    )
                    // A transparent overlay the size of the read-only field takes the taps, so
                    // clicking anywhere on the field sets operationPicker to "partner".
                    Box(
                        Modifier
                            .matchParentSize()
                            .clickable { operationPicker.value = "partner" }
                    )
                }
                // Each partner is listed as a tappable row that stores its id. The type "garage"
                // gets one icon and every other type gets the other, and certified partners get a
                // suffix after the name.
                for (partner in partners.value) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedPartnerId.value = partner.id }
                            .padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The label joins the icon, a space, the name and the optional
                        // certification suffix into one string.
                        Text(
                            (if (partner.type == "garage") "\uD83D\uDD27" else "\uD83C\uDFEA") + " " +
                                partner.name + (if (partner.certified) " ✓ Certifié" else "")
                        )
                        Text(partner.address, color = TextSecondary, fontSize = 12.sp)
                    }
                }
            } else {
                // Free-text source details, used whenever the source is not "partner". The values
                // are kept in partnerNameInput and partnerLocation even when the user switches
                // back to "partner".
                OutlinedTextField(
                    value = partnerNameInput.value,
                    onValueChange = { partnerNameInput.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Nom") }
                )
                OutlinedTextField(
                    value = partnerLocation.value,
                    onValueChange = { partnerLocation.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Lieu") }
                )
            }

            // Shown only when the caller sets showNote. The fixed note text sits above an input
            // bound to noteState, and every focus change is mirrored into noteFocus so the caller
            // can react to it.
            if (showNote) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(1.dp, Outline)
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(note, color = TextPrimary, fontSize = 13.sp)
                        OutlinedTextField(
                            value = noteState.value,
                            onValueChange = { noteState.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .onFocusChanged { noteFocus.value = it.isFocused }
                        )
                    }
                }
            }

            // Shown only when showOilSpec is set. Brand and viscosity are separate free-text
            // fields.
            if (showOilSpec) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(1.dp, Outline)
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Typing a brand resets oilSelection to null, so a selection made
                        // elsewhere does not remain next to a hand-typed brand. Viscosity edits
                        // leave oilSelection as it is.
                        OutlinedTextField(
                            value = oilBrand.value,
                            onValueChange = {
                                oilBrand.value = it
                                oilSelection.value = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Marque") }
                        )
                        OutlinedTextField(
                            value = oilViscosity.value,
                            onValueChange = { oilViscosity.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Viscosité") }
                        )
                    }
                }
            }

            // The free-text operation is recognised by the label of the "other_free" entry
            val otherFree: MaintenanceOperation? = maintenanceOperations.firstOrNull { it.id == "other_free" }
            // If no operation has the id "other_free", otherFree is null and a String never equals
            // null, so isOtherFree stays false and the free-text block is hidden.
            val isOtherFree = operationType.value == otherFree?.label
            if (isOtherFree) {
                // The supporting text shows a live character count of the description.
                OutlinedTextField(
                    value = otherFreeNote.value,
                    onValueChange = { otherFreeNote.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Précisez l'opération") },
                    supportingText = { Text("${otherFreeNote.value.length} caractères") }
                )
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F7FF)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Text(
                        "Décrivez l'opération réalisée.",
                        modifier = Modifier.padding(12.dp),
                        color = TextSecondary,
                        fontSize = 12.sp
                    )
                }
            }

            Text(
                "NOTES (optionnel)",
                color = TextPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.3.sp
            )
            // A fixed 100.dp tall notes box that allows up to four lines, bound to notesState.
            OutlinedTextField(
                value = notesState.value,
                onValueChange = { notesState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                placeholder = { Text("Remarques…") },
                maxLines = 4
            )

            // The companion list is looked up again from maintenanceKey on every recomposition, so
            // it follows whatever key is current.
            val companions: List<MaintenanceCompanion> = MaintenanceBundles.companionsFor(maintenanceKey.value)
            // The callback copies the map with one entry added, starting from an empty map when
            // companionMap is null. Writing a key that already exists replaces its value, and
            // assigning a new map lets the change trigger recomposition.
            CompanionChecklist(
                companions,
                companionMap.value,
                { key, value -> companionMap.value = companionMap.value.orEmpty() + (key to value) }
            )

            // The button is enabled only when showExtra is true. The save action gets MutableState
            // holders for the editable values, so it reads them at click time. showNote, note,
            // isOtherFree and showOilSpec are passed as plain values, taken from the composition
            // that built this button.
            Button(
                onClick = SaveMaintenanceAction(
                    scope,
                    showNote,
                    note,
                    isOtherFree,
                    showOilSpec,
                    mileage,
                    mileageInput,
                    snackbarState,
                    vehicleModel,
                    operationType,
                    maintenanceKey,
                    otherFreeNote,
                    oilSelection,
                    oilBrand,
                    oilViscosity,
                    notesState,
                    sourceType,
                    selectedPartnerId,
                    partners,
                    partnerNameInput,
                    partnerLocation,
                    onDone,
                    onClose,
                    onDismiss
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = showExtra,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Primary,
                    contentColor = Color.White,
                    disabledContainerColor = Outline,
                    disabledContentColor = TextSecondary
                )
            ) {
                Text("Enregistrer", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
