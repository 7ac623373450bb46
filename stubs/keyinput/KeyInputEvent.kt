// Shim: shrunk names of compose-ui's key event (androidx.compose.ui.input.key.KeyEvent) and of its
// `type` read as the KeyEventType code (0 unknown, 1 key up, 2 key down).
package keyinput

import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

typealias KeyInputEvent = androidx.compose.ui.input.key.KeyEvent

fun eventType(event: android.view.KeyEvent): Int = when (KeyInputEvent(event).type) {
    KeyEventType.KeyDown -> 2
    KeyEventType.KeyUp -> 1
    else -> 0
}
