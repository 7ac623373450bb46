/*
 * Lambda with three modes chosen by constructor. Kind 0 calls ScreenComposables.ChartHostContent
 * again with a stored chart, model and states, kind 1 forwards scaffold slot contents to
 * u1.d6_2.d, and any other kind calls AuthStore.content again. Each constructor sets kind and
 * fills the six generic param slots, and invoke casts them back to the types its branch needs. The
 * slot order in each constructor must therefore match the casts in invoke.
 */
package chart.compose

import ads.AuthStore
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import core.Chart
import kotlin.jvm.internal.Lambda
import model.ChartModel
import model.ChartStore

class ScaffoldContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    val kind: Int

    val changed: Int

    /**
     * What each slot holds depends on kind; the constructors show which argument goes into each
     * one.
     */
    val param1: Any?

    val param2: Any?

    val param3: Any?

    val param4: Any?

    val param5: Any?

    val param6: Any?

    constructor(
        changed: Int,
        topContent: Function2<Any?, Any?, Any?>,
        mainContent: Function3<Any?, Any?, Any?, Any?>,
        overlayContent: Function2<Any?, Any?, Any?>,
        actionContent: Function2<Any?, Any?, Any?>,
        insets: u1.n4_2,
        bottomContent: Function2<Any?, Any?, Any?>,
    ) : super(2) {
        kind = 1
        this.changed = changed
        param1 = topContent
        param2 = mainContent
        param3 = overlayContent
        param4 = actionContent
        param5 = insets
        param6 = bottomContent
    }

    constructor(
        chart: Chart,
        model: ChartModel,
        scrollState: ChartScrollState,
        zoomState: ChartZoomState,
        previousModel: ChartModel?,
        store: ChartStore,
        changed: Int,
    ) : super(2) {
        // These slots are not in argument order: param3 holds the previous model, while param4 and
        // param5 hold the scroll and zoom states. invoke passes param4, param5 and param3 to match
        // ChartHostContent's parameter order.
        kind = 0
        param1 = chart
        param2 = model
        param4 = scrollState
        param5 = zoomState
        param3 = previousModel
        param6 = store
        this.changed = changed
    }

    constructor(
        scope: y0.a1_2,
        modifier: x1.o_2,
        transform: Function1<Any?, Any?>,
        alignment: x1.g_2,
        callback: Function1<Any?, Any?>,
        content: bi.g_2,
        changed: Int,
    ) : super(2) {
        kind = 2
        param1 = scope
        param2 = modifier
        param3 = transform
        param4 = alignment
        param5 = callback
        param6 = content
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // The second argument is cast to Number only so that a wrong type fails. The flags
                // used are the stored changed value with its low bit set.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ScreenComposables.ChartHostContent(
                    param1 as Chart,
                    param2 as ChartModel,
                    param4 as ChartScrollState,
                    param5 as ChartZoomState,
                    param3 as ChartModel?,
                    param6 as ChartStore,
                    composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // The body is skipped only when the low two bits of the incoming flags equal 2 and
                // the composer can skip.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1979205334, flags, -1, "androidx.compose.material3.Scaffold.<anonymous> (Scaffold.kt:107)")
                    }
                    // Here the captured changed value goes in as the first argument, and the
                    // call's trailing flags argument is 0.
                    u1.d6_2.d(
                        changed,
                        param1 as Function2<Any?, Any?, Any?>,
                        param2 as Function3<Any?, Any?, Any?, Any?>,
                        param3 as Function2<Any?, Any?, Any?>,
                        param4 as Function2<Any?, Any?, Any?>,
                        param5 as u1.n4_2,
                        param6 as Function2<Any?, Any?, Any?>,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // As in kind 0, the stored flags get their low bit set and pass through
                // updateChangedFlags.
                AuthStore.content(
                    param1 as y0.a1_2,
                    param2 as x1.o_2,
                    param3 as Function1<Any?, Any?>,
                    param4 as x1.g_2,
                    param5 as Function1<Any?, Any?>,
                    param6 as bi.g_2,
                    composer,
                    updateChangedFlags(changed or 1)
                )
                Unit
            }
        }
    }
}
