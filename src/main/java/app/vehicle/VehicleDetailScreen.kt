package app.vehicle

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.buying.ui.AssessmentComposables
import app.data.dao.InterventionReportEntity
import app.subscription.SubscriptionViewModel
import app.vehicle2.ButtonLabelLambda
import app.vehicle2.IntelligenceCardContent
import com.nordedex.congo.data.model.ScanModel

/**
 * Fiche d'un véhicule ouverte depuis sa route : sans identifiant, rien n'est affiché. [onBack] sert
 * au retour (aucun retour quand il est nul) ; [onIntelligence] ouvre l'analyse du véhicule depuis
 * « Certifier » et le bouton « Analyse du véhicule » (cadenas au forfait gratuit) ; [onShare] ouvre le
 * partage du véhicule (« Partager / transférer » et « Supprimer ») ; [onEdit] (« Modifier ») ouvre le
 * décodeur VIN du véhicule ; un scan touché va à [onScanSelected], un rapport d'intervention à
 * [onReportSelected] ; après « Retirer » › OK, la fiche revient en arrière par [onBack].
 * Les view models que la fiche demande (viewModel()) viennent du graphe de l'app, comme le
 * donnerait hiltViewModel().
 */
@Composable
fun VehicleDetailScreen(
    vehicleId: String?, onBack: (() -> Unit)?, onIntelligence: () -> Unit = {}, onScanSelected: (ScanModel) -> Unit = {},
    onReportSelected: (InterventionReportEntity) -> Unit = {}, onEdit: () -> Unit = {}, onShare: () -> Unit = {},
) {
    if (vehicleId == null) return
    val entry = LocalViewModelStoreOwner.current
    val context = LocalContext.current
    val owner = remember(entry) { (entry as? HasDefaultViewModelProviderFactory)?.let { GraphViewModels(entry, it, context) } ?: entry }
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner!!) {
        val tier = viewModel<SubscriptionViewModel>().uiState.collectAsState().value.currentTier
        Column {
            Box(Modifier.weight(1f)) { AssessmentComposables.VehicleDetailContent(vehicleId, onBack ?: {}, onIntelligence, onEdit, onShare, onScanSelected, onReportSelected, onBack ?: {}) }
            Button(onClick = onIntelligence, modifier = Modifier.fillMaxWidth().padding(12.dp)) { IntelligenceCardContent(0, tier).Render(this) }
            OutlinedButton(onClick = onShare, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) { ButtonLabelLambda.shareTransferLabel(this, currentComposer, 0) }
        }
    }
}

/** La même entrée de navigation, dont la fabrique par défaut est celle du graphe de l'app. */
private class GraphViewModels(
    entry: ViewModelStoreOwner,
    private val defaults: HasDefaultViewModelProviderFactory,
    context: Context,
) : ViewModelStoreOwner by entry, HasDefaultViewModelProviderFactory {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        HiltViewModelFactory(context, defaults.defaultViewModelProviderFactory)
    override val defaultViewModelCreationExtras: CreationExtras get() = defaults.defaultViewModelCreationExtras
}
