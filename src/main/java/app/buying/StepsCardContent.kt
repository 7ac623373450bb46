/*
 * Renders the numbered steps as card content by implementing the (ColumnScope, Composer, Int)
 * function shape directly and running a composable body with the given composer.
 */
package app.buying

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Contenu de la carte « Comment ça marche » : les étapes numérotées dans l'ordre de [steps]. */
class StepsCardContent(private val steps: List<String>, @Suppress("unused") private val kind: Int) :
    Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The cast lets the composable lambda be called with an explicit composer and a changed value
     * of 0; the incoming scope and changed value are not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable {
            Column(Modifier.padding(14.dp)) {
                // Numbering starts at one: for steps ["A", "B"] the texts are "1. A" and "2. B".
                // An empty list gives an empty padded column.
                steps.forEachIndexed { index, step ->
                    Text("${index + 1}. $step", color = Color(0xFF1A2332), fontSize = 12.sp, modifier = Modifier.padding(vertical = 3.dp))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
