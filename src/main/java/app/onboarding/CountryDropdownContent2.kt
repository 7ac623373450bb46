/*
 * Composes the country picker in two modes, fixed by which secondary constructor built the
 * instance. Mode 1 runs in a scope cast to `r2_2`. There it emits a field showing
 * `selectedCountry`'s value with a remembered selection handler, then a menu shown while
 * `expanded.value` is true and `countries` is non-empty. The menu's content is a mode 0 instance
 * built from the same objects. Mode 0 emits one entry per country, each pairing a `ComposeContent`
 * label with a `DeferredAction` that holds `onSelect`, `dropdownState`, `selectedCountry` and
 * `expanded`. Both modes hold the same two `MutableState` objects, so mode 1 reads the state the
 * entries were given.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.maintenance.catalog.StateSetterLambda
import app.location.IsoCountry
import u1.g2_2
import u1.g5
import u1.r2_2
import app.ui.ComposeContent
import app.ui.DeferredAction
import app.ui.PasswordFieldContent

/** Country dropdown: mode 0 draws the menu items, mode 1 the text field and its menu. */
class CountryDropdownContent2 private constructor(
    val mode: Int,
    val onSelect: (IsoCountry) -> Unit,
    val dropdownState: OtherCountryChoice,
    val countries: List<IsoCountry>,
    val selectedCountry: MutableState<String>,
    val expanded: MutableState<Boolean>,
) : (Any, Composer, Int) -> Unit {

    /**
     * The two public constructors differ only in parameter order: `onSelect` first gives mode 1
     * (the field), `countries` first gives mode 0 (the entries).
     */
    constructor(
        onSelect: (IsoCountry) -> Unit,
        dropdownState: OtherCountryChoice,
        countries: List<IsoCountry>,
        selectedCountry: MutableState<String>,
        expanded: MutableState<Boolean>,
    ) : this(
        mode = 1,
        onSelect = onSelect,
        dropdownState = dropdownState,
        countries = countries,
        selectedCountry = selectedCountry,
        expanded = expanded,
    )

    /**
     * This is the mode 0 constructor; mode 1 calls it to build its menu content.
     */
    constructor(
        countries: List<IsoCountry>,
        onSelect: (IsoCountry) -> Unit,
        dropdownState: OtherCountryChoice,
        selectedCountry: MutableState<String>,
        expanded: MutableState<Boolean>,
    ) : this(
        mode = 0,
        onSelect = onSelect,
        dropdownState = dropdownState,
        countries = countries,
        selectedCountry = selectedCountry,
        expanded = expanded,
    )

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Mode 0 skips only when its change flags show nothing changed and the composer is
                // skipping; the check does not look at `countries` itself.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An empty `countries` list emits no entries; mode 1 also hides the menu in
                    // that case.
                    for (country in countries) {
                        g2_2.e(
                            rememberComposableLambda(1875989980, true, ComposeContent(country, 21), composer, 54),
                            DeferredAction(country, onSelect, dropdownState, selectedCountry, expanded, 2),
                            null, null, false, null, null, null, composer, 6, 508
                        )
                    }
                }
            }
            else -> {
                // The scope must be an `r2_2`; any other type throws `ClassCastException` here.
                val boxScope = scope as r2_2
                var changedFlags = changed
                // When the caller passes no change information for the scope, the composer
                // compares it with the last one and records the scope as changed or unchanged in
                // `changedFlags`.
                if ((changedFlags and 0xe) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(boxScope)) 4 else 2)
                }
                if ((changedFlags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading `value` during composition subscribes this scope, so assigning
                    // `selectedCountry` later triggers recomposition of this part.
                    val value = selectedCountry.value
                    val anchorModifier = boxScope.b(androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f))
                    composer.startReplaceGroup(-1892927523)
                    // `or` is used instead of `||` so both `changed` calls always run;
                    // short-circuiting would skip a slot read and misalign the remembered values
                    // that follow.
                    val inputsChanged = composer.changed(onSelect) or composer.changed(dropdownState)
                    var rememberedSelection = composer.rememberedValue()
                    // The handler is rebuilt only on first composition or when `onSelect` or
                    // `dropdownState` changes. A new `selectedCountry` or `expanded` object alone
                    // keeps the old handler and the objects it captured.
                    if (inputsChanged || rememberedSelection == Composer.Empty) {
                        val selectionLambda = VehicleSelectionLambda(onSelect, dropdownState, selectedCountry, expanded, 0)
                        composer.updateRememberedValue(selectionLambda)
                        rememberedSelection = selectionLambda
                    }
                    @Suppress("UNCHECKED_CAST")
                    val handleSelection = rememberedSelection as (String) -> Unit
                    composer.endReplaceGroup()
                    g5.a(
                        value, handleSelection, anchorModifier, false, false, null, ButtonLambdas.buttonLambda, null, null,
                        rememberComposableLambda(648075190, true, PasswordFieldContent(expanded, 9), composer, 54),
                        null, null,
                        rememberComposableLambda(1218341894, true, ComposeContent(dropdownState, 20), composer, 54),
                        false, null, null, null, true, 0, 0, null, null, null, composer,
                        806879232, 12583296, 0, 8252856
                    )
                    // Example: `expanded.value` true with an empty `countries` gives false, so no
                    // menu is shown.
                    val showMenu = expanded.value && countries.isNotEmpty()
                    composer.startReplaceGroup(-1892890668)
                    var rememberedDismiss = composer.rememberedValue()
                    // The dismiss handler has no keys, so it is built once and keeps the first
                    // `expanded` object for as long as this position stays composed.
                    if (rememberedDismiss == Composer.Empty) {
                        rememberedDismiss = StateSetterLambda(expanded, 22)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.endReplaceGroup()
                    // The last argument combines fixed flags with the scope's change bits from
                    // `changedFlags`, shifted left by 15 and masked, so the scope's
                    // changed/unchanged state is passed on.
                    boxScope.a(
                        showMenu, onDismiss, null, null,
                        rememberComposableLambda(
                            732779932, true,
                            CountryDropdownContent2(countries, onSelect, dropdownState, selectedCountry, expanded),
                            composer, 54
                        ),
                        composer, 0x6030 or ((changedFlags shl 15) and 0x70000)
                    )
                }
            }
        }
    }
}
