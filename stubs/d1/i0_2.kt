// Shim: shrunk, merged class d1.i0_2; its field c is RowScopeInstance, whose weight() the shrunk code calls as
// a(modifier, weight) (fill left at true).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package d1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

class RowScopeValue internal constructor() : RowScope by RowScopeInstance {
    fun a(modifier: Modifier, weight: Float): Modifier = modifier.weight(weight)
}

object i0_2 {
    @JvmField val c: RowScopeValue = RowScopeValue()
}
