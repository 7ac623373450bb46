/*
 * Holds one composable that lays out a single line of the sample report as a label and a value in
 * one full-width row.
 */
package app.buying

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AuthStore {

    /** Une ligne de l'exemple de rapport : le libellé à gauche, la valeur à droite. */
    @Composable
    fun sampleReportLine(label: String, value: String) {
        // SpaceBetween pushes the label to the start and the value to the end, and the 2 dp
        // vertical padding spaces consecutive lines.
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = Color(0xFF8896A8), fontSize = 11.sp)
            // Both texts use 11 sp, so only the colour and the medium weight set the value apart
            // from the label.
            Text(value, color = Color(0xFF1A2332), fontSize = 11.sp, fontWeight = FontWeight.Medium)
        }
    }
}
