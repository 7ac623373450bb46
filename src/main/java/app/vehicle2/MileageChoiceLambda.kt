/*
 * Builds three composable bodies around one MutableIntState passed in by the caller. Variant 1
 * reads the question and hint string resources, passes them to ea_2.b around spacers, and gives
 * n6_2.b a variant-0 instance wrapped in composableLambda. Variant 0 emits one n6_2.a call for
 * each fixed choice, marks a choice as selected when the state equals its number, and remembers
 * one click action for each choice. The else branch reads the same state as an index into the list
 * passed as p1.
 */
package app.vehicle2

import app.ui.ClickActionLambda
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import com.nordedex.congo.R
import q8.ThemeColors
import u1.ea_2
import u1.j6_2
import u1.n6_2
import u1.t8_2
import u1.v8_2
import u1.y6_2

/**
 * Composable lambdas for the weekly mileage choice:
 * 0 = segmented buttons, 1 = form section content, 2 = tab indicator.
 */
class MileageChoiceLambda(
    @JvmField val selection: MutableIntState,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = x1.l_2.a
        val selection = this.selection
        when (variant) {
            0 -> {
                val rowScope = p1 as y6_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the low three bits carry no information about rowScope, asks the composer
                // and sets 4 if it changed or 2 if it did not, so the skip test below gets a
                // definite answer.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                // Skips the whole row only when rowScope is marked unchanged and the composer is
                // skipping.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The choices are 100, 250 and 500. selected compares the state to the number,
                    // so a stored 300 leaves all three unselected. index and the count 3 go to
                    // j6_2.c.
                    listOf(Pair(100, "Peu"), Pair(250, "Normal"), Pair(500, "Beaucoup")).forEachIndexed { index, choice ->
                        val selected = selection.intValue == choice.first
                        // Each choice gets its own replaceable group, so its click action sits in
                        // a separate remembered slot. A new ClickActionLambda is built only on
                        // first use or when composer.changed reports a different choice pair.
                        composer.startReplaceGroup(2144036178)
                        val choiceChanged = composer.changed(choice)
                        var onClick = composer.rememberedValue()
                        if (choiceChanged || onClick == Composer.Empty) {
                            onClick = ClickActionLambda(23, choice, selection)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        // Only the rowScope bits, changed and 0xe, are passed down, along with a
                        // label lambda built from ChoiceLabelLambda variant 1.
                        n6_2.a(
                            rowScope, selected, onClickAction, j6_2.c(index, 3, composer), null, false, null, null, null, null,
                            composableLambda(composer, -967018567, true, ChoiceLabelLambda(choice, 1)),
                            composer, changed and 0xe, 6
                        )
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val question = e0.d_2.P(R.string.add_vehicle_weekly_question, 0, composer)
                    // The question and the hint both use ThemeColors.textSecondary with flags
                    // 3456; they differ only in size, 13 against 11.
                    val questionSize = b0.d_2.B(13)
                    val secondary = ThemeColors.textSecondary
                    ea_2.b(question, null, secondary, questionSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0,
                        131058)
                    di.a_2.d(c_2.g(modifier, 8f), composer, 6)
                    n6_2.b(c_2.e(modifier, 1.0f), 0.0f,
                        composableLambda(composer, 1220601638, true, MileageChoiceLambda(selection, 0)), composer, 390)
                    di.a_2.d(c_2.g(modifier, 6f), composer, 6)
                    ea_2.b(e0.d_2.P(R.string.add_vehicle_weekly_hint, 0, composer), null, secondary, b0.d_2.B(11), null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                }
            }
            else -> {
                // selection.intValue must be a valid index into tabPositions; otherwise the list
                // access throws before anything is emitted.
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                val position = tabPositions[selection.intValue] as t8_2
                v8_2.a.a(x1.a_2.b(modifier, d1.n1_2(position, 7)), 0.0f, ThemeColors.accent, composer, 384, 2)
            }
        }
        return Unit
    }
}
