package app.transition

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Libellé simple : [text] au style courant (forme appelée avec un Composer explicite). */
fun TextLabel(composer: Composer, changed: Int, text: String) {
    val call: @Composable () -> Unit = { Text(text) }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
