/*
 * Emits a press interaction at the given point, optionally after the tap indication delay, and
 * records it in the tracker.
 */
package app.onboarding

import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay
import press.PressTracker

class PressInteractionCoroutine(
    private val delayPressInteraction: () -> Boolean,
    private val pressPoint: Offset,
    private val interactionSource: MutableInteractionSource,
    private val pressTracker: PressTracker,
) {

    suspend fun run() {
        // Waits for the tap indication delay before reporting the press, when requested.
        if (delayPressInteraction()) {
            delay(TapIndicationDelay)
        }
        // If the coroutine is cancelled during the delay, no press is created or emitted.
        val press = PressInteraction.Press(pressPoint)
        interactionSource.emit(press)
        // The same Press object that was emitted is stored, so later readers of the tracker get
        // that exact instance.
        pressTracker.pressInteraction = press
    }
}
