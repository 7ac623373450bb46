/*
 * Stores two values and two integers so a composable can be called again later with the same
 * arguments. kind chooses which of five composables runs and how the stored values are cast back.
 * The three secondary constructors differ only in parameter order and types; all of them fill the
 * same five fields. The file-level Suppress covers updateChangedFlags and the unchecked casts in
 * invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.buying.ui.AssessmentComposables
import app.critical.CriticalSection
import app.delegate.ScreenComposables
import app.maintenance.MaintenancePrediction
import app.nav.FormFillHandler
import app.onboarding.VehicleSelectionLambda
import app.transition.ContentCard
import app.transition.ProgressBar

// Recomposes one of several composables; kind selects the composable and how the captured values are passed.
class ServiceContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val key: Int,
    @JvmField val changedFlags: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Fixes kind to 0, so its typed parameters guarantee the casts in branch 0 succeed.
     */
    constructor(first: RetryClickAction, key: Int, second: ExternalLinkAction, changedFlags: Int) : this(
        0,
        key,
        changedFlags,
        first,
        second
    )

    /**
     * Takes the kind from the caller, so a kind that does not match the values fails only at
     * invoke time, with a ClassCastException.
     */
    constructor(key: Int, first: Any?, second: Function1<*, *>, changedFlags: Int, kind: Int) : this(
        kind,
        key,
        changedFlags,
        first,
        second
    )

    constructor(first: Any?, second: Any?, key: Int, changedFlags: Int, kind: Int) : this(
        kind,
        key,
        changedFlags,
        first,
        second
    )

    /**
     * The flags argument is not passed on; each callee instead gets stored integers with bit 0
     * set, after they go through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (this.kind) {
            0 -> {
                ScreenComposables.EmptyServicesState(
                    first as RetryClickAction,
                    key,
                    second as ExternalLinkAction,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return
            }

            1 -> {
                AssessmentComposables.showNumberInput(
                    key,
                    first as () -> Unit,
                    second as VehicleSelectionLambda,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return
            }

            2 -> {
                // In kinds 2 and 3 the roles swap: the key field supplies the change word, and
                // changedFlags goes unmodified as the last argument.
                ProgressBar(
                    first as Float?,
                    second as Modifier,
                    composer,
                    updateChangedFlags(key or 1),
                    changedFlags
                )
                return
            }

            3 -> {
                ContentCard(
                    first as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(key or 1),
                    changedFlags
                )
                return
            }

            else -> {
                // Handles kind 4 and any kind above 4.
                CriticalSection.showPrediction(
                    key,
                    first as MaintenancePrediction,
                    second as FormFillHandler,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return
            }
        }
    }

}
