/*
 * Two Compose screens cover the user's dispute reports: a form and a list. The form's field text,
 * loading flag, error and result all live in BelreTecFormViewModel. The screen only sends edits
 * and the submit call to that view model and redraws from the state flow it collects. The list
 * screen reads BelreTecViewModel's state and keeps only the dispute entries. Each screen gets its
 * own Hilt-scoped view model, and the form reaches the list by navigating to the dispute/mine
 * route.
 */
package app.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.belretec.BelreTecFormViewModel
import app.belretec.BelreTecViewModel
import app.repository.DisputeListItem
import com.nordedex.congo.R

/** dispute/report : signaler un problème avec un garage partenaire ; l'envoi donne la référence du signalement. */
@Composable
fun DisputeReportScreen(navController: NavController) {
    val viewModel: BelreTecFormViewModel = hiltViewModel()
    // collectAsState recomposes the screen on every emission, so each keystroke the view model
    // writes back shows up in the fields, error and result below.
    val state by viewModel.state.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.dispute_report_title), style = MaterialTheme.typography.titleLarge)
        // The fields are controlled: each value is read from state and each change goes to a
        // view-model setter, so typed text appears only once the view model has emitted it.
        OutlinedTextField(state.partnerWorkspaceId, viewModel::updatePartnerWorkspaceId, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.dispute_partner)) })
        OutlinedTextField(state.title, viewModel::updateTitle, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.dispute_subject)) })
        OutlinedTextField(state.description, viewModel::updateDescription, Modifier.fillMaxWidth(), minLines = 4,
            label = { Text(stringResource(R.string.dispute_description)) })
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The reference shown is displayId, or disputeId when displayId is empty; with displayId
        // "" and disputeId "d42", the confirmation shows "d42".
        state.result?.let { Text(stringResource(R.string.dispute_sent, it.displayId.ifEmpty { it.disputeId })) }
        // The button is disabled while a submission is loading and for good once a result exists,
        // so this button cannot send the same form twice after a success.
        Button({ viewModel.submit() }, Modifier.fillMaxWidth(), enabled = !state.loading && state.result == null) {
            Text(stringResource(R.string.dispute_send))
        }
        // navigate pushes the list onto the back stack, so going back returns to this form with
        // its view model state intact.
        TextButton({ navController.navigate("dispute/mine") }) { Text(stringResource(R.string.dispute_mine)) }
    }
}

/** dispute/mine : les signalements de l'utilisateur, avec leur référence et leur état. */
@Composable
fun MyDisputesScreen() {
    val viewModel: BelreTecViewModel = hiltViewModel()
    // The state is a list that may hold more than one kind of item; only DisputeListItem entries
    // are drawn below.
    val items by viewModel.state.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.dispute_mine), style = MaterialTheme.typography.titleLarge)
        // The empty message depends on the filtered list, so a state holding only other item kinds
        // still shows "none".
        val disputes = items.filterIsInstance<DisputeListItem>()
        if (disputes.isEmpty()) Text(stringResource(R.string.dispute_none))
        disputes.forEach { item ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(item.title, fontWeight = FontWeight.SemiBold)
                    // This uses the same reference fallback as the form: displayId if it is not
                    // empty, otherwise disputeId, followed by the item's status text.
                    Text(stringResource(R.string.dispute_status, item.displayId.ifEmpty { item.disputeId }, item.status))
                }
            }
        }
    }
}
