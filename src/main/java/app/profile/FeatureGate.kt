/*
 * Draws the card that stands in for a feature locked behind a plan. It shows a lock icon, the
 * feature text with optional subtitle and plan lines, and a «Voir les forfaits» button that only
 * calls onSeePlans.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui4.FeatureGateLambda
import u1.erased
import u1.runComposable

@Composable
internal fun LockedCard(planName: String?, featureDescription: String, onSeePlans: () -> Unit, subtitle: String?) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no content description, accessibility services skip the decorative lock.
            Icon(Icons.Filled.Lock, contentDescription = null)
            // weight(1f) gives the text column the width left over after the icon and the button,
            // which keeps the button at the row's end.
            Column(Modifier.padding(start = 12.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(featureDescription, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // A null subtitle or planName drops its line. A planName of «X» gives «Inclus dans
                // le forfait X».
                subtitle?.let { Text(it, fontSize = 12.sp) }
                planName?.let { Text("Inclus dans le forfait $it", fontSize = 12.sp) }
            }
            TextButton(onClick = onSeePlans) { Text("Voir les forfaits") }
        }
    }
}
