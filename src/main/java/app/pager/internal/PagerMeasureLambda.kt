/*
 * Measures one pager page from its index, for use as a one-argument function. Every mode makes the
 * same call. The page is measured horizontally, using the default horizontal alignment and the
 * stored vertical alignment, constraints, offset and available size. The layout direction is read
 * from the subcompose scope each time the function is invoked.
 */
package app.pager.internal

import alignment.Alignments
import alignment.VerticalAlignment
import gestures.Orientation
import kotlin.jvm.internal.Lambda
import lazylayout.LayoutMeasureScope
import measure.PagerMeasurement

class PagerMeasureLambda(
    @JvmField val measureScope: LayoutMeasureScope,
    @JvmField val childConstraints: Long,
    @JvmField val itemProvider: PagerLazyLayoutItemProvider,
    @JvmField val pageOffset: Long,
    @JvmField val verticalAlignment: VerticalAlignment,
    @JvmField val pageAvailableSize: Int,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(any: Any?): Any? {
        when (mode) {
            0 -> {
                // The argument must be a Number, and any numeric type is narrowed to Int, so 3L
                // and 3.0 both measure page 3.
                val index = (any as Number).toInt()
                val horizontalAlignment = Alignments.DEFAULT_HORIZONTAL
                val scope = measureScope
                val layoutDirection = scope.subcomposeScope.layoutDirection
                val availableSize = pageAvailableSize
                return PagerMeasurement.getAndMeasure(
                    scope, index, childConstraints, itemProvider, pageOffset, Orientation.Horizontal,
                    horizontalAlignment, verticalAlignment, layoutDirection, false, availableSize
                )
            }
            else -> {
                val index = (any as Number).toInt()
                val horizontalAlignment = Alignments.DEFAULT_HORIZONTAL
                val scope = measureScope
                val layoutDirection = scope.subcomposeScope.layoutDirection
                val availableSize = pageAvailableSize
                return PagerMeasurement.getAndMeasure(
                    scope, index, childConstraints, itemProvider, pageOffset, Orientation.Horizontal,
                    horizontalAlignment, verticalAlignment, layoutDirection, false, availableSize
                )
            }
        }
    }
}
