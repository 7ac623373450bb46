/*
 * Holds the inputs for one of two composable bodies and draws one of them when invoked with a
 * receiver of type r2_2, a Composer and an Int of change flags. The second constructor (kind 0)
 * stores MutableState holders and the first (kind 1) stores plain strings and callbacks in the
 * same fields, so a field's runtime type depends on which constructor built the object, and invoke
 * casts it back by kind. Each branch skips when the flags and composer allow. Otherwise it calls
 * g5.a, remembers a dismiss callback, and passes that callback and a composable lambda over items
 * to the receiver's a method.
 */
package app.vehicle2

import app.screens.ComposableTextLambda
import app.ui.MappingFunction
import app.ui.ScreenLambda
import app.ui.ToggleContentRenderer
import app.maintenance.catalog.StateSetterLambda
import app.screens.NavigationCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import u1.g5
import u1.r2_2

/**
 * Content of an ExposedDropdownMenuBox: a text field anchored to the box, followed by the dropdown menu.
 * [kind] selects which of the two variants is drawn.
 */
class DropdownMenuContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Is 0 for the MutableState variant and 1 for the plain-value variant; invoke sends any value
     * other than 0 to the plain-value branch.
     */
    val kind: Int
    /**
     * Holds a String for kind 1 and a MutableState<String?> for kind 0, whose current value invoke
     * reads on each run.
     */
    val text: Any
    val expanded: Boolean
    val enabled: Boolean
    /**
     * Holds the Function1<Boolean, Unit> expanded-change callback for kind 1, and a MutableState
     * for kind 0 that is shared with the remembered and item lambdas.
     */
    val onSelect: Any
    /**
     * Holds the placeholder String for kind 1, and for kind 0 the MutableState that the remembered
     * dismiss lambda also captures.
     */
    val selection: Any
    val items: List<*>
    /**
     * Holds the Function1<String, Unit> pick callback for kind 1 and a MutableState for kind 0; a
     * mismatched type fails with ClassCastException in invoke.
     */
    val onPick: Any

    /**
     * Builds kind 1, storing onExpandedChange in onSelect and placeholder in selection.
     */
    constructor(
        selectedValue: String,
        expanded: Boolean,
        enabled: Boolean,
        onExpandedChange: Function1<Boolean, Unit>,
        placeholder: String,
        items: List<*>,
        onOptionSelected: Function1<String, Unit>
    ) {
        this.kind = 1
        this.text = selectedValue
        this.expanded = expanded
        this.enabled = enabled
        this.onSelect = onExpandedChange
        this.selection = placeholder
        this.items = items
        this.onPick = onOptionSelected
    }

    /**
     * Builds kind 0, where every reference field except items is a MutableState.
     */
    constructor(
        expanded: Boolean,
        enabled: Boolean,
        text: MutableState<String?>,
        onSelect: MutableState<*>,
        selection: MutableState<*>,
        onPick: MutableState<*>,
        items: List<*>
    ) {
        this.kind = 0
        this.expanded = expanded
        this.enabled = enabled
        this.text = text
        this.onSelect = onSelect
        this.selection = selection
        this.onPick = onPick
        this.items = items
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val itemValue = this.selection as MutableState<*>
                val state = this.text as MutableState<String?>
                val current = p1 as r2_2
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // If the caller left the first argument's change bits (mask 0xe) unset, the branch
                // records 4 when the composer sees the receiver as changed and 2 when it does not.
                // For example, changedFlags 0 with an unchanged receiver gives flags 2.
                val flags = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (composer.changed(current)) 4 else 2)
                } else {
                    changedFlags
                }
                // The body is skipped only when the masked flags equal 18 and the composer is
                // skipping. With flags 2 the masked value is 2, so the body runs.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val currentValue = state.value as String?
                    val modifier = current.b(Modifier.fillMaxWidth())
                    composer.startReplaceGroup(1400161760)
                    val expandedChanged = composer.changed(this.expanded)
                    val optionLabel = this.onSelect as MutableState<*>
                    var rememberedChange = composer.rememberedValue()
                    // MenuItemLambda is rebuilt only on the first composition or when expanded
                    // changes, so later compositions reuse the same instance.
                    if (expandedChanged || rememberedChange === Composer.Empty) {
                        val valueChange = MenuItemLambda(
                            this.expanded,
                            state,
                            optionLabel,
                            itemValue,
                            this.onPick as MutableState<*>
                        )
                        composer.updateRememberedValue(valueChange)
                        rememberedChange = valueChange
                    }
                    val disabled = rememberedChange as Function1<*, *>
                    composer.endReplaceGroup()
                    val optionsValue = DropdownLambdaHolder.label
                    val optionKey = DropdownLambdaHolder.placeholder
                    val itemValueLambda = rememberComposableLambda(
                        -562984875, true, ToggleContentRenderer(this.enabled, 3), composer, 54
                    )
                    g5.a(
                        currentValue, disabled, modifier, this.expanded, false, null, optionsValue, optionKey, null,
                        itemValueLambda, null, null, null, false, null, null, null, false, 0, 0, null, null, null,
                        composer, 819462144, 0, 0, 8387888
                    )
                    composer.startReplaceGroup(1400191945)
                    var rememberedDismiss = composer.rememberedValue()
                    // The dismiss lambda is remembered with no key, so it is created once and
                    // keeps capturing the first selection state it was given.
                    if (rememberedDismiss === Composer.Empty) {
                        rememberedDismiss = StateSetterLambda(itemValue, 27)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val label = rememberedDismiss as Function0<*>
                    composer.endReplaceGroup()
                    // The item lambda receives the same state holders as MenuItemLambda, so both
                    // read and write shared state.
                    val expandedLambda = rememberComposableLambda(
                        -164914245,
                        true,
                        MenuItemsContent(this.items, state, optionLabel, itemValue, this.onPick as MutableState<*>, 0),
                        composer,
                        54
                    )
                    // The first argument's change bits are shifted by 15 into the 0x70000 range.
                    // For example, flags 4 gives 0x20000, so the final value is 0x26030.
                    current.a(
                        this.enabled, label, null, null, expandedLambda, composer,
                        0x6030 or ((flags shl 15) and 0x70000)
                    )
                }
            }
            else -> {
                val value = p1 as r2_2
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                val expanded = this.onSelect as Function1<Boolean, Unit>
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (composer.changed(value)) 4 else 2)
                }
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch the modifier comes from the receiver's b applied to a bare
                    // Modifier, with fillMaxWidth(1.0f) added afterwards.
                    val consumedPixels = value.b(Modifier).fillMaxWidth(1.0f)
                    val label = this.text as String
                    val handler = MappingFunction(24)
                    val modifier = this.selection as String
                    val leadingIcon = rememberComposableLambda(
                        -421275094, true, ComposableTextLambda(modifier, 14), composer, 54
                    )
                    val trailingIcon = rememberComposableLambda(
                        1700277229, true, ToggleContentRenderer(this.enabled, 4), composer, 54
                    )
                    g5.a(
                        label, handler, consumedPixels, this.expanded, true, null, leadingIcon, null, null,
                        trailingIcon, null, null, null, false, null, null, null, false, 0, 0, null, null, null,
                        composer, 806903856, 0, 0, 8388000
                    )
                    // The menu only opens when both enabled and expanded are true, whereas kind 0
                    // passes enabled alone.
                    val menuExpanded = this.enabled && this.expanded
                    composer.startReplaceGroup(1916344954)
                    val callbackChanged = composer.changed(expanded)
                    var rememberedDismiss = composer.rememberedValue()
                    // The dismiss callback is rebuilt whenever the expanded-change callback
                    // instance changes, so it always wraps the current one.
                    if (callbackChanged || rememberedDismiss === Composer.Empty) {
                        rememberedDismiss = NavigationCallback(4, expanded)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val mappingFunction = rememberedDismiss as Function0<*>
                    composer.endReplaceGroup()
                    // The item lambda gets the items, the pick callback and the expanded-change
                    // callback.
                    value.a(
                        menuExpanded,
                        mappingFunction,
                        null,
                        null,
                        rememberComposableLambda(
                            725384147,
                            true,
                            ScreenLambda(this.items, this.onPick as Function1<String, Unit>, expanded, 17),
                            composer,
                            54
                        ),
                        composer,
                        0x6000 or ((flags shl 15) and 0x70000)
                    )
                }
            }
        }
        // Both branches only draw, and invoke returns Unit whichever path ran.
        return Unit
    }
}
