// Shim: ad.i_2 holds R8 outlines that close inlined layouts (u one layout, A two nested ones, C a
// replace group then a layout) and k(a, b) = a + b string concatenation.
package ad

import androidx.compose.runtime.Composer

@Suppress("DEPRECATION")
object i_2 {
    @JvmStatic fun u(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic fun A(composer: Composer) {
        u(composer)
        u(composer)
    }

    @JvmStatic fun C(composer: Composer) {
        composer.endReplaceGroup()
        u(composer)
    }

    @JvmStatic fun k(a: Any?, b: String): String = a.toString() + b
}
