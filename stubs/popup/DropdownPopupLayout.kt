// Shim: shrunk name of the exposed-dropdown menu's popup window (a PopupLayout taking a focusable flag);
// hands on to compose-ui's PopupLayout with PopupProperties(focusable).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package popup

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import java.util.UUID

class DropdownPopupLayout(
    onDismissRequest: (() -> Unit)?,
    view: View,
    positionProvider: PopupPositionProvider,
    private val focusable: Boolean,
    density: Density,
    popupId: UUID,
) {
    /**
     * Every popup property other than focusable keeps its PopupProperties default, and the test
     * tag is empty.
     */
    private val layout = PopupLayout(
        onDismissRequest, PopupProperties(focusable = focusable), "", view, density, positionProvider, popupId,
    )
    private var parent: CompositionContext? = null

    val contentState: MutableState<@Composable () -> Unit> = mutableStateOf({})
    var shouldCreateComposition: Boolean = false

    var parentLayoutDirection: LayoutDirection
        get() = layout.parentLayoutDirection
        set(value) {
            layout.parentLayoutDirection = value
        }

    fun setParentCompositionContext(parent: CompositionContext) {
        this.parent = parent
    }

    fun show() {
        val parent = parent
        // The content is set only when the flag is up and a parent context is present, and the
        // flag is then cleared; otherwise show() only shows the window.
        if (shouldCreateComposition && parent != null) {
            layout.setContent(parent) { contentState.value() }
            shouldCreateComposition = false
        }
        layout.show()
    }

    fun updateParameters(onDismissRequest: (() -> Unit)?, layoutDirection: LayoutDirection) =
        layout.updateParameters(onDismissRequest, PopupProperties(focusable = focusable), "", layoutDirection)

    fun updateParentLayoutCoordinates(coordinates: LayoutCoordinates) = layout.updateParentLayoutCoordinates(coordinates)

    fun disposeComposition() = layout.disposeComposition()

    fun dismiss() = layout.dismiss()
}
