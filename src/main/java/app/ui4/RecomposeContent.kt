/*
 * Reruns the container chosen by kind with its captured modifier, content and flags. Setting bit 0
 * of flags forces the callee to recompose. SurfaceContent gets x1.l_2.a when modifier is null,
 * while CardContainer receives modifier as is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.transition.CardContainer
import app.transition.SurfaceContent

/** Recomposes CardContainer (kind 0) or SurfaceContent (any other kind) with the same modifier and content. */
class RecomposeContent(
    val modifier: x1.o_2?,
    val content: Function3<d1.v_2, Composer, Int, Unit>,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> CardContainer(modifier, content, p1, updateChangedFlags(flags or 1))
            else -> SurfaceContent(modifier ?: x1.l_2.a, content, p1, updateChangedFlags(flags or 1))
        }
    }
}
