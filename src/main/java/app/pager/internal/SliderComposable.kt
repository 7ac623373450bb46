/*
 * Restarts one of two slider composables with the same stored arguments each time it is invoked.
 * The constructor used fixes the kind. The one taking state first sets kind 1 and routes to
 * StringResources.Slider; the one taking trackLayout first sets kind 0 and routes to Pager. Both
 * constructors store the same twelve values, only in a different parameter order. invoke then
 * adjusts the two stored change masks and passes everything to the chosen target in one fixed
 * argument order.
 */
package app.pager.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fling.FlingHandler
import functions.ContentFunction4
import layout.ContentPadding
import pagerlayout.Pager
import resources.StringResources
import scrolling.ScrollConnection
import ui.AlignmentVertical
import ui.Modifier

class SliderComposable : (Composer, Int) -> Unit {
    val kind: Int
    val state: SliderState

    val trackLayout: Modifier
    val colors: ContentPadding
    val interactionSource: AuthMethod
    val thumbSize: Float
    val dragHandler: AlignmentVertical
    val modifier: FlingHandler
    val enabled: Boolean
    val steps: ScrollConnection
    val onValueChange: ContentFunction4
    /**
     * Change masks captured from the caller; invoke reworks them on every call rather than storing
     * the result.
     */
    val flagsChanged: Int
    val flagsChanged2: Int

    constructor(
        state: SliderState,
        trackLayout: Modifier,
        colors: ContentPadding,
        interactionSource: AuthMethod,
        thumbSize: Float,
        dragHandler: AlignmentVertical,
        modifier: FlingHandler,
        enabled: Boolean,
        steps: ScrollConnection,
        onValueChange: ContentFunction4,
        flagsChanged: Int,
        flagsChanged2: Int,
    ) {
        kind = 1
        this.state = state
        this.trackLayout = trackLayout
        this.colors = colors
        this.interactionSource = interactionSource
        this.thumbSize = thumbSize
        this.dragHandler = dragHandler
        this.modifier = modifier
        this.enabled = enabled
        this.steps = steps
        this.onValueChange = onValueChange
        this.flagsChanged = flagsChanged
        this.flagsChanged2 = flagsChanged2
    }

    constructor(
        trackLayout: Modifier,
        state: SliderState,
        colors: ContentPadding,
        modifier: FlingHandler,
        enabled: Boolean,
        thumbSize: Float,
        interactionSource: AuthMethod,
        steps: ScrollConnection,
        dragHandler: AlignmentVertical,
        onValueChange: ContentFunction4,
        flagsChanged: Int,
        flagsChanged2: Int,
    ) {
        kind = 0
        this.trackLayout = trackLayout
        this.state = state
        this.colors = colors
        this.modifier = modifier
        this.enabled = enabled
        this.thumbSize = thumbSize
        this.interactionSource = interactionSource
        this.steps = steps
        this.dragHandler = dragHandler
        this.onValueChange = onValueChange
        this.flagsChanged = flagsChanged
        this.flagsChanged2 = flagsChanged2
    }

    /**
     * The flags argument is not read, so every call works from the values captured at
     * construction.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of the first mask is set before updateChangedFlags, while the second mask passes
        // through unchanged.
        val changed = updateChangedFlags(flagsChanged or 1)
        val changed2 = updateChangedFlags(flagsChanged2)
        when (kind) {
            // Both branches take identical arguments, so adding a field means updating both calls
            // and both constructors.
            0 -> Pager(thumbSize, changed, changed2, composer, modifier, onValueChange, colors, interactionSource, state, steps, dragHandler, trackLayout, enabled)
            else -> StringResources.Slider(thumbSize, changed, changed2, composer, modifier, onValueChange, colors, interactionSource, state, steps, dragHandler, trackLayout, enabled)
        }
    }
}
