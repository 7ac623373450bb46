/*
 * Calls BenefitScreens.BenefitStep again with its five stored arguments and the given composer.
 * Before the call, the lowest bit of the stored changed flags is set and the flags pass through
 * updateChangedFlags.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LoginScreenRestarter(
    private val index: Int,
    private val count: Int,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onActivate: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        val changed = updateChangedFlags(changedFlags or 1)
        BenefitScreens.BenefitStep(index, count, enabled, visible, onActivate, composer, changed)
    }
}
