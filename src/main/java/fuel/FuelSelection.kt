// App-own class missing from the first commit, written from its caller (ComposeContent4 kind 4).
package fuel

import androidx.compose.runtime.MutableState

/** Choix d'un carburant dans le formulaire véhicule : écrit le choix dans son état. */
class FuelSelection(
    private val fuel: MutableState<String>,
    private val fuelLinked: MutableState<*>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        fuel.value = value
    }
}
