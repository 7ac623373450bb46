// Stand-in for compose-foundation's internal TextFieldKeyInput (hardware keys on a legacy text field), whose
// process(event) R8 merged into CallbackRef kind 22; no app code builds one. Typed characters are committed
// through the public EditProcessor; no key maps to an editing command.
package textfield

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class TextKeyInput(
    val value: TextFieldValue = TextFieldValue(),
    val editable: Boolean = true,
    val offsetMapping: OffsetMapping = OffsetMapping.Identity,
    val onValueChange: (TextFieldValue) -> Unit = {},
) {
    val state = LayoutState()
    val selectionState = SelectionState()
    val keyCombiner = DeadKeyCombiner()
    val keyMapping = KeyMapping()
    val undoHistory: UndoHistory? = null

    fun applyCommands(commands: List<EditCommand>) {
        val processor = EditProcessor()
        processor.reset(value, null)
        onValueChange(processor.apply(commands))
    }

    class LayoutState { fun layoutResult(): TextLayoutResult? = null }
    class SelectionState { var cachedOffset: Float? = null }
    class DeadKeyCombiner { var deadKey: Int? = null }
    class KeyMapping { fun map(event: android.view.KeyEvent): Int = 0 }
    class UndoHistory { var forceSnapshot = false }
}
