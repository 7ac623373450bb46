package cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Carte appelée avec un Composer explicite, son contenu étant une lambda composable (ColumnScope, Composer, Int). */
object CardComposables {
    @JvmStatic
    fun card(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable ColumnScope.() -> Unit
        val call: @Composable () -> Unit = { Card(modifier = modifier, content = body) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
