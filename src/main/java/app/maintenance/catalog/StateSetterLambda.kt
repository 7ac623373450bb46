/*
 * Provides one reusable () -> Unit that writes a fixed value into a single MutableState, where
 * kind picks true, false, null, "manual", "auto", or for kind 19 the negation of the current
 * Boolean.
 */
package app.maintenance.catalog

import androidx.compose.runtime.MutableState

internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        return when (this.kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = false
            6 -> state.value = null
            7 -> state.value = "manual"
            8 -> state.value = "auto"
            9 -> state.value = true
            10 -> state.value = false
            11 -> state.value = null
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = true
            // Kind 19 needs the state to already hold a non-null Boolean; null or any other type
            // throws.
            19 -> state.value = (state.value as Boolean).not()
            20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = false
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = true
        }
    }
}
