/*
 * Passes a new expanded value to target, but only when enabled is true. Kinds 0 and 1 write it
 * into target as a MutableState<Boolean>. Any other kind calls target as a (Boolean) -> Unit. If
 * target is not of the type its kind expects, the cast throws.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState

class ExpandedChangeHandler(
    val enabled: Boolean,
    val target: Any,
    val kind: Int
) : Function1<Boolean, Unit> {

    override fun invoke(expanded: Boolean) {
        when (kind) {
            0 -> { // modelExpanded
                if (enabled) (target as MutableState<Boolean>).value = expanded
            }
            1 -> { // yearExpanded
                if (enabled) (target as MutableState<Boolean>).value = expanded
            }
            else -> { // onExpandedChange
                if (enabled) (target as Function1<Boolean, Unit>)(expanded)
            }
        }
    }
}
