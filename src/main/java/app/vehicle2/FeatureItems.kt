/*
 * Draws one row of the add-vehicle feature preview: the item's icon lambda, an 8 dp gap, then its
 * title in the item's tint above a secondary-colored subtitle. FeatureItem takes the Composer and
 * change flags and runs through runComposable. FeatureList calls it once per preview item with
 * currentComposer and 0, in list order.
 */
package app.vehicle2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorPalette
import u1.runComposable

/** Éléments de l'aperçu des fonctions. */
internal object FeatureItems {
    /** Une fonction de l'aperçu : son icône, puis le titre (dans la teinte de l'élément) et le sous-titre. */
    @JvmStatic fun FeatureItem(feature: FeaturePreviewItem, composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is a composable lambda supplied with the item, so it brings its own tint;
            // the row only places it.
            feature.icon()
            Spacer(Modifier.width(8.dp))
            Column {
                Text(feature.title, color = feature.tint, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text(feature.subtitle, color = ColorPalette.textSecondary, fontSize = 11.sp)
            }
        }
    }
}
