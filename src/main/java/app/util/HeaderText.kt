/*
 * Draws a bold title over a smaller fixed-color line, for callers that pass their own Composer, by
 * calling a composable lambda directly.
 */
package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** En-tête : titre [label] en gras, sous-titre [value] dessous (forme appelée avec un Composer explicite). */
fun showHeaderText(label: String, value: String, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = {
        Column {
            Text(label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(value, color = Color(0xFF64748B), fontSize = 12.sp)
        }
    }
    // Only the lowest bit of changed is passed on: 6 becomes 0 and 7 becomes 1.
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
