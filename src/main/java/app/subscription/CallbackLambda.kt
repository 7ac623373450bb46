package app.subscription

import androidx.compose.runtime.Composer
import app.buying.BuyingAssistantHeader
import app.buying.UpgradeToPremiumLink
import app.helpers.AppHelpers
import app.maintenance3.NoVehicleContent
import app.transition.InfoNotice
import u1.runComposable

/**
 * One class serves several composables: kind selects which one, and any value outside 0 to 6 falls
 * back to InfoNotice.
 */
class CallbackLambda(private val callback: () -> Unit, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {

    /**
     * p2 and the stored changed flags are not needed: the composables take no flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The targets are the app's one-callback composables under their written names.
        runComposable(p1) {
            when (kind) {
                0 -> AppHelpers.ActivationCodeCard(callback)
                1 -> UpgradeToPremiumLink(callback)
                2 -> BuyingAssistantHeader(callback)
                3 -> AppHelpers.ActionNoticeCard(callback)
                4 -> AppHelpers.VehicleShortcutCard(callback)
                5 -> AppHelpers.HomeInfoNotice(callback)
                6 -> NoVehicleContent(callback)
                else -> InfoNotice(callback)
            }
        }
    }
}
