/*
 * Captures the label, score and change flags at construction and replays them into
 * DiagnosticUiHelpers.ScoreLabel on each invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.certification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui5.DiagnosticUiHelpers

// Restart lambda that recomposes the score label with its captured arguments
internal class ComposableLabel(
    private val label: String,
    private val score: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit of changed before passing the flags through updateChangedFlags.
        DiagnosticUiHelpers.ScoreLabel(
            label,
            score,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
