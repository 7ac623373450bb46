/*
 * Renders the admin maintenance catalogue from the three state flows of
 * MaintenanceCatalogViewModel and turns each entry into an editable card. catalogScreen collects
 * entries, loading and message, then shows a spinner, an empty notice or a keyed lazy list. For
 * each card it passes callbacks that forward the entry's operationKey to updateEntry or
 * deleteEntry. catalogEntryItem keeps its own text-field drafts per operationKey, normalises them
 * on submit and puts deletion behind a confirmation dialog. The view model owns all loading and
 * persistence; this file only reads state and issues calls.
 */
package app.maintenance.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.nordedex.congo.R
import com.nordedex.congo.data.model.MaintenanceCatalogEntry

/**
 * Admin screen listing the maintenance catalogue. Correcting an entry here locks it
 * (edited by admin) so no later proposition rewrites it; locked entries use a white
 * card, the others a light amber one.
 */
val cardShape = RoundedCornerShape(12)
/**
 * Background for cards whose entry.editedByAdmin is false; cards with it true use primaryColor
 * instead.
 */
val defaultColor = Color(0xFFFFF4E5)
val primaryColor = Color.White
/**
 * Used for the message banner, which carries success confirmations as well as failures.
 */
val errorColor = Color(0xFFFF6B00)
/**
 * Muted colour shared by the subtitle, the operation key, the status word and the empty notice.
 */
val secondaryTextColor = Color(0xFF6B7280)

@Composable
fun catalogScreen(viewModel: MaintenanceCatalogViewModel = hiltViewModel()) {
    // collectAsState recomposes this screen whenever the view model replaces one of these values;
    // a null message hides the banner.
    val entries by viewModel.entries.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val message by viewModel.message.collectAsState()

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text("Catalogue d'entretiens", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(
                    "Proposé par les utilisateurs, mis en forme par l'IA. Une entrée corrigée ici " +
                        "est figée : aucune proposition ultérieure ne la réécrira.",
                    color = secondaryTextColor, fontSize = 12.sp,
                )
            }
            TextButton(onClick = viewModel::refresh) { Text("Actualiser") }
        }

        // The banner stays until OK calls consumeMessage, or until the next view model action
        // clears or replaces the message.
        message?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, modifier = Modifier.weight(1f), color = errorColor, fontSize = 12.sp)
                TextButton(onClick = viewModel::consumeMessage) { Text("OK") }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        // The spinner shows only when there is nothing to display yet. During a refresh with
        // entries already loaded, the list stays visible. A failed first load leaves entries
        // empty, so the empty notice then appears under the error message.
        if (loading && entries.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        } else if (entries.isEmpty()) {
            Text("Aucun entretien proposé pour l'instant.", color = secondaryTextColor, fontSize = 13.sp)
        } else {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying by operationKey ties each row's remembered draft to its entry when the
                // list is replaced. Without it, rows would swap drafts when entries are added,
                // removed or reordered.
                items(entries, key = { it.operationKey }) { entry ->
                    catalogEntryItem(
                        entry = entry,
                        onUpdate = { label, description, km, months ->
                            viewModel.updateEntry(entry.operationKey, label, description, km, months)
                        },
                        onDelete = { viewModel.deleteEntry(entry.operationKey) },
                    )
                }
            }
        }
    }
}

/**
 * Editable card for one entry. The draft lives only in this composable until the submit button
 * sends it through onUpdate, and onDelete runs only from the dialog's confirm button.
 */
@Composable
fun catalogEntryItem(
    entry: MaintenanceCatalogEntry,
    onUpdate: (String?, String?, Int?, Int?) -> Unit,
    onDelete: () -> Unit,
) {
    // Edits are reset whenever the row shows another entry.
    var label by remember(entry.operationKey) { mutableStateOf(entry.label) }
    // Text fields need non-null strings, so a null description or interval becomes an empty
    // string; the submit button reverses this mapping.
    var description by remember(entry.operationKey) { mutableStateOf(entry.description ?: "") }
    // A successful update keeps the same operationKey, so these remembered texts survive the
    // refresh instead of being reloaded from the new entry.
    var intervalKm by remember(entry.operationKey) { mutableStateOf(entry.intervalKm?.toString() ?: "") }
    var intervalMonths by remember(entry.operationKey) { mutableStateOf(entry.intervalMonths?.toString() ?: "") }
    // Dialog visibility, reset to false whenever the row is bound to a different key.
    var confirmDelete by remember(entry.operationKey) { mutableStateOf(false) }

    // Tapping outside the dialog or pressing cancel only hides it. The confirm button hides it
    // first, then calls onDelete.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    onDelete()
                }) {
                    Text(stringResource(R.string.admin_catalog_delete_confirm), color = Color(0xFFB00020))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) {
                    Text(stringResource(R.string.admin_catalog_delete_cancel))
                }
            },
            title = {
                Text(stringResource(R.string.admin_catalog_delete_confirm))
            },
            text = { },
        )
    }

    // The container colour shows the lock state: editedByAdmin true gives primaryColor, otherwise
    // defaultColor. The header's status word says the same thing in text.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = if (entry.editedByAdmin) primaryColor else defaultColor,
        ),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    entry.operationKey,
                    color = secondaryTextColor,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    if (entry.editedByAdmin) "figé" else "proposé",
                    color = secondaryTextColor,
                    fontSize = 11.sp,
                )
            }
            // Opens the confirmation dialog rather than deleting directly.
            TextButton(onClick = { confirmDelete = true }) {
                Text(
                    stringResource(R.string.admin_catalog_delete_confirm),
                    color = Color(0xFFB00020),
                )
            }

            OutlinedTextField(
                value = label,
                onValueChange = { label = it },
                label = { Text("Libellé") },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                label = { Text("Description") },
                maxLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // Both interval fields drop every non-digit character as the value changes, so
                // pasting "12 000" yields "12000". The number keyboard alone does not stop pasted
                // text.
                OutlinedTextField(
                    value = intervalKm,
                    onValueChange = { intervalKm = it.filter { c -> c.isDigit() } },
                    label = { Text("Intervalle (km)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(8.dp))
                OutlinedTextField(
                    value = intervalMonths,
                    onValueChange = { intervalMonths = it.filter { c -> c.isDigit() } },
                    label = { Text("Intervalle (mois)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // On submit, a blank label or description becomes null, and each interval goes through
            // toIntOrNull. For example, "" gives null and "15000" gives 15000. A digit string too
            // large for Int, such as "9999999999", also gives null.
            Button(
                onClick = {
                    onUpdate(
                        label.ifBlank { null },
                        description.ifBlank { null },
                        intervalKm.toIntOrNull(),
                        intervalMonths.toIntOrNull(),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Corriger et figer")
            }
        }
    }
}
