/*
 * Renders one of three admin panels from an untyped item list, with index choosing both how items
 * are cast and which layout is drawn. Index 0 draws a vertical list of knowledge entries, each
 * with a title row, a source line and a confidence bar. Index 1 and every other index turn their
 * rows into string cells and pass them, with localized headers, to BrandList. The class is called
 * like a composable function, so each invoke reads string resources and builds its UI during
 * composition.
 */
package admin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import kotlin.math.roundToInt

class AdminTableContent(
    val items: List<Any>,
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // The unchecked cast succeeds for any list, so an element of another type raises
                // ClassCastException only when its fields are first read inside the loop.
                @Suppress("UNCHECKED_CAST")
                val rows = items as List<KnowledgeEntry>
                // An empty list shows a single localized message instead of an empty column.
                if (rows.isEmpty()) {
                    Text(
                        text = stringResource(R.string.admin_no_data_available),
                        color = labelColor,
                        fontSize = 13.sp,
                    )
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                        // Each entry's confidence is normalized before drawing: 87 becomes 0.87,
                        // 0.92 is kept, exactly 1 stays a full bar, and 1.5 counts as a percentage
                        // and becomes 0.015.
                        for (entry in rows) {
                            // Confidence may come as a percentage; normalize it to 0..1.
                            val confidence = entry.confidence.let { if (it > 1f) it / 100f else it }

                            Column(modifier = Modifier.fillMaxWidth()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The title is the code, a dash, and the description, or the
                                    // localized not-available text when the description is blank.
                                    Text(
                                        text = "${entry.code} - ${entry.description.ifBlank { stringResource(R.string.admin_na) }}",
                                        color = titleColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                    // The label rounds the normalized value, so 0.874 shows as
                                    // 87%; unlike percent below, it is not clamped to 0..100.
                                    Text(
                                        text = "${(confidence * 100f).roundToInt()}%",
                                        color = alertColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                }

                                // A blank source gets the same not-available fallback as the
                                // description.
                                Text(
                                    text = stringResource(R.string.admin_dtc_source, entry.source.ifBlank { stringResource(R.string.admin_na) }),
                                    color = labelColor,
                                    fontSize = 11.sp,
                                    modifier = Modifier
                                        .padding(top = 2.dp, bottom = 6.dp),
                                )

                                // The clamping only affects the color choice; for example 0.8
                                // gives 80, which falls in the middle band.
                                val percent = (confidence * 100f).roundToInt().coerceIn(0, 100)
                                // 90 and above picks the first color, 75 to 89 the second, and
                                // anything lower the third.
                                val progressColor = when {
                                    percent >= 90 -> Color(0xFF2E7D32)
                                    percent >= 75 -> Color(0xFFE07B00)
                                    else -> Color(0xFFCC2200)
                                }

                                // The progress lambda reads the normalized confidence directly,
                                // not the clamped percent.
                                LinearProgressIndicator(
                                    progress = { confidence },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(6.dp)
                                        .clip(RoundedCornerShape(3)),
                                    color = progressColor,
                                    trackColor = Color(0xFFE5E1D8),
                                )
                            }
                        }
                    }
                }
            }
            // Oil grade rows become a three-column table with grade, average distance and entry
            // count.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = items as List<OilGradeRow>
                val headers = listOf(
                    stringResource(R.string.admin_col_grade),
                    stringResource(R.string.admin_col_avg_km),
                    stringResource(R.string.admin_col_entry_count),
                )
                // Each row becomes three cells: the grade as is, the average km formatted through
                // the km-suffix resource, and the count as text.
                val dataRows = rows.map { row ->
                    listOf(
                        row.grade,
                        stringResource(R.string.admin_km_suffix, row.avgKm),
                        row.count.toString(),
                    )
                }
                BrandList(headers = headers, rows = dataRows)
            }
            else -> {
                // Any index other than 0 or 1 reaches this branch and treats items as brand, grade
                // and km triples.
                val headers = listOf(
                    stringResource(R.string.admin_col_vehicle_brand),
                    stringResource(R.string.admin_col_oil_grade),
                    stringResource(R.string.admin_col_avg_km),
                )
                // Only the first 30 triples are shown, and km stays untyped and is passed straight
                // to the km-suffix string as its format argument.
                @Suppress("UNCHECKED_CAST")
                val dataRows = (items as List<Triple<String, String, Any>>).take(30).map { (brand, grade, km) ->
                    listOf(
                        brand,
                        grade,
                        stringResource(R.string.admin_km_suffix, km),
                    )
                }
                BrandList(headers = headers, rows = dataRows)
            }
        }
    }
}
