/*
 * When invoked, launches a SliderScrollCoroutine in scope with the slider state and certifStep,
 * and returns without waiting for it.
 */
package app.onboarding

import app.pager.internal.SliderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeLaunchAction(val scope: CoroutineScope, val next: SliderState, val certifStep: Int) : () -> Unit {
    override fun invoke() {
        scope.launch(block = SliderScrollCoroutine(next, certifStep, 0))
    }
}
