/*
 * Renders one of two card bodies from a ReceivedCertifDetail inside a caller's Column: a suggested
 * price range or a list of priority repairs. The kind given at construction picks the body once
 * per composition. Content is an extension on ColumnScope, so it can only be called from inside a
 * Column's content lambda.
 */
package app.certification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.CriticalSection
import theme.AccentBlue
import theme.BodyTextColor
import util.formatPriceFcfa

/**
 * Holds only the body selector and the detail it reads; it keeps no other state between
 * recompositions.
 */
internal class CertifCardContent(
    private val kind: Int,
    private val summary: ReceivedCertifDetail
) {
    @Composable
    fun ColumnScope.Content() {
        // A kind of 0 selects the price block, and every other value, negatives included, falls
        // through to the repairs list.
        when (kind) {
            0 -> {
                // Suggested price block
                Column(Modifier.padding(14.dp)) {
                    Text("Prix conseillé", fontWeight = FontWeight.d, style = MaterialTheme.typography.k)
                    Spacer(Modifier.height(4.dp))
                    // Both bounds go through formatPriceFcfa and are joined by a dash. Nothing
                    // orders low against high, so they show exactly as stored.
                    Text(
                        "${formatPriceFcfa(summary.suggestedPriceLow)} — ${formatPriceFcfa(summary.suggestedPriceHigh)}",
                        color = AccentBlue,
                        fontWeight = FontWeight.p,
                        style = MaterialTheme.typography.h
                    )
                }
            }

            else -> {
                // Priority repairs
                Column(Modifier.padding(14.dp)) {
                    Text("Réparations prioritaires", fontWeight = FontWeight.d, style = MaterialTheme.typography.k)
                    Spacer(Modifier.height(8.dp))
                    // Draws one row per repair, in list order. An empty list leaves only the
                    // heading and its spacer.
                    for (repair in summary.priorityRepairs) {
                        Row(
                            Modifier.padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The contentDescription is null, so screen readers skip the icon and
                            // read only the repair text beside it.
                            Icon(
                                imageVector = CriticalSection.repairIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = Color(0xFFF57F17)
                            )
                            Spacer(Modifier.width(8.dp))
                            // Each repair is shown through its toString, so the visible text
                            // depends on that type's string form.
                            Text(
                                repair.toString(),
                                color = BodyTextColor,
                                style = MaterialTheme.typography.l
                            )
                        }
                    }
                }
            }
        }
    }
}
