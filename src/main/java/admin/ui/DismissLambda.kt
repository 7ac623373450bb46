/*
 * Every kind runs the same steps: set visibility to false, then run action, so kind never changes
 * the behaviour.
 */
package admin.ui

import androidx.compose.runtime.MutableState

/**
 * Repasse l'état [visibility] à faux puis exécute [action].
 */
class DismissLambda(
    private val action: () -> Unit,
    private val visibility: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            // The state is cleared before action runs, so code inside action that reads visibility
            // already sees false.
            visibility.value = false
            action.invoke()
            Unit
        }
        1 -> {
            visibility.value = false
            action.invoke()
            Unit
        }
        else -> {
            visibility.value = false
            action.invoke()
            Unit
        }
    }
}
