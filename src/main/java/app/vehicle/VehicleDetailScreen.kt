package app.vehicle

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.buying.ui.AssessmentComposables

/**
 * Fiche d'un véhicule ouverte depuis sa route : sans identifiant, rien n'est affiché. [onBack] sert
 * au retour (aucun retour quand il est nul) ; les autres actions de la fiche ne mènent nulle part.
 * Les view models que la fiche demande (viewModel()) viennent du graphe de l'app, comme le
 * donnerait hiltViewModel().
 */
@Composable
fun VehicleDetailScreen(vehicleId: String?, onBack: (() -> Unit)?) {
    if (vehicleId == null) return
    val entry = LocalViewModelStoreOwner.current
    val context = LocalContext.current
    val owner = remember(entry) { (entry as? HasDefaultViewModelProviderFactory)?.let { GraphViewModels(entry, it, context) } ?: entry }
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner!!) {
        AssessmentComposables.VehicleDetailContent(vehicleId, onBack ?: {}, {}, {}, {}, {}, {}, {})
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
