/*
 * Renders the selected vehicle's maintenance logbook from the MaintenanceViewModel flows,
 * collected with lifecycle awareness. A LaunchedEffect keyed on the vehicle refreshes the logbook
 * whenever the selection changes. The buttons navigate to the log form, optionally prefilled
 * through a JSON route argument, or launch the undo and the PDF export on a remembered coroutine
 * scope. With no selected vehicle, the column stops after its title and shows the add-vehicle
 * prompt only when the vehicle list is empty too.
 */
package app.maintenance

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.maintenance3.CarnetPdfExporter
import app.maintenance3.MaintenanceCategories
import app.maintenance3.MaintenanceViewModel
import app.maintenance3.RefreshCarnetAction
import app.ui.maintenance.MaintenanceCardContent
import com.google.gson.Gson
import com.nordedex.congo.R
import com.nordedex.congo.data.model.FormFillAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Le carnet d'entretien du véhicule choisi : échéances à venir et dépassées (kilométrage et dates),
 * historique par catégorie, enregistrement d'un entretien (ou d'une vidange), annulation du dernier
 * enregistrement et export PDF ; sans véhicule, l'invitation à en ajouter un.
 */
@Composable
fun MaintenanceContent(viewModel: MaintenanceViewModel, navController: NavHostController, gson: Gson) {
    val vehicle by viewModel.selectedVehicle.collectAsStateWithLifecycle()
    val vehicles by viewModel.vehicles.collectAsStateWithLifecycle()
    val records by viewModel.maintenanceRecords.collectAsStateWithLifecycle()
    val reminders by viewModel.reminders.collectAsStateWithLifecycle()
    val oilSpec by viewModel.oilSpecState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The formatter is created on each recomposition. Its French day/month/year pattern is shared
    // by the reminder cards and the history lines.
    val day = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    // Rechargé à chaque retour sur le carnet (après un enregistrement, par exemple).
    LaunchedEffect(vehicle) {
        // The state is copied to a local so the null check can smart-cast. The refresh is skipped
        // when there is no vehicle or the user id is null or blank.
        val current = vehicle
        val userId = viewModel.authRepository.getUserId()
        if (current != null && !userId.isNullOrBlank()) RefreshCarnetAction(viewModel, current, userId, false)()
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Carnet d'entretien", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        val current = vehicle
        if (current == null) {
            if (vehicles.isEmpty()) {
                Text(stringResource(R.string.maintenance_no_vehicle_title), fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.maintenance_no_vehicle_body))
                Button({ navController.navigate("vehicles/add") }) { Text(stringResource(R.string.maintenance_no_vehicle_cta)) }
            }
            // return@Column ends only the column's content lambda, so the rest of the logbook is
            // skipped while the composable still completes. With vehicles present but none
            // selected, only the title shows.
            return@Column
        }
        // Blank brand or model parts are dropped so no stray space is joined in.
        Text(listOf(current.brand, current.model).filter { it.isNotBlank() }.joinToString(" "), fontWeight = FontWeight.Bold)
        oilSpec?.let { Text("Huile recommandée : ${it.viscosity}") }
        Button({ navController.navigate("maintenance/log") }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.maint_log_service)) }
        // Le formulaire s'ouvre prérempli de l'opération (vidange, ou une échéance à planifier).
        val logOperation = { key: String?, label: String ->
            val prefill = FormFillAction.FillLogService(key, label, null, null, null, null, null, null, null, null, null)
            navController.navigate("maintenance/log?prefill=" + Uri.encode(gson.toJson(prefill)))
        }
        // The oil change passes the key oil_change with its label. Reminder cards pass a null key
        // and the prediction type as the label to the same logOperation.
        OutlinedButton({ logOperation("oil_change", "Vidange huile") }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.maint_log_oil_change)) }

        if (reminders.isNotEmpty()) {
            Text("À venir et en retard", fontWeight = FontWeight.Bold)
            // A negative kmRemaining marks an overdue reminder and gives its card the first
            // colour; zero or more uses the second.
            reminders.forEach { prediction ->
                val color = if (prediction.kmRemaining < 0) Color(0xFFC62828) else Color(0xFF1565C0)
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        // MaintenanceCardContent returns a composable lambda, invoked here with
                        // the Column scope, the current composer and 0 as the changed flags. Its
                        // callback opens the form prefilled with that prediction's type.
                        MaintenanceCardContent(color, prediction, day) { p -> logOperation(null, p.type) }.invoke(this, currentComposer, 0)
                    }
                }
            }
        }

        Text("Historique", fontWeight = FontWeight.Bold)
        if (records.isEmpty()) Text("Aucun entretien enregistré.")
        // Par catégorie du catalogue, via le libellé de saisie d'une opération connue ; une opération hors catalogue va sous « Autres ».
        records.groupBy { r ->
            val label = MaintenanceOperations.findByType(r.operationType)?.logLabel ?: r.operationType
            // The group key is the catalogue category's icon and label. A record whose operation
            // label is not in categoryIndex joins the "Autres" group. groupBy keeps keys in the
            // order of their first record, so categories appear in that order.
            MaintenanceCategories.categoryIndex[label]?.let { c -> "${c.icon} ${c.label}" } ?: "Autres"
        }
            .forEach { (category, entries) ->
                Text(category, fontWeight = FontWeight.SemiBold)
                // A mileage of 0 or below omits the km suffix. doneAt is read by Date as epoch
                // milliseconds.
                entries.forEach { r ->
                    val km = if (r.mileageAtService > 0) " · ${r.mileageAtService} km" else ""
                    Text("${r.operationType} · ${day.format(Date(r.doneAt))}$km")
                }
            }
        if (records.isNotEmpty()) {
            // Undo and export are offered only when there is history to act on.
            TextButton({ scope.launch { viewModel.undoMaintenance() } }) { Text("Annuler le dernier enregistrement") }
            OutlinedButton({
                scope.launch {
                    // Any exception from the export becomes a long toast instead of propagating
                    // out of the launched coroutine.
                    runCatching { CarnetPdfExporter.exportAndShare(context, viewModel.maintenanceRepository, current, records) }
                        .onFailure { Toast.makeText(context, "Export PDF impossible", Toast.LENGTH_LONG).show() }
                }
            }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.maint_export_pdf)) }
        }
    }
}
