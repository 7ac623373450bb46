/*
 * Adapts three composable bodies to a two-argument function that a Composer calls, with kind
 * choosing the body. The content parameter carries the payload that body needs, and flag is passed
 * straight through to it. Each call casts the first argument to the Composer, ignores the second,
 * and runs the body with flags adjusted by updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dtc.DeviceProfile
import app.ui.VehicleScreenActions
import app.ui4.profileInfo

internal class ContentLambda private constructor(
    private val flag: Boolean,
    private val content: Any?,
    private val flags: Int,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * The content must match what invoke casts for the given kind. A wrong type is not caught
     * here; it fails later with a ClassCastException inside invoke.
     */
    constructor(flag: Boolean, content: Function<*>?, flags: Int, kind: Int) : this(flag, content as Any?, flags, kind)

    /**
     * Fixes kind to 2, so invoke treats content as a non-null DeviceProfile; passing null here
     * fails at that cast.
     */
    constructor(flags: Int, content: DeviceProfile?, flag: Boolean) : this(flag, content, flags, 2)

    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
        0 -> {
                // The actions!! inside the body throws if this kind was built with null content.
                val actions = content as VehicleScreenActions?
                val composer = o1 as Composer
                o2 as Int
                // The low bit marks the call as forced, so the body does not skip recomposition.
                val changed = updateChangedFlags(flags or 1)
                (@Composable { AuthScreens.OptionCard(flag, actions!!) } as (Composer, Int) -> Unit)(composer, changed)
            }
        1 -> {
                val onCheckedChange = content as (Boolean) -> Unit
                val composer = o1 as Composer
                o2 as Int
                val changed = updateChangedFlags(flags or 1)
                (@Composable { AcknowledgeWarning(flag, onCheckedChange) } as (Composer, Int) -> Unit)(composer, changed)
            }
        else -> {
                val profile = content as DeviceProfile
                val composer = o1 as Composer
                o2 as Int
                val changed = updateChangedFlags(flags or 1)
                (@Composable { profileInfo(profile, flag, Modifier) } as (Composer, Int) -> Unit)(composer, changed)
            }
        }
    }
}
