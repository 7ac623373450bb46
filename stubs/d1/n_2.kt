// Shim: shrunk name d1.n_2; c is BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints), a the
// content-less Box(modifier) in its lowered form (explicit Composer) and its source form.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package d1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import u1.runComposable

object n_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy {
        lateinit var policy: MeasurePolicy
        runComposable(composer) { policy = rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
        return policy
    }

    /** Kotlin callers holding the Composer; Java callers reach the composable below, whose JVM form is the same. */
    @JvmName("boxWithComposer")
    fun a(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) { Box(modifier) }

    @Composable
    @JvmStatic
    fun a(modifier: Modifier) = Box(modifier)
}
