/*
 * Renders one item of a buying-assessment lazy list, with its content picked by kind. Kind 12
 * draws the inspection checklist, one section per category in the model's output. Any other value
 * draws the recommended-inspection card with a booking button. The item is a plain three-argument
 * function, so a lazy list can call it with its item scope and composer.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.buying.ActionDispatcher
import app.buying.ui.AssessmentComposables
import com.nordedex.congo.data.model.BuyingAssessmentModel

/**
 * Élément de la liste d'une analyse d'achat, choisi par [kind]. 12 : la checklist d'inspection,
 * [extra] tenant les points cochés ; 13 : l'inspection recommandée, [extra] étant le contrôleur de
 * navigation qui ouvre la réservation d'un diagnostic.
 */
class ChoiceItem(private val kind: Int, private val model: BuyingAssessmentModel, private val extra: Any?) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The composable block runs with the composer the list passed in, so it composes as part of
     * that item; the incoming changed flags are not forwarded and 0 is passed instead.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (@Composable {
            if (kind == 12) {
                AssessmentComposables.showLabel(currentComposer, 0, "🔍 Checklist d'inspection")
                // For kind 12, extra must be a Map, because each category section receives it
                // through a cast that throws on any other type.
                model.output.inspectionChecklist.forEach { category ->
                    AssessmentComposables.inspectionCategorySection(category, extra as Map<*, *>, currentComposer, 0)
                    Spacer(Modifier.height(8.dp))
                }
            } else {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Text("🛠️ Inspection recommandée", fontWeight = FontWeight.Bold)
                        // A null or blank justification shows no text, which leaves only the title
                        // and the booking button.
                        model.output.inspectionJustification?.takeIf { it.isNotBlank() }?.let { Text(it) }
                        Spacer(Modifier.height(8.dp))
                        Button(onClick = ActionDispatcher(2, extra, model), modifier = Modifier.fillMaxWidth()) {
                            Text("Réserver un diagnostic")
                        }
                    }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
