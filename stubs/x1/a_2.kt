// Shim: shrunk name x1.a_2; b is Modifier.then(other).
package x1

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun b(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)
}
