// Shim: R8 merged Compose-side outlines into this ML Kit class name (re-implemented from the call sites):
// i(a, b) = a + b; g = a string resource read in its own replace group; e = a Spacer of the given height, then
// a State's value; q = that Spacer, then a replace group opened; n closes an inlined layout and a replace group.
package com.google.android.gms.internal.mlkit_common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Suppress("DEPRECATION")
object a_2 {
    @JvmStatic fun i(a: String?, b: String?): String = a + b

    @JvmStatic fun g(composer: Composer, key: Int, id: Int, stringComposer: Composer, changed: Int): String {
        composer.startReplaceGroup(key)
        val text = e0.d_2.P(id, changed, stringComposer)
        composer.endReplaceGroup()
        return text
    }

    @JvmStatic fun e(modifier: Modifier, height: Float, composer: Composer, changed: Int, state: State<*>): Any? {
        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, height), composer, changed)
        return state.value
    }

    @JvmStatic fun q(modifier: Modifier, height: Float, composer: Composer, changed: Int, key: Int) {
        di.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, height), composer, changed)
        composer.startReplaceGroup(key)
    }

    @JvmStatic fun n(composer: Composer) {
        ad.i_2.u(composer)
        composer.endReplaceGroup()
    }
}
