/*
 * Renders device profile details in a local orange palette. profileInfo draws nothing until the
 * profile is ready. After that it draws a tinted card with one message and a help tooltip, which
 * switch between a supervision variant filled from four profile values and a measuring variant.
 * profileRow lays out one line: a title, a detail, an arrow and a highlighted value, in the same
 * palette.
 */
package app.ui4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.DeviceProfile
import com.nordedex.congo.R

// Palette locale
val lightColor     = Color(0xFFFFF4E5)
val mediumColor    = Color(0xFFE07B00)
val darkColor      = Color(0xFF8A5200)
/**
 * profileRow uses this colour at full opacity for the title, 0.70 for the detail and 0.50 for the
 * arrow.
 */
val accentColor    = Color(0xFF6B4200)
val highlightColor = Color(0xFFFF6B00)

/**
 * Carte décrivant le profil du device.
 *
 * Ne s'affiche que lorsque [DeviceProfile.isReady] est true.
 */
@Composable
fun profileInfo(
    profile: DeviceProfile,
    showX: Boolean,
    modifier: Modifier = Modifier,
) {
    // The return comes before remember, so while the profile is not ready the tooltip state is
    // dropped, and it starts hidden again once the profile becomes ready.
    if (!profile.isReady) return
    val context = LocalContext.current
    val tooltipVisible = remember { mutableStateOf(false) }
    Surface(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        color = lightColor,
    ) {
        // Texte et aide : supervision si showX, sinon mesure
        val text: String
        val tooltipLabel: String
        val tooltipText: String
        if (showX) {
            text = context.getString(R.string.device_profile_row_supervision)
            tooltipLabel = "Tooltip"
            // The four profile values fill the resource's placeholders in this order. The numbers
            // pass through toInt(), so any fraction is dropped, and the timeout gains a " ms"
            // suffix, so 250 becomes "250 ms".
            tooltipText = context.getString(
                R.string.device_profile_row_supervision_tooltip,
                profile.communesPerSecond.toInt().toString(),
                profile.totalPidRequestsPerSecond.toInt().toString(),
                profile.requestTimeoutMillis.toInt().toString() + " ms",
                profile.adapterName,
            )
        } else {
            text = context.getString(R.string.device_profile_row_measuring)
            tooltipLabel = "Tooltip"
            tooltipText = context.getString(R.string.device_profile_row_measuring_tooltip)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the message take all the width the icon leaves, which keeps the icon
            // at the right edge.
            Text(
                text = text,
                color = Color.Black.copy(alpha = 0.70f),
                fontSize = 12.sp,
                modifier = Modifier.weight(1f),
            )
            // The icon gets the remembered MutableState rather than a plain Boolean, so its
            // visibility is kept by this card across recompositions.
            TooltipHelpIcon(
                text = tooltipText,
                contentDescription = tooltipLabel,
                visible = tooltipVisible,
            )
        }
    }
}

/**
 * Ligne illustrative : titre, détail, flèche puis valeur mise en avant.
 */
@Composable
fun profileRow(
    title: String,
    detail: String,
    highlight: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the title is weighted, so it takes up spare width and pushes the detail, arrow and
        // highlight, each at its natural width, to the right edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = true),
            color = accentColor,
            fontSize = 12.sp,
        )
        Text(
            text = detail,
            color = accentColor.copy(alpha = 0.70f),
            fontSize = 12.sp,
        )
        Text(
            text = "  \u2192  ",
            color = accentColor.copy(alpha = 0.50f),
            fontSize = 12.sp,
        )
        Text(
            text = highlight,
            color = highlightColor,
            fontSize = 12.sp,
            fontWeight = f3.v_2.p,
        )
    }
}
