/*
 * Draws LabeledValue for a label and value from code holding an explicit Composer.
 */
package app.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue

/** Ligne « libellé : valeur » (forme appelée avec un Composer explicite). */
fun LabeledValueRow(label: String, value: String, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = { LabeledValue(label, value) }
    // Only the lowest bit of changed is passed on.
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
