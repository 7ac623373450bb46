/*
 * Draws the intelligence feature in one of two layouts chosen by an integer variant: an icon and
 * label for a button row, or a centred card body inside a column. Render casts the untyped scope
 * to RowScope or ColumnScope and calls the matching private Content extension, so the caller must
 * pass the scope that fits the variant. Both layouts read the subscription tier and add a lock
 * icon or an extra notice only for FREE.
 */
package app.vehicle2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.getPsychologyIcon
import app.vectors.getLockIcon
import com.nordedex.congo.R
import com.nordedex.congo.data.model.SubscriptionTier

class IntelligenceCardContent(private val variant: Int, private val tier: SubscriptionTier) {

    // Variant 0 draws the button label, any other variant the card body.
    @Composable
    fun Render(scope: Any) {
        // A scope of the wrong type for the variant makes the cast throw ClassCastException, and
        // every variant other than 0 takes the column form.
        when (variant) {
            0 -> (scope as RowScope).Content()
            else -> (scope as ColumnScope).Content()
        }
    }

    @Composable
    private fun RowScope.Content() {
        Icon(getPsychologyIcon(), contentDescription = null)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.vehicle_detail_intelligence))
        // Only FREE gets the 14 dp lock icon after the label; every other tier sees the plain
        // label.
        if (tier == SubscriptionTier.FREE) {
            Spacer(Modifier.width(4.dp))
            Icon(getLockIcon(), contentDescription = null, modifier = Modifier.size(14.dp))
        }
    }

    @Composable
    private fun ColumnScope.Content() {
        Column(
            Modifier.padding(16.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("\uD83D\uDCAC", fontSize = 28.sp)
            Spacer(Modifier.height(8.dp))
            Text(
                "Soyez le premier à partager votre expérience",
                color = Color(0xFF5A6B7D),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // The subscriber notice goes below the prompt only for FREE, in lighter and smaller
            // text.
            if (tier == SubscriptionTier.FREE) {
                Spacer(Modifier.height(8.dp))
                Text(
                    "Fonctionnalité réservée aux abonnés Plus/Premium",
                    color = Color(0xFF8A9BB0),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
