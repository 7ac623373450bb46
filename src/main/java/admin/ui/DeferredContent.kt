/*
 * Holds up to three untyped argument slots, a boolean and saved change flags, so that one of seven
 * composables can be drawn again when Compose calls this object as a (Composer, Int) function. The
 * secondary constructors fix the slot order and kind for particular screens, and invoke casts each
 * slot back to the type the chosen composable expects. Because the slots are typed Any?, pairing a
 * kind with mismatched values only fails when invoke runs, with a ClassCastException.
 */
package admin.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.activation.PlanCard
import app.activation.PlanOption
import app.buttons.ButtonRowState
import app.critical.CriticalSection
import app.model.PhoneFieldOptions
import app.onboarding.AuthViewModel
import app.phone.PhoneNumberField
import app.profile.SettingsGroup
import app.vin.RowButton
import app.vin.TwoButtonRow

/**
 * Relance de recomposition partagee par plusieurs ecrans ; [kind] choisit l'ecran a recomposer.
 */
class DeferredContent(
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean,
    val tertiary: Any?,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Fixes kind to 4, so invoke calls PlanCard with secondary and tertiary as its two strings and
     * primary as its callback.
     */
    constructor(
        secondary: String,
        tertiary: String,
        flag: Boolean,
        primary: Function0<Unit>,
        changedFlags: Int
    ) : this(primary, secondary, flag, tertiary, changedFlags, 4)

    /**
     * Leaves kind to the caller. The slot order suits PlanOption (kind 5, tertiary a Modifier) and
     * SettingsGroup (any kind outside 0 to 5, tertiary a composable lambda).
     */
    constructor(
        secondary: String,
        flag: Boolean,
        primary: Function0<Unit>,
        tertiary: Any?,
        changedFlags: Int,
        kind: Int
    ) : this(primary, secondary, flag, tertiary, changedFlags, kind)

    /**
     * Fixes kind to 0, the AdminScreen path, keeping both callbacks and the screen state.
     */
    constructor(
        flag: Boolean,
        primary: Function0<Unit>,
        secondary: Function0<Unit>,
        tertiary: AdminScreenState,
        changedFlags: Int
    ) : this(primary, secondary, flag, tertiary, changedFlags, 0)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Each branch passes the stored changedFlags with the lowest bit set, not the changed
        // argument, so the callee is forced to recompose. A kind of 9, for example, falls through
        // to SettingsGroup.
        when(kind) {
            0 ->
                AdminScreen(flag, (primary as Function0<Unit>), (secondary as Function0<Unit>), (tertiary as AdminScreenState), composer, updateChangedFlags(changedFlags or 0b00000001))
            1 ->
                PhoneNumberField((primary as String), (secondary as Function1<String, Unit>), flag, (tertiary as PhoneFieldOptions), composer, updateChangedFlags(changedFlags or 0b00000001))
            2 ->
                CriticalSection((primary as AuthViewModel), (secondary as SnackbarHostState), flag, (tertiary as Function0<Unit>), composer, updateChangedFlags(changedFlags or 0b00000001))
            3 ->
                TwoButtonRow((primary as RowButton), (secondary as RowButton), flag, (tertiary as ButtonRowState), composer, updateChangedFlags(changedFlags or 0b00000001))
            4 ->
                PlanCard((secondary as String), (tertiary as String), flag, (primary as Function0<Unit>), composer, updateChangedFlags(changedFlags or 0b00000001))
            5 ->
                PlanOption((secondary as String), flag, (primary as Function0<Unit>), (tertiary as Modifier), composer, updateChangedFlags(changedFlags or 0b00000001))
            else ->
                SettingsGroup((secondary as String), flag, (primary as Function0<Unit>), (tertiary as Function2<Composer, Int, Unit>), composer, updateChangedFlags(changedFlags or 0b00000001))
        }
    }
}
