package app.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Opérateur en petit texte gris (forme appelée avec un Composer explicite). */
fun CarrierLabel(composer: Composer, changed: Int, text: String) {
    val call: @Composable () -> Unit = { Text(text, color = Color(0xFF64748B), fontSize = 12.sp) }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** Pastille de statut : [text] en gras sur fond gris clair (forme appelée avec un Composer explicite). */
fun StatusBadge(composer: Composer, changed: Int, text: String) {
    val call: @Composable () -> Unit = {
        Text(
            text,
            Modifier.background(Color(0xFFE2E8F0), RoundedCornerShape(6.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
