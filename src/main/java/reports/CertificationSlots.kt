package reports

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.certification.SuccessState
import app.vehicle2.ReportsViewModel

/** Contenu du bouton de la carte « inspection certifiée recommandée ». */
object CertificationSlots {
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("Demander une inspection") }
}

/** Ferme la confirmation de réception [status] : le rapport affiché par [viewModel] est effacé. */
internal fun closeReceivedReport(viewModel: ReportsViewModel, status: SuccessState) {
    viewModel.reportState.value = null
}
