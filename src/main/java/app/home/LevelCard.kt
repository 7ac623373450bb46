/*
 * Draws the loyalty level card: a bold title with level number and name, a progress bar with a
 * points line, up to three recent badges when any exist, and a button that calls onOpenProfile.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loyalty.LoyaltyLevel
import app.theme.ColorPalette
import app.transition.ProgressBar

@Composable
fun LevelCard(
    levelInfo: LoyaltyLevel,
    points: Int,
    levelTarget: Int,
    pointsLabel: Int,
    recentBadges: List<Any>,
    onOpenProfile: () -> Unit,
) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text("🏆 Niveau ${levelInfo.level} — ${levelInfo.name}", color = ColorPalette.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        // The divisor is at least 1, so a zero target gives no division by zero: points 150 with
        // target 0 gives 150f. The ratio is not clamped, so 50 of 200 gives 0.25 while 300 of 200
        // gives 1.5.
        ProgressBar(progress = points.toFloat() / levelTarget.coerceAtLeast(1))
        // pointsLabel is a separate number from points and is shown before them.
        Text("$pointsLabel points • $points / $levelTarget vers le niveau suivant", color = ColorPalette.TextSecondary, fontSize = 11.sp)
        if (recentBadges.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            // Only the first three badges are shown, joined by spaces through each element's
            // toString().
            Text("Badges récents : ${recentBadges.take(3).joinToString(" ")}", color = ColorPalette.TextSecondary, fontSize = 11.sp)
        }
        TextButton(onClick = onOpenProfile) {
            BadgesButtonContent()
        }
    }
}
