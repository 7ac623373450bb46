package app.admin

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Libellé sur deux lignes : [label] en petit, [value] en gras dessous (forme appelée avec un Composer explicite). */
fun TwoLineLabel(label: String, value: String, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = {
        Column {
            Text(label, color = Color(0xFF64748B), fontSize = 11.sp)
            Text(value, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
