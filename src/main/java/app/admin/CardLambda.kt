/*
 * Draws a card's title and optional subtitle in one of three layouts chosen by variant, as a
 * composable lambda run inside a ColumnScope. Variant 0 stacks both texts in a padded column
 * spaced 4dp apart. Variant 1 places its texts straight into the caller's column. Every other
 * value uses a 16dp-padded column with a 4dp spacer between the title and the subtitle.
 */
package app.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activation.LicenseScreensKt
import theme.ColorPalette

class CardLambda(
    private val title: String,
    private val subtitle: String?,
    private val variant: Int
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        when (variant) {
            0 -> {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(title, style = MaterialTheme.typography.l)
                    // Variant 0 expects subtitle to be non-null, since the !! operator throws on
                    // null.
                    Text(subtitle!!, fontWeight = FontWeight.p)
                }
            }
            1 -> {
                // Laid out directly in the surrounding card's column
                Text(title, color = ColorPalette.onSurface,
                     fontSize = 14.sp,
                     fontWeight = FontWeight.f)
                // Only variant 1 accepts a null subtitle: it skips both the spacer and the
                // subtitle text, leaving the title alone.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.size(6.dp))
                    Text(subtitle, color = ColorPalette.subtitleColor,
                         fontSize = 12.sp)
                }
            }
            else -> {
                // Any variant other than 0 and 1, for example 2 or -1, falls through to this
                // layout.
                Column(
                    Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(title, color = LicenseScreensKt.titleColor,
                         fontSize = 16.sp,
                         fontWeight = FontWeight.r)
                    Spacer(modifier = Modifier.size(4.dp))
                    // As in variant 0, subtitle is asserted non-null here.
                    Text(subtitle!!, color = LicenseScreensKt.bodyColor,
                         fontSize = 13.sp,
                         lineHeight = 18.sp)
                }
            }
        }
    }
}
