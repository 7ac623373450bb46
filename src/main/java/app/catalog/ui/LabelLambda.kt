/*
 * Restart lambda that re-invokes StringResources.AmountLabel with the captured label and amount,
 * forwarding the captured changed flags with bit 0 set and ignoring the caller's changedArg.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.StringResources

class LabelLambda(
    val label: String,
    val amount: Long,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedArg: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        StringResources.AmountLabel(label, amount, composer, updateChangedFlags)
    }
}
