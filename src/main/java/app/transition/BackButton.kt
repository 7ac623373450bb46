// App-own object missing from the first commit, written from its caller (app/ui4/AuthMethod.java, its restart
// lambda, explicit-composer form).
package app.transition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import u1.runComposable

object BackButton {
    /**
     * Progression par étapes : [stepCount] segments sur toute la largeur, les [step] premiers dans
     * la couleur d'accent.
     */
    @JvmStatic
    fun ProgressIndicator(step: Int, stepCount: Int, modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            repeat(stepCount) { index ->
                Box(
                    Modifier.weight(1f).height(4.dp)
                        .background(if (index < step) ColorPalette.accent else ColorPalette.textSecondary.copy(alpha = 0.25f), RoundedCornerShape(2.dp))
                )
            }
        }
    }
}
