/*
 * Holds dropdown arguments and replays them into ChoiceDropdownField when invoked as a (Composer,
 * Int) lambda, so the same call can run again later.
 */
package app.buying

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OptionsDropdownLambda(private val label: String?, private val value: String, private val enabled: Boolean, private val onExpandedChange: (Boolean) -> Unit, private val options: List<String>, private val onOptionSelected: ((String) -> Unit)?, private val readOnly: Boolean, private val changedFlags: Int, private val defaultFlags: Int) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Uses the stored flags with the lowest bit set; the incoming changed value is ignored.
        ChoiceDropdownField(label, value, enabled, onExpandedChange, options, onOptionSelected, readOnly, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
