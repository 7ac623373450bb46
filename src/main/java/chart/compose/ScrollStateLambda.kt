/*
 * Lambda over a ChartScrollState with two modes: kind 0 builds an EffectDisposer for a disposable
 * effect, and any other kind applies a scroll delta.
 */
package chart.compose

import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Lambda
import app.ui.EffectDisposer

class ScrollStateLambda(
    scrollState: ChartScrollState,
    kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    val kind: Int = kind

    val state: ChartScrollState = scrollState

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                EffectDisposer(state, 7)
            }
            else -> {
                val proposedDelta = (p1 as Number).toFloat()
                val value = state.value
                val oldValue = value.floatValue
                state.updateValue(value.floatValue + proposedDelta)
                // The change actually applied is compared with the request, and any difference
                // goes to onUnconsumedScroll. For example, from 90, a request of 20 that leaves
                // the value at 100 reports -10. The full request is still returned.
                val delta = value.floatValue - oldValue
                if (delta != proposedDelta) {
                    state.scrollListener.onUnconsumedScroll(delta - proposedDelta)
                }
                proposedDelta
            }
        }
    }
}
