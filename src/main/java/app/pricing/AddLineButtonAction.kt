/*
 * Button click action chosen by kind. Kind 0 adds a blank line with flag false and sets the shown
 * state to false; any other kind adds a "Main d'œuvre" line with flag true and sets the state to
 * true.
 */
package app.pricing

import androidx.compose.runtime.MutableState

class AddLineButtonAction(private val owner: QuoteViewModel, private val showAddLineState: MutableState<Boolean>, private val kind: Int) : () -> Unit {
override fun invoke() {
when (kind) {
0 -> {
val showAddLine = showAddLineState
owner.addLine("", false)
showAddLine.value = false
}
else -> {
val showAddLine = showAddLineState
owner.addLine("Main d'œuvre", true)
showAddLine.value = true
}
}
}
}
