package app.pricing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import u1.erased

/** Contenus de l'écran de vérification des prix : carte d'en-tête et libellés des deux boutons d'ajout. */
object PriceScreenSlots {
    val headerContent: @Composable ColumnScope.() -> Unit = erased(ComposeScreenLambda.glassCardHeader)
    val revealButtonContent: @Composable RowScope.() -> Unit = erased(ComposeScreenLambda.addPartLineLabel)
    val toggleButtonContent: @Composable RowScope.() -> Unit = erased(ComposeScreenLambda.addLabourLabel)
}
