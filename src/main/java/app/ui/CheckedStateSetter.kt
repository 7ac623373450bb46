package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Enregistre la valeur cochée sous [key] dans [map]. */
class CheckedStateSetter(
    private val kind: Int,
    private val map: SnapshotStateMap<String, Boolean>, private val key: String
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Both branches store the same value, so kind never changes the outcome.
        when (kind) {
            0 -> map[key] = value
            else -> map[key] = value
        }
    }
}
