/*
 * Renders one editable line item inside a column: a header row with its one-based line label, an
 * icon chosen from appearance and an icon button, then a single-line title field, an optional list
 * of tappable suggestions, and a row pairing a numeric field with a text field. The instance is
 * itself the composable content, so the caller supplies every value and callback up front and gets
 * each edit back through those callbacks rather than through state held here. The expanded flag
 * both locks the title field and hides the suggestions.
 */
package app.pricing

import ads.ScreenComposables
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import app.vehicle.intelligence.TabSelectionAction
import app.quote.AssessmentItem
import app.ui.ToggleContentRenderer
import graphics.ColorFactory
import input.KeyboardSettings
import layout.Arrangements
import layout.ColumnContentScope
import layout.RowScopeImpl
import material.ActionButton
import material.TextFields
import material.Texts
import shapes.RoundedShapes
import spacing.Spacers
import text.FontWeights
import text.Labels
import theme.ColorPalette
import ui.Alignments
import ui.ModifierCompanion
import units.TextUnits

/**
 * Despite their names, onClick receives title edits and suggestion taps, onDoubleClick receives
 * edits of the number field, and selectedLeadId receives edits of subtitle; placeholder holds the
 * suggestion texts and content is the header button's action.
 */
class LineItemCard(
    val expanded: Boolean,
    val title: String,
    val onClick: PlansSnapshotCallback,
    val placeholder: List<String>,
    val index: Int,
    val appearance: AssessmentItem,
    val content: TabSelectionAction,
    val identityHash: Int,
    val onDoubleClick: PlansSnapshotCallback,
    val subtitle: String,
    val selectedLeadId: PlansSnapshotCallback
) : @Composable (ColumnContentScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnContentScope) {
        // Every child starts from this same base modifier and adds its own sizing, so no element
        // carries over another's padding or weight.
        val modifier = ModifierCompanion.instance
        Row(
            modifier = c_2.e(modifier, 1f),
            horizontalArrangement = Arrangements.headerArrangement,
            verticalAlignment = Alignments.headerRowAlignment
        ) {
            // The label is one-based: index 0 is passed as 1, index 4 as 5.
            Texts.text(
                text = Labels.numbered(index + 1, "Ligne "),
                modifier = RowScopeImpl.instance.weight(modifier, 1f),
                color = ColorPalette.lineLabel,
                fontSize = TextUnits.sp(11),
                fontWeight = FontWeights.label
            )
            AssessmentItemIcon(appearance)
            ActionButton.iconButton(
                onClick = content,
                modifier = c_2.m(modifier, 28f),
                content = LineItemCardLambdas.iconButtonContent
            )
        }
        // Disabled while expanded; its label renderer is also given expanded, so the label is
        // built from the same flag.
        TextFields.textField(
            value = title,
            onValueChange = onClick,
            modifier = c_2.e(modifier, 1f),
            enabled = !expanded,
            label = rememberComposableLambda(345211041, true, ToggleContentRenderer(expanded, 5)),
            singleLine = true,
            shape = RoundedShapes.rounded(12f)
        )
        // Suggestions are only offered while the field is editable.
        if (!expanded && placeholder.isNotEmpty()) {
            Spacers.spacer(c_2.g(modifier, 4f))
            Column(
                modifier = modifier,
                verticalArrangement = Arrangements.spacedBy(4f),
                horizontalAlignment = Alignments.suggestionColumnAlignment
            ) {
                // One clipped, tinted, clickable text per entry, in list order; the empty case is
                // excluded by the condition above, so this column is never shown empty.
                placeholder.forEach { suggestion ->
                    val background = a_2.b(
                        ScreenComposables.clip(modifier, RoundedShapes.rounded(8f)),
                        ColorFactory.color(452946688),
                        ColorFactory.rectangle
                    )
                    // Keyed on both the callback and the text, so the action is rebuilt only when
                    // either changes, and a suggestion that moves within the list still carries
                    // its own text.
                    val onSuggestionClick = remember(onClick, suggestion) {
                        SuggestionClickAction(0, onClick, suggestion)
                    }
                    Texts.text(
                        text = suggestion,
                        modifier = b_2.k(a_2.e(background, false, onSuggestionClick, 7), 10f, 6f),
                        color = ColorPalette.suggestionText,
                        fontSize = TextUnits.sp(12),
                        fontWeight = FontWeights.suggestion
                    )
                }
            }
        }
        // Fixed gap before the bottom row, shown whether or not suggestions appeared.
        Spacers.spacer(c_2.g(modifier, 8f))
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangements.spacedBy(8f),
            verticalAlignment = Alignments.fieldRowAlignment
        ) {
            // The weights 0.32 and 0.68 add to 1, so this field takes about a third of the row and
            // the subtitle field the rest; the number is shown as its decimal text.
            TextFields.textField(
                value = identityHash.toString(),
                onValueChange = onDoubleClick,
                modifier = RowScopeImpl.instance.weight(modifier, 0.32f),
                label = LineItemCardLambdas.numberFieldLabel,
                keyboardOptions = KeyboardSettings(3, 27),
                singleLine = true,
                shape = RoundedShapes.rounded(12f)
            )
            // Same keyboard settings and shape as the number field; unlike the title, neither
            // bottom field is disabled when expanded.
            TextFields.textField(
                value = subtitle,
                onValueChange = selectedLeadId,
                modifier = RowScopeImpl.instance.weight(modifier, 0.68f),
                label = LineItemCardLambdas.textFieldLabel,
                keyboardOptions = KeyboardSettings(3, 27),
                singleLine = true,
                shape = RoundedShapes.rounded(12f)
            )
        }
    }
}
