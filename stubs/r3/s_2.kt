// Stand-ins: Compose's popup layout (internal there): P its reused on-screen location, A the anchor view,
// k() moves the popup; b_2.c the frame callback that does nothing but wait for the frame.
package r3

import android.view.View

abstract class s_2 {
    @JvmField val P = IntArray(2)
    abstract val A: View

    abstract fun k()
}

object b_2 {
    @JvmField val c: (Long) -> Unit = {}
}
