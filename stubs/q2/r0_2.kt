// Shim: shrunk name q2.r0_2 holding Placeable.PlacementScope's placing calls as R8 left them (zIndex dropped):
// d placeRelative, g place, h placeRelativeWithLayer. Alike in a left-to-right layout without layer effects.
package q2

import androidx.compose.ui.layout.Placeable

object r0_2 {
    @JvmStatic fun d(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) =
        with(scope) { placeable.placeRelative(x, y) }

    @JvmStatic fun g(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) =
        with(scope) { placeable.place(x, y) }

    @JvmStatic fun h(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) =
        with(scope) { placeable.placeRelativeWithLayer(x, y) }
}
