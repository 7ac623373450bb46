/*
 * Restart lambda that redraws ActionCard with the captured title, subtitle, color, enabled flag
 * and click handler.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import screens.ActionCard

class TitledActionCard(
    private val title: String,
    private val subtitle: String,
    private val color: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ActionCard(
            title,
            subtitle,
            color,
            enabled,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
