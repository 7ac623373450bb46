// Stand-in for compose-foundation's internal TextFieldPreparedSelection (the text and selection a key
// command edits), as CallbackRef kind 22 builds it.
package textselection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import textfield.TextKeyInput

class PreparedSelection(
    value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutResult: TextLayoutResult?,
    val state: TextKeyInput.SelectionState,
) {
    var selection: TextRange = value.selection
    var text: String = value.text
}
