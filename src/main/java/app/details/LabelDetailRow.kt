/*
 * Draws a LabeledValue row for callers that hold a Composer and change flags instead of composing
 * it directly.
 */
package app.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.vehicle.intelligence.IntelligenceScreens.LabeledValue

/** Ligne « libellé : détail » (forme appelée avec un Composer explicite). */
fun LabelDetailRow(label: String, value: String, composer: Composer, changed: Int) {
    val call: @Composable () -> Unit = { LabeledValue(label, value) }
    // The cast works because the Compose compiler gives a composable lambda extra Composer and Int
    // parameters, and `changed and 1` keeps only bit 0 of the caller's flags, so 7 becomes 1.
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit)(composer, changed and 1)
}
