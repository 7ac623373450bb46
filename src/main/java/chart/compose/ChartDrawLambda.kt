/*
 * Per-frame draw callback that lays the chart out inside the canvas, matches the zoom and scroll
 * limits to the new layout, then draws the layers. Data moves from measuring, where the shared
 * dimensions object is filled, to inset collection, to bounds for the chart and each layer, to
 * zoom scaling, to scroll limits and finally to the drawing visitor. The zoom, scroll and
 * last-model-id holders live across frames, so each limit is written only when its computed value
 * changes. When the chart bounds come out empty, all work after the bounds step is skipped.
 */
package chart.compose

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import ads.Failures
import axis.AxisManager
import core.Chart
import core.ChartDrawContext
import core.HorizontalDimensions
import core.Insetter
import core.MeasureContext
import geometry.Insets
import jobs.ScrollJob
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import layer.ChartLayer
import model.ChartModel
import util.Point
import util.RectExtensions
import util.ValueWrapper

class ChartDrawLambda(
    val bounds: RectF,
    val scaleFactors: HorizontalDimensions,
    val chart: Chart,
    val measureContext: MeasureContext,
    val model: ChartModel,
    val zoomState: ChartZoomState,
    val scrollState: ChartScrollState,
    val scope: mi.b0_2,
    val count: Int,
    val pointState: MutableState<*>,
    idWrapper: ValueWrapper,
    val lastModelId: ValueWrapper,
    val initialModel: ChartModel?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val zero = 0
        val width = drawScope.size.width
        val height = drawScope.size.height
        val canvasBounds = bounds
        RectExtensions.setBounds(canvasBounds, zero, zero, width, height)
        val dimensions = scaleFactors
        // The previous frame multiplied these fields by the zoom in place, so they are reset
        // before the measuring visitor runs over the layers.
        dimensions.spacing = 0f
        dimensions.startPadding = 0f
        dimensions.endPadding = 0f
        val chartBounds = chart.bounds
        val modelId = model.id
        chart.cache.clear()
        val measuringVisitor = chart.measuringVisitor
        val context = measureContext
        measuringVisitor.context = context
        measuringVisitor.dimensions = dimensions
        chart.forEachLayer(model, measuringVisitor)
        val axisManager = chart.axisManager
        axisManager.resetStart()
        axisManager.resetTop()
        axisManager.resetEnd()
        axisManager.resetBottom()
        val insetsCalculator = chart.insetsCalculator
        val optionalInsetters = arrayOf<Insetter?>(null)
        val calculatorAxes = insetsCalculator.axisManager as AxisManager
        val insetters = insetsCalculator.insetters as ArrayList<Insetter>
        // The insets calculator's list and insets are reused across frames, so each is cleared
        // before the insetters are collected again.
        insetters.clear()
        val finalInsets = insetsCalculator.finalInsets as Insets
        finalInsets.clear()
        val tempInsets = insetsCalculator.tempInsets as Insets
        tempInsets.clear()
        calculatorAxes.resetStart()
        calculatorAxes.resetTop()
        calculatorAxes.resetEnd()
        calculatorAxes.resetBottom()
        val presentInsetters = oh.p_2.G0(optionalInsetters)
        val presentCount = presentInsetters.size
        var index = 0
        while (index < presentCount) {
            val item = presentInsetters[index]
            index++
            insetters.add(item as Insetter)
        }
        // Insetter order is the items taken from the one-element array, then the chart's extra
        // insetters, then the chart itself.
        insetters.addAll(chart.extraInsetters)
        insetters.add(chart)
        val insetterCount = insetters.size
        index = 0
        // Every insetter writes into the same tempInsets, which is folded into finalInsets right
        // after each call, before the next insetter overwrites it.
        while (index < insetterCount) {
            val insetter = insetters[index]
            index++
            insetter.getInsets(context, tempInsets, dimensions)
            finalInsets.setIfGreater(tempInsets)
        }
        // Horizontal insets depend on the vertical space left, so they are requested only after
        // top and bottom are known. For example, a 500 px high canvas with top 20 and bottom 40
        // leaves 440.
        val availableHeight = canvasBounds.height() - (finalInsets.top + finalInsets.bottom) - 0f
        val secondCount = insetters.size
        index = 0
        while (index < secondCount) {
            val insetter = insetters[index]
            index++
            insetter.getHorizontalInsets(context, availableHeight, tempInsets)
            finalInsets.setIfGreater(tempInsets)
        }
        val layerBounds = RectF()
        val left = canvasBounds.left
        val isLtr = context.isLtr
        // In left-to-right layouts the start inset is on the left; right-to-left swaps start and
        // end. For example, with canvas left 0, start 48 and end 16, the left edge is 48 in LTR
        // and 16 in RTL.
        layerBounds.left = (if (isLtr) finalInsets.start else finalInsets.end) + left
        val boundsLeft = layerBounds.left
        layerBounds.top = canvasBounds.top + finalInsets.top
        layerBounds.right = canvasBounds.right - (if (isLtr) finalInsets.end else finalInsets.start)
        layerBounds.bottom = canvasBounds.bottom - finalInsets.bottom - 0f
        val boundsTop = layerBounds.top
        val boundsRight = layerBounds.right
        val boundsBottom = layerBounds.bottom
        RectExtensions.setBounds(chartBounds, boundsLeft, boundsTop, boundsRight, boundsBottom)
        for (layer in chart.layers as List<ChartLayer>) {
            RectExtensions.setBounds(layer.bounds, boundsLeft, boundsTop, boundsRight, boundsBottom)
        }
        calculatorAxes.resetStart()
        calculatorAxes.resetTop()
        calculatorAxes.resetEnd()
        calculatorAxes.resetBottom()
        calculatorAxes.resetStart()
        calculatorAxes.resetTop()
        calculatorAxes.resetEnd()
        calculatorAxes.resetBottom()
        // With an empty chart area the frame ends here. No zoom, scroll or drawing work is done,
        // and the extra store is left as is.
        if (!chartBounds.isEmpty) {
            val zoomValue = zoomState.value
            val zoomRange = zoomState.valueRange
            val minZoom = zoomState.minZoom.resolve(context, dimensions, chartBounds)
            val maxZoom = zoomState.maxZoom.resolve(context, dimensions, chartBounds)
            // The range is rebuilt from the resolved min and max on every frame but stored only
            // when it differs. The current zoom is then fed back through updateValue under the new
            // range.
            val range = hi.d_2(minZoom, maxZoom)
            if (range != zoomRange.value as hi.d_2?) {
                zoomRange.value = range
                zoomState.updateValue(zoomValue.floatValue)
            }
            // While zooming is disabled, the zoom is reset to the resolved initial zoom on every
            // frame.
            if (!zoomState.zoomEnabled) {
                zoomState.updateValue(zoomState.initialZoom.resolve(context, dimensions, chartBounds))
            }
            val zoom = zoomValue.floatValue
            // Measured spacing and paddings are scaled by the zoom in place; for example, a
            // spacing of 10 at zoom 1.5 becomes 15.
            val spacing = dimensions.spacing * zoom
            val startPadding = dimensions.startPadding * zoom
            val endPadding = zoom * dimensions.endPadding
            dimensions.spacing = spacing
            dimensions.startPadding = startPadding
            dimensions.endPadding = endPadding
            val maxScroll = scrollState.maxValue
            val scrollValue = scrollState.value
            // This frame's context, dimensions and bounds are handed to the scroll state ahead of
            // the updateValue calls below.
            scrollState.context = context
            scrollState.dimensions = dimensions
            scrollState.bounds = chartBounds
            val boundsWidth = chartBounds.width()
            val multiplier = context.layoutDirectionMultiplier()
            // Scroll room is the zoomed content width minus the visible width, signed by the
            // direction multiplier. With a multiplier of 1, content 1200 and bounds 800 give 400.
            // Content of 600 gives -200, which is out of range in LTR, so the max scroll becomes
            // 0. ceil rounds fractional values up.
            val overflow = (dimensions.getContentWidth(context) + 0f - boundsWidth) * multiplier
            val outOfRange = if (context.isLtr) overflow < 0f else overflow > 0f
            val newMaxScroll = ceil(if (outOfRange) 0f else overflow)
            // The maximum is written only when it changes, and the current scroll is then applied
            // again through updateValue.
            if (newMaxScroll != maxScroll.floatValue) {
                maxScroll.floatValue = newMaxScroll
                scrollState.updateValue(scrollValue.floatValue)
            }
            // The initial scroll is resolved against the new maximum and applied once; the flag
            // keeps later frames from applying it again.
            if (!scrollState.initialScrollApplied) {
                scrollState.updateValue(
                    scrollState.initialScroll.resolve(context, dimensions, chartBounds, maxScroll.floatValue)
                )
                scrollState.initialScrollApplied = true
            }
            val idHolder = lastModelId
            // A ScrollJob goes to mi.d0_2.w only when the model id differs from the last one seen,
            // and the id is then recorded. Each model change therefore triggers it once, not on
            // every frame.
            if (modelId != (idHolder.value as Number).toInt()) {
                val job = ScrollJob(scrollState, model, initialModel, null, 5)
                mi.d0_2.w(scope, null, null, job, 3)
                idHolder.value = modelId
            }
            val canvas = drawScope.drawContext.canvas.nativeCanvas
            val point = pointState.value as Point?
            val scroll = scrollValue.floatValue
            val zoomFactor = zoomState.value.floatValue
            // The zoom is read after the updates above, so a reset or re-applied zoom from this
            // frame is already reflected in drawing.
            val drawContext = ChartDrawContext(context, canvas, count, zoomFactor, dimensions, scroll)
            val decorations = chart.decorations
            val axes = axisManager.axes
            val axesIterator = axes.iterator()
            if (axesIterator.hasNext()) {
                throw Failures.forIterator(axesIterator)
            }
            val decorationsIterator = decorations.iterator()
            if (decorationsIterator.hasNext()) {
                throw Failures.forIterator(decorationsIterator)
            }
            val drawingVisitor = chart.drawingVisitor
            drawingVisitor.drawContext = drawContext
            chart.forEachLayer(model, drawingVisitor)
            val axesAfterIterator = axes.iterator()
            if (axesAfterIterator.hasNext()) {
                throw Failures.forIterator(axesAfterIterator)
            }
            val clipLeft = chartBounds.left
            val clipRight = chartBounds.right
            val canvasHeight = canvas.height.toFloat()
            val saveCount = canvas.save()
            // Clipping is horizontal to the chart area while keeping the full canvas height;
            // restoreToCount returns the canvas to the state saved just before.
            canvas.clipRect(clipLeft, 0f, clipRight, canvasHeight)
            val decorationsAfterIterator = decorations.iterator()
            if (decorationsAfterIterator.hasNext()) {
                throw Failures.forIterator(decorationsAfterIterator)
            }
            canvas.restoreToCount(saveCount)
            for (entry in chart.markersByX.entries) {
                val x = (entry.key as Number).toFloat()
                if (entry.value != null) {
                    throw ClassCastException()
                }
                if (chart.targetsByX[x] as List<*>? != null) {
                    throw NullPointerException()
                }
            }
            // The context's extra store map is cleared at the end of each frame with a non-empty
            // chart area.
            context.extraStore.map.clear()
        }
        return Unit
    }
}
