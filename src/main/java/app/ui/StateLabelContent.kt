package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import q8.ColorPalette

/**
 * A label that follows a state; kind 2 is the assistant's suggestions toggle (as ScreenSlots' kind
 * 2, which is not built: it draws maintenance and service-request slots that are not in yet).
 */
class StateLabelContent(private val state: State<*>, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = u1.runComposable(composer) {
        check(kind == 2) { "StateLabelContent: kind $kind absent" }
        val showSuggestions = state.value as Boolean
        Text(if (showSuggestions) "Masquer les suggestions" else "Suggestions", color = ColorPalette.accent, fontSize = 12.sp)
    }
}
