/*
 * Packages a garage card's arguments so the card can be drawn later as a (Composer, Int) function.
 * The kind field picks the target: kind 0 calls ScreenComposables.InfoCard and any other kind
 * calls AppScreens.DialogButton, each with the stored icon, texts, accent color and click handler.
 * The untyped extra field holds the badge for kind 0 and the Modifier otherwise, so kind and extra
 * must be set together, as the two secondary constructors do.
 */
package app.garage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.delegate.ScreenComposables
import app.home.AppScreens
import d2.Color
import h2.ImageVector
import x1.Modifier

/**
 * Re-invokes one of the garage card composables with its captured arguments.
 */
class GarageCardComposable(
    val kind: Int,
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val accentColor: Color,
    val onClick: () -> Unit,
    val extra: Any?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Fixes kind 0, so extra holds the nullable badge.
     */
    constructor(
        title: String,
        subtitle: String,
        icon: ImageVector,
        accentColor: Color,
        badge: String?,
        onClick: () -> Unit,
        changed: Int
    ) : this(0, icon, title, subtitle, accentColor, onClick, badge, changed)

    /**
     * Fixes kind 1, so extra holds the Modifier that invoke casts back.
     */
    constructor(
        icon: ImageVector,
        title: String,
        subtitle: String,
        accentColor: Color,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int
    ) : this(1, icon, title, subtitle, accentColor, onClick, modifier, changed)

    /**
     * The Int argument is ignored; the stored changed value, with bit 1 set, goes through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> ScreenComposables.InfoCard(
                title = title,
                subtitle = subtitle,
                icon = icon,
                accentColor = accentColor,
                badge = extra as String?,
                onClick = onClick,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> AppScreens.DialogButton(
                icon = icon,
                title = title,
                subtitle = subtitle,
                accent = accentColor,
                onClick = onClick,
                modifier = extra as Modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
