/*
 * Draws the home strip as one row of equal-width tiles. StatsStrip lays out one StatTile per quick
 * stat, in list order, and then a last notifications tile, which is the only tappable one.
 * StatTile draws each tile as a white rounded card with the value above its label.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.AppColors

/**
 * Bande de chiffres de l'accueil : une tuile par statistique rapide (libellé, valeur) puis les
 * notifications, qui s'ouvrent d'un appui.
 */
@Composable
fun StatsStrip(
    notificationCount: Int,
    quickStats: List<Pair<String, String>>,
    onOpenNotifications: () -> Unit,
    modifier: Modifier
) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, value) in quickStats) {
            // Every tile takes weight 1, so the row is shared evenly. Two quick stats plus
            // notifications give three tiles, each a third of the width less the two 8 dp gaps. An
            // empty list leaves the notifications tile filling the row alone.
            StatTile(label, value, Modifier.weight(1f))
        }
        // The notifications tile always comes last, and only this tile is clickable.
        StatTile("Notifications", notificationCount.toString(), Modifier.weight(1f).clickable(onClick = onOpenNotifications))
    }
}

@Composable
private fun StatTile(label: String, value: String, modifier: Modifier) {
    // The background comes before the padding, so the 8 dp inset sits inside the white rounded
    // card.
    Column(
        modifier.background(Color.White, RoundedCornerShape(10.dp)).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value sits above the label: the value is bold at 16 sp and the label is 10 sp.
        Text(value, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(label, color = AppColors.textSecondary, fontSize = 10.sp)
    }
}
