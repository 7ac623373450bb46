// Shim: shrunk class androidx.compose.foundation.layout.a_2; its field a is BoxScopeInstance, whose align()
// the shrunk code calls as a(modifier, alignment).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BoxScopeValue internal constructor() : BoxScope by BoxScopeInstance {
    fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)
}

object a_2 {
    @JvmField val a: BoxScopeValue = BoxScopeValue()
}
