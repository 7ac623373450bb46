package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.ClickHelpers
import app.compose.ComposableFunctions
import app.helpers.AppHelpers
import app.maintenance3.MaintenanceFormScreens
import app.transition.AddItemButton

/**
 * One class serves several composables: kind selects which one, and any value outside 0 to 6 falls
 * back to ClickableContent.
 */
class CallbackLambda(private val callback: () -> Unit, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {

    /**
     * p2 is ignored; only the stored changed flags are forwarded, always with the lowest bit set.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> AppHelpers.activationCodeSection(callback, p1, updateChangedFlags(changed or 1))
            1 -> ComposableFunctions.ActionButton(callback, p1, updateChangedFlags(changed or 1))
            2 -> AddItemButton(callback, p1, updateChangedFlags(changed or 1))
            3 -> AppHelpers.cardSection(callback, p1, updateChangedFlags(changed or 1))
            4 -> AppHelpers.navigationSection(callback, p1, updateChangedFlags(changed or 1))
            5 -> AppHelpers.sectionFooter(callback, p1, updateChangedFlags(changed or 1))
            6 -> MaintenanceFormScreens.NoVehicleContent(callback, p1, updateChangedFlags(changed or 1))
            else -> ClickHelpers.ClickableContent(callback, p1, updateChangedFlags(changed or 1))
        }
    }
}
