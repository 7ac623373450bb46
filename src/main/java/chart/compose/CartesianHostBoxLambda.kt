/*
 * Composable body for a box scope that draws the chart when a model is present and otherwise runs
 * the supplied placeholder content. The constructor captures the chart, scroll and zoom states,
 * fallback model and store. On each recomposition invoke only reads these values and routes them
 * to ScreenComposables.ChartHostContent, so none of them is changed after construction.
 */
package chart.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import core.Chart
import kotlin.jvm.internal.Lambda
import model.ChartModel
import model.ChartStore

class CartesianHostBoxLambda(
    model: ChartModel?,
    chartState: Chart,
    scrollState: ChartScrollState,
    zoomState: ChartZoomState,
    fallbackModel: ChartModel?,
    layoutConfig: ChartStore,
    content: ComposableLambda,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    val model: ChartModel? = model

    val chartState: Chart = chartState

    val scrollState: ChartScrollState = scrollState

    val zoomState: ChartZoomState = zoomState

    val fallbackModel: ChartModel? = fallbackModel

    val layoutConfig: ChartStore = layoutConfig

    val content: Function3<Any?, Composer, Int, Any?> = content

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = p1 as d1.r_2
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When the first argument's flag bits are all zero, its change state is unknown, so the
        // composer is asked about the box scope and ORs in 4 if it changed or 2 if not.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.changed(boxScope)) 4 else 2
        }
        // The whole body is skipped only when the masked flags equal 18 and the composer reports
        // it may skip; otherwise one of the two branches runs in full.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1647603116,
                    changed,
                    -1,
                    "com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost.<anonymous> (CartesianChartHost.kt:108)"
                )
            }
            val model = model
            if (model != null) {
                // Each branch sits in its own replaceable group with a distinct key, so switching
                // between a null and a non-null model swaps the group instead of reusing its
                // slots.
                composer.startReplaceableGroup(-546536884)
                val store = layoutConfig
                ScreenComposables.ChartHostContent(
                    chartState,
                    model,
                    scrollState,
                    zoomState,
                    fallbackModel,
                    store,
                    composer,
                    153391688
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-546102140)
                // The placeholder gets the box scope and only the first argument's bits of the
                // flags.
                content.invoke(boxScope, composer, changed and 0xe)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
