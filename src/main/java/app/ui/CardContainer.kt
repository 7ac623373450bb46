/*
 * Two small shared building blocks: a white card with rounded corners that stacks its content in a
 * padded column, and a full-width rounded button that holds a single text.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Carte blanche aux coins arrondis ; [content] s'empile dans une colonne avec une marge de 14dp. */
@Composable
fun CardContainer(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier, shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        // The padding sits on the inner Column, so the caller's modifier sizes the card itself and
        // the content starts 14dp inside its edge.
        Column(Modifier.padding(14.dp), content = content)
    }
}

/** Bouton pleine largeur portant [text]. */
@Composable
fun TextActionButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // enabled defaults to true, and when it is false the Button ignores clicks.
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled, shape = RoundedCornerShape(12.dp)) {
        Text(text)
    }
}
