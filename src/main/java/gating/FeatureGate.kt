/*
 * Gates a screen on access. With access, it composes the given content unchanged. Without it, it
 * composes a locked panel in its place: a back button, the title and subtitle, and a card that
 * pairs a lock icon with the description.
 */
package gating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Écran réservé à certains forfaits : le contenu si le forfait l'inclut, sinon un panneau verrouillé. */
object FeatureGate {

    /** [back] est l'action du panneau verrouillé ; [description] dit ce que le forfait n'inclut pas. */
    @Composable
    fun gatedScreen(
        hasAccess: Boolean, title: String, subtitle: String, back: () -> Unit, description: String,
        content: @Composable () -> Unit,
    ) {
        // Returning here keeps the locked panel out of the composition whenever access is granted.
        if (hasAccess) {
            content()
            return
        }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back arrow is the only action on the locked panel.
                IconButton(onClick = back) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
                }
                Text(text = title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            }
            Text(text = subtitle, fontSize = 13.sp)
            Card(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The lock icon has no content description because the description text beside
                    // it carries the meaning.
                    Icon(Icons.Filled.Lock, contentDescription = null)
                    Text(text = description, modifier = Modifier.padding(start = 12.dp), fontSize = 13.sp)
                }
            }
        }
    }
}
