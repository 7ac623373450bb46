// Shim: shrunk name of Compose ui's SuspendingPointerInputModifierNodeImpl (a PointerInputScope; block is its
// pointerInputHandler), met only in library lambdas merged into the app's classes; the app builds none.
package app.view

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

interface AppCoroutineScope : PointerInputScope {
    val block: (PointerInputScope, Continuation<Unit>) -> Any?
}
