/*
 * Builds a Compose screen for reviewing a price quote. It collects the view model's lines, summary
 * and reference parts as state and redraws whenever any of them emits. Each line becomes a card
 * row that gets name suggestions filtered from the reference parts and the summary verdict at the
 * same index, and the row's edit and delete callbacks go back to the view model. Below the rows
 * sit two full-width buttons, the first gated by a saveable flag. A summary card with a WhatsApp
 * action appears only once a summary exists, and PriceLabel turns a verdict into a tinted pill
 * with a French label.
 */
package app.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.buying.ActionDispatcher
import app.nav.NavigateCallback
import app.quote.AssessmentItem
import app.quote.QuoteAssessment
import app.quote.TextNormalizer
import app.theme.ColorPalette
import app.ui.CardContainer
import app.ui.TextActionButton
import app.vehicle.intelligence.TabSelectionAction

@Composable
fun PriceScreen(
    navController: NavigateCallback,
    viewModel: QuoteViewModel = hiltViewModel(),
) {
    val lines by viewModel.lines.collectAsState()
    val assessment by viewModel.summary.collectAsState()
    val referenceParts by viewModel.references.collectAsState()
    val context = LocalContext.current
    // Because it is held by rememberSaveable, the flag survives configuration changes; the same
    // MutableState object is handed to both AddLineButtonAction instances.
    var showRevealWarning = rememberSaveable { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(6.dp))
        CardContainer(Modifier.fillMaxWidth(), PriceScreenSlots.headerContent)
        Spacer(Modifier.height(8.dp))
        lines.forEachIndexed { index, line ->
            val partNames = referenceParts.map { it.name }
            // Up to three reference parts whose normalized name contains the label or every word of it
            val suggestions = if (line.label.trim().length < 3) {
                // Labels shorter than three characters after trimming get no suggestions, and
                // blank labels are among them; the check runs on the raw label, not the normalized
                // query.
                emptyList()
            } else {
                val query = TextNormalizer.normalize(line.label)
                partNames.filter { name ->
                    val candidate = TextNormalizer.normalize(name)
                    // A part matches if the normalized query appears whole, or if each
                    // space-separated word of it appears somewhere in the name: for example, a
                    // query "filtre huile" misses "filtre a huile" on the first test but matches
                    // on the per-word test.
                    candidate.contains(query) || query.split(" ").all { candidate.contains(it) }
                }.take(3)
            }
            // A null unit price is shown as an empty text field, and the quantity callback passes
            // editLine a receiver lambda that returns a copy of the line with only the quantity
            // changed.
            ReviewRow(
                index = index,
                label = line.label,
                quantity = line.quantity,
                priceText = line.unitPriceFcfa?.toString() ?: "",
                isLabor = line.isLabor,
                suggestions = suggestions,
                assessment = assessment?.lines?.getOrNull(index)?.verdict,
                onLabelChange = InputActionHandler(viewModel, index, 0),
                onQuantityChange = { viewModel.editLine(index) { copy(quantity = it) } },
                onPriceChange = InputActionHandler(viewModel, index, 2),
                onDelete = TabSelectionAction(viewModel, index),
            )
            Spacer(Modifier.height(10.dp))
        }
        // With an empty list this button shows even when the flag is false, so there is always a
        // way to add the first line.
        if (showRevealWarning.value || lines.isEmpty()) {
            Button(
                onClick = AddLineButtonAction(viewModel, showRevealWarning, 0),
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                content = PriceScreenSlots.revealButtonContent,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Adds a labour line and sets the flag back to true, which brings the first button back.
        Button(
            onClick = AddLineButtonAction(viewModel, showRevealWarning, 1),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            content = PriceScreenSlots.toggleButtonContent,
        )
        Spacer(Modifier.height(12.dp))
        // The summary card and the WhatsApp action render only when the view model has produced a
        // summary.
        assessment?.let {
            SummaryHeader(it)
            Spacer(Modifier.height(12.dp))

            // The action stays disabled while there are no lines or the total is zero or negative,
            // even though the summary exists.
            TextActionButton(
                "Demander r\u00e9vision / n\u00e9gocier sur WhatsApp",
                onClick = ActionDispatcher(29, viewModel, context),
                enabled = lines.isNotEmpty() && it.totalFcfa > 0,
            )
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
fun SummaryHeader(summary: QuoteAssessment) {
    CardContainer(Modifier.fillMaxWidth()) {
        AssessmentSummaryContent(summary)
    }
}

@Composable
fun ReviewRow(
    index: Int,
    label: String,
    quantity: Int,
    priceText: String,
    isLabor: Boolean,
    suggestions: List<String>,
    assessment: AssessmentItem?,
    onLabelChange: (String) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onPriceChange: (String) -> Unit,
    onDelete: () -> Unit,
) {
    CardContainer(Modifier.fillMaxWidth()) {
        // ReviewRow adds nothing beyond a full-width card and forwards every argument unchanged.
        LoginMode(
            isLabor = isLabor,
            label = label,
            onLabelChange = onLabelChange,
            suggestions = suggestions,
            index = index,
            assessment = assessment,
            onDelete = onDelete,
            quantity = quantity,
            onQuantityChange = onQuantityChange,
            priceText = priceText,
            onPriceChange = onPriceChange,
        )
    }
}

/**
 * A French-locale formatter, which groups thousands with a space and uses a comma for decimals;
 * NumberFormat instances are not synchronized, so this shared one should stay on one thread.
 */
val numberFormat: java.text.NumberFormat = java.text.NumberFormat.getNumberInstance(java.util.Locale.FRANCE)

val okColor = Color(0xFF2E7D32)
val highEndColor = Color(0xFFB8860B)
val expensiveColor = Color(0xFFC62828)

@Composable
fun PriceLabel(assessment: AssessmentItem?) {
    // Because this when is used as an expression over an enum plus null, it must stay exhaustive:
    // a new AssessmentItem constant will not compile until it is mapped here; OVERPRICED and
    // TRES_CHER share the same "Cher" style.
    val (bg, fg, label) = when (assessment) {
        // Each background reuses its foreground's RGB with alpha 0x1A, about 10% opacity, so the
        // pill is a faint tint of the text colour.
        AssessmentItem.OK -> Triple(Color(0x1A2E7D32), okColor, "OK")
        AssessmentItem.HIGH -> Triple(Color(0x1AB8860B), highEndColor, "Fourchette haute")
        AssessmentItem.OVERPRICED, AssessmentItem.TRES_CHER ->
            Triple(Color(0x1AC62828), expensiveColor, "Cher")
        AssessmentItem.UNKNOWN, null ->
            Triple(Color(0x1A8896A8), ColorPalette.mutedText, "Non évalué")
    }
    // clip runs before background, so the rectangular fill is cut to the 20dp rounded corners;
    // padding comes last so the tint extends under the padding around the text.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(bg, RectangleShape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(label, color = fg, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}
