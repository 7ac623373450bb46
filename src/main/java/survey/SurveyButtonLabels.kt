/*
 * Holds the questionnaire's two button labels as RowScope lambdas, ready to pass directly as a
 * button's content.
 */
package survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellés des boutons du questionnaire d'acquisition. */
object SurveyButtonLabels {
    val submit: @Composable RowScope.() -> Unit = { Text("Valider") }
    val skip: @Composable RowScope.() -> Unit = { Text("Passer") }
}
