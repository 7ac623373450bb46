/*
 * Lists the requests held in the view model's flows, drawn through runComposable on the given
 * composer. Four states are tested in order: loading, an error, an empty list, and otherwise one
 * lazy list. ShopScreenLambda builds that list from the item state, a French number format and the
 * context.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.catalog.ui.AuthViewModel
import app.catalog.ui.ShopScreenLambda
import app.delegate.ScreenComposables
import java.text.NumberFormat
import java.util.Locale
import u1.runComposable

/**
 * Mes demandes de recherche de pièces (listMyProspectionRequests) : le chargement, l'erreur, la
 * liste vide ou une carte par demande (ShopScreenLambda variante 0). Rangée avec
 * ScreenComposables, qui l'appelle par ce nom.
 */
fun ScreenComposables.ExpertRequestsContent(viewModel: AuthViewModel, composer: Composer, changed: Int) = runComposable(composer) {
    val items = viewModel.suggestions.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val error = viewModel.selected.collectAsState()
    val context = LocalContext.current
    // The French-locale number format is created once, when this content enters the composition,
    // and is reused on each recomposition.
    val format = remember { NumberFormat.getNumberInstance(Locale.FRANCE) }
    when {
        // Loading is tested first, so any error or items present during loading stay hidden until
        // it ends.
        loading.value -> CircularProgressIndicator()
        // The error shown is whatever selected holds, turned into text with toString().
        error.value != null -> Text(error.value.toString(), color = Color(0xFFC62828))
        items.value.isEmpty() -> Text("Aucune demande pour le moment.")
        else -> LazyColumn(content = ShopScreenLambda(items, format, context, 0) as LazyListScope.() -> Unit)
    }
}
