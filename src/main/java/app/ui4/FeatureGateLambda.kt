/*
 * Holds every argument of `ProfileComposables.featureGate` so the call can be replayed later as a
 * two-argument composable lambda taking a `Composer` and an int. `invoke` ignores the int apart
 * from casting it. Both `kind` branches make the identical call, so `kind` does not change the
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.profile.ProfileComposables

class FeatureGateLambda(
    private val locked: Boolean,
    private val planName: String?,
    private val featureDescription: String,
    private val onSeePlans: Function0<Unit>,
    private val subtitle: String?,
    private val content: Function2<Any?, Any?, Any>,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(o1: Any?, o2: Any?): Any {
        val composer = o1 as Composer
        (o2 as Int)
        val description = featureDescription
        val seePlans = onSeePlans
        val gatedContent = content
        // ORs 1 into the stored flags, setting the lowest bit that Compose's changed-flag
        // convention uses to force the call to run. The result then passes through
        // `updateChangedFlags`.
        val changedFlags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> ProfileComposables.featureGate(locked, planName, description, seePlans, subtitle, gatedContent, composer, changedFlags)
            else -> ProfileComposables.featureGate(locked, planName, description, seePlans, subtitle, gatedContent, composer, changedFlags)
        }
        return Unit
    }
}
