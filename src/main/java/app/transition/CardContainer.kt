package app.transition

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Forme appelée avec un Composer explicite de la carte blanche [app.ui.CardContainer] : [content]
 * est la lambda composable (ColumnScope, Composer, Int).
 */
fun CardContainer(modifier: Modifier?, content: Any, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val body = content as @Composable ColumnScope.() -> Unit
    val call: @Composable () -> Unit = { app.ui.CardContainer(modifier ?: Modifier, body) }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
