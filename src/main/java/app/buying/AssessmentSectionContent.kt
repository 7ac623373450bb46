/*
 * Renders one titled section of a buying assessment, chosen by variant. Each branch first draws a
 * label through AssessmentComposables.showLabel, then the matching part of model.output. Variants
 * 1, 2 and 5+ share ReportList; the others use dedicated composables. The composer is passed
 * explicitly to showLabel and buyingAssessmentCard.
 */
package app.buying

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buying.ui.AssessmentComposables
import com.nordedex.congo.data.model.BuyingAssessmentModel

// variant selects which section of the assessment is rendered
class AssessmentSectionContent(private val model: BuyingAssessmentModel, private val variant: Int) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // Variants 0 to 4 each select one section. Every other value, negatives included, falls
        // through to the known-issues list.
        when (variant) {
            0 -> {
                AssessmentComposables.showLabel(currentComposer, 0, "🔴 Red flags")
                // One banner is drawn per red flag, each followed by an 8dp gap, including the
                // last. An empty list leaves only the label.
                model.output.redFlags.forEach {
                    AssessmentComposables.RedFlagBanner(it)
                    Spacer(Modifier.height(8.dp))
                }
            }

            1 -> {
                AssessmentComposables.showLabel(currentComposer, 0, "💬 Questions à poser au vendeur")
                AssessmentComposables.ReportList(
                    list = model.output.questionsToAskSeller,
                )
            }

            2 -> {
                AssessmentComposables.showLabel(currentComposer, 0, "📄 Documents à demander")
                AssessmentComposables.ReportList(
                    list = model.output.documentsToRequest,
                )
            }

            3 -> {
                AssessmentComposables.showLabel(currentComposer, 0, "💰 Négociation")
                // The negotiation section passes the whole model, not just one output list.
                AssessmentComposables.buyingAssessmentCard(model, currentComposer, 0)
            }

            4 -> {
                AssessmentComposables.showLabel(currentComposer, 0, "📊 Coûts projetés")
                AssessmentComposables.CostProjectionsSection(model)
            }

            else -> {
                AssessmentComposables.showLabel(currentComposer, 0, "🔧 Problèmes connus du modèle")
                AssessmentComposables.ReportList(
                    list = model.output.knownModelIssues,
                )
            }
        }
    }
}
