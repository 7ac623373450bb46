/*
 * Wraps one of two composable calls as a (Composer, Int) lambda. The ModeLabels constructor
 * selects WizardStepButton, and the String constructor selects ComposeScreens.LabeledValue.
 */
package app.buying

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.ModeLabels
import app.ui2.ComposeScreens

class ComposeActionLambda private constructor(private val kind: Int, private val b: Boolean, private val c: Int, private val d: Int, private val e: Any?, private val f: Any?) : (Composer, Int) -> Unit {
    constructor(c: Int, d: Int, e: String, f: String, ee: Boolean) : this(1, ee, c, d, e, f)
    constructor(c: Int, e: ModeLabels, f: () -> Unit, ee: Boolean, d: Int) : this(0, ee, c, d, e, f)
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Passes on the stored flags with the lowest bit set; the changed argument is not
            // read.
            0 -> WizardStepButton(c, e as ModeLabels, f as () -> Unit, b, composer, updateChangedFlags(d or 1))
            else -> ComposeScreens.LabeledValue(e as String, f as String, b, composer, updateChangedFlags(c or 1), d)
        }
    }
}
