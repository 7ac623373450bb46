package app.extras

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellé du lien principal d'un produit numérique. */
val primaryLinkContent: @Composable RowScope.() -> Unit = { Text("Ouvrir") }

/** Libellé du lien secondaire d'un produit numérique. */
val secondaryLinkContent: @Composable RowScope.() -> Unit = { Text("En savoir plus") }
