package app.transition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Surface arrondie d'une carte de l'écran du véhicule (cliquable par son [modifier]) : [content] en colonne. */
@Composable
fun SurfaceContent(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Surface(modifier = modifier, shape = RoundedCornerShape(16.dp), tonalElevation = 1.dp) {
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

/** Forme appelée avec un Composer explicite : [content] est la lambda composable (ColumnScope, Composer, Int). */
fun SurfaceContent(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val body = content as @Composable ColumnScope.() -> Unit
    val call: @Composable () -> Unit = { SurfaceContent(modifier, body) }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
