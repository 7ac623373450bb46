/*
 * Stores the arguments of one ChipSection.companionChips call, so the Compose runtime can rerun
 * that call as a (Composer, Int) lambda with the same companions, states and callback.
 */
package app.maintenance3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.database.ChipSection

class CompanionToggleLambda(
    @JvmField val companions: List<*>,
    @JvmField val checkedStates: Map<*, *>,
    @JvmField val onToggle: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {

    // Recomposes the companion chips with the captured arguments
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Both values of kind make the same call. The runtime's changedFlags argument is ignored;
        // only the captured changed value is passed on, with bit 1 set, so 4 becomes 5.
        when (kind) {
            0 -> {
                ChipSection.companionChips(
                    companions,
                    checkedStates,
                    onToggle,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                ChipSection.companionChips(
                    companions,
                    checkedStates,
                    onToggle,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
