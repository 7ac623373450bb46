// App-own class missing from the first commit, written from its caller (ComposeContent4 kind 4).
package gearbox

import androidx.compose.runtime.MutableState

/** Bouton « je ne sais pas » sous la boîte de vitesses : efface le choix. */
class GearboxAction(
    private val gearbox: MutableState<*>,
    private val gearboxLinked: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (gearbox as MutableState<String?>).value = null
    }
}
