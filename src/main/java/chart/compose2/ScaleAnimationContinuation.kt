/*
 * Detects a pinch and reports incremental zoom to updateScale as a centroid and a ratio. After the
 * first down, each pointer event compares the pointers' current spread around their centroid with
 * their previous spread. Reporting starts only once the accumulated zoom passes the touch slop,
 * and from then on moved changes are consumed. The loop ends when any change arrives already
 * consumed or when all pointers are up.
 */
package chart.compose2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

private suspend fun AwaitPointerEventScope.animateScale(
    updateScale: (Offset, Float) -> Unit,
) {
    var scale = 1.0f
    val tolerance = viewConfiguration.touchSlop
    var zoomApplied = false
    awaitFirstDown(requireUnconsumed = false)
    while (true) {
        val layout = awaitPointerEvent(PointerEventPass.Main)
        val items = layout.changes
        if (items.any { it.isConsumed }) break
        val areaWidth = layout.calculateCentroidSize(useCurrent = true)
        val predictedWidth = layout.calculateCentroidSize(useCurrent = false)
        // A zero spread, as with a single pointer, gives a ratio of 1 and avoids dividing by zero;
        // a spread of 120 now against 100 before gives 1.2.
        val ratio = if (areaWidth == 0f || predictedWidth == 0f) 1f else areaWidth / predictedWidth
        if (!zoomApplied) {
            scale *= ratio
            val currentWidth = layout.calculateCentroidSize(useCurrent = false)
            // Zooming starts once the pinch has moved past the touch slop
            if (abs(1 - scale) * currentWidth > tolerance) zoomApplied = true
        }
        if (zoomApplied) {
            val pivot = layout.calculateCentroid(useCurrent = false)
            if (ratio != 1f) updateScale(pivot, ratio)
            for (item in items) {
                // Only pointers that moved are consumed, and stationary ones are left untouched.
                if (item.positionChange() == Offset.Zero) continue
                item.consume()
            }
        }
        if (items.none { it.pressed }) break
    }
}
