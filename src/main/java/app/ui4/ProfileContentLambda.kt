/*
 * Replays `UpsellComposables.upsellBanner` for a stored `DeviceProfile` as a two-argument
 * composable lambda. `invoke` casts its second argument to `Int` without using it, and makes the
 * same call in both `kind` branches. The stored flags are sent with the lowest bit set and passed
 * through `updateChangedFlags`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dtc.DeviceProfile
import upsell.UpsellComposables

class ProfileContentLambda(
    private val profile: DeviceProfile,
    private val flags: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(o1: Any?, o2: Any?): Any {
        val composer = o1 as Composer
        (o2 as Int)
        when (kind) {
            0 -> {
                UpsellComposables.upsellBanner(
                    profile,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            else -> {
                UpsellComposables.upsellBanner(
                    profile,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
        }
        return Unit
    }
}
