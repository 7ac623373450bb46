/*
 * Restart lambda that calls one of two composables again with arguments captured at construction;
 * the constructor used sets kind, which picks the call. The first constructor keeps a position,
 * dismiss action, properties and content for r3.j.a. The second keeps the chart, model producer,
 * modifier and content for ScreenComposables.ChartHost.
 */
package chart.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import core.Chart
import kotlin.jvm.internal.Lambda
import model.ChartModelProducer

class ChartContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * 0 selects the chart host call; any other value takes the r3.j.a branch.
     */
    val kind: Int

    val param1: Any?

    val param2: Any?

    val param3: Any?

    val param4: Function<*>

    val changed: Int

    val forceChanged: Int

    constructor(
        position: r3.v_2,
        dismissAction: bi.a_2,
        properties: r3.w_2,
        content: Function2<Any?, Any?, Any?>,
        changed: Int,
        forceChanged: Int,
    ) : super(2) {
        kind = 1
        param1 = position
        param2 = dismissAction
        param3 = properties
        param4 = content
        this.changed = changed
        this.forceChanged = forceChanged
    }

    constructor(
        chart: Chart,
        modelProducer: ChartModelProducer,
        modifier: x1.o_2,
        scrollState: ChartScrollState,
        zoomState: ChartZoomState,
        layoutValue: y0.d1_2,
        job: mi.x_2,
        content: ComposableLambda,
        changed: Int,
        forceChanged: Int,
    ) : super(2) {
        kind = 0
        param1 = chart
        param2 = modelProducer
        param3 = modifier
        param4 = content
        this.changed = changed
        this.forceChanged = forceChanged
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // The second argument is cast to Number only so that a wrong type fails with
                // ClassCastException; its value is not used. The stored changed flags get their
                // low bit set before updateChangedFlags, and forceChanged also goes through
                // updateChangedFlags.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ScreenComposables.ChartHost(
                    param1 as Chart,
                    param2 as ChartModelProducer,
                    param3 as x1.o_2,
                    composer,
                    updateChangedFlags(changed or 1),
                    updateChangedFlags(forceChanged)
                )
                Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Unlike the chart host branch, forceChanged is passed here as stored, without
                // updateChangedFlags.
                r3.j.a(
                    param1 as r3.v_2,
                    param2 as bi.a_2,
                    param3 as r3.w_2,
                    param4 as Function2<Any?, Any?, Any?>,
                    composer,
                    updateChangedFlags(changed or 1),
                    forceChanged
                )
                Unit
            }
        }
    }
}
