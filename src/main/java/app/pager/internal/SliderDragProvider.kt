/*
 * Adapts a FlingHandler to the FlingSource interface. Flings are forwarded to it, and the numeric
 * result is returned as a Float.
 */
package app.pager.internal

import app.vehicle.AdminStats
import app.vehicle.FlingSource
import app.vehicle.OnboardingStep
import fling.FlingHandler

class SliderDragProvider(state: FlingHandler, sliderState: SliderState) : FlingSource {
    val dragState = state
    val state = sliderState

    /**
     * The callback object is built from this provider and the constant 13. A non-Number result
     * would fail the cast.
     */
    override suspend fun fling(offset: OnboardingStep, velocity: Float): Float =
        (dragState.fling(offset, velocity, AdminStats(this, 13)) as Number).toFloat()
}
