package app.maintenance.catalog

import androidx.compose.runtime.MutableState
import app.admin.AdminScreensKt
import app.onboarding.ZoneScreens
import app.vehicle2.AddVehicleScreenKt

/**
 * Writes a fixed value, chosen by kind, into the shared state. Readers must expect true, false,
 * null or a mode string, depending on which kinds reach that state.
 */
internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        // Kinds above 28 or below 0 fall to the last branch and set true.
        return when (this.kind) {
            0 -> run { val tracker = AppCoroutines.analyticsTracker; state.value = true }
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = false
            6 -> state.value = null
            // Kinds 7 and 8 store the mode strings "manual" and "auto" rather than a Boolean.
            7 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = "manual" }
            8 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = "auto" }
            9 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = true }
            10 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = false }
            11 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = null }
            12 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = true }
            13 -> run { val defaultInt = AdminScreensKt.defaultInt; state.value = false }
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = true
            // Flips the current value. This throws if the value is null or not a Boolean, so the
            // state must hold one before this kind runs.
            19 -> state.value = (state.value as Boolean).not()
            20 -> state.value = false
            21 -> state.value = false
            22 -> run { val defaultIndex = ZoneScreens.DEFAULT_INDEX; state.value = false }
            23 -> state.value = false
            24 -> run { val noFlags = AddVehicleScreenKt.noFlags; state.value = true }
            25 -> state.value = false
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = true
        }
    }
}
