/*
 * Shows a quote assessment as a title row with the worst verdict's badge, the formatted FCFA
 * total, the overcharge only when it is above zero, and a muted line counting assessed and
 * unreferenced items.
 */
package app.pricing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.quote.QuoteAssessment
import app.theme.ColorPalette

/** Bilan du devis : verdict le plus grave, total, surcoût estimé et lignes évaluées. */
@Composable
fun AssessmentSummaryContent(summary: QuoteAssessment) {
    // SpaceBetween puts the title at the start and the verdict badge at the end of the full-width
    // row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text("Bilan du devis", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        PriceLabel(summary.worstVerdict)
    }
    Text("Total : ${numberFormat.format(summary.totalFcfa)} FCFA", fontSize = 14.sp)
    // Le surcoût ne s'affiche que s'il est positif.
    if (summary.totalOverchargeFcfa > 0L) {
        // An overcharge of 0 hides this line, while any positive value, even 1, shows it in
        // expensiveColor.
        Text("Surco\u00fbt estim\u00e9 : ${numberFormat.format(summary.totalOverchargeFcfa)} FCFA", color = expensiveColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
    Text("${summary.assessedCount} ligne(s) \u00e9valu\u00e9e(s), ${summary.unknownCount} sans r\u00e9f\u00e9rence", color = ColorPalette.mutedText, fontSize = 12.sp)
}
