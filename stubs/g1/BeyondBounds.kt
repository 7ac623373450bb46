// Stand-ins: Compose's lazy layout beyond-bounds types (internal there): s_2 the state, o_2 the pinned
// intervals, r_2 the modifier. Here r_2 lays out nothing beyond the visible items.
package g1

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

interface s_2

class o_2

class r_2(
    @JvmField val state: s_2,
    @JvmField val beyondBoundsInfo: o_2,
    @JvmField val layoutDirection: LayoutDirection,
    @JvmField val orientation: Orientation,
) : Modifier.Element
