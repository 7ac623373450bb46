/*
 * Renders a composable card that lists associated maintenance entries, each with a checkbox whose
 * toggles are reported through onToggle. The box shown for each entry reads checkedStates by
 * operationKey and falls back to the entry's defaultChecked. The caller therefore owns the checked
 * state and must pass an updated map before a toggle shows. A footer gives the total number of
 * entries to record whenever entryCount is positive.
 */
package app.maintenance3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.MaintenanceCompanion
import ui.AppColors

internal class EntriesSelectionContent(
    val entries: List<MaintenanceCompanion>,
    val entryCount: Int,          // entries suivantes (hors entrée principale)
    val checkedStates: Map<String, Boolean>,
    val onToggle: (MaintenanceCompanion, Boolean) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The changed argument is not read here.
     */
    override fun invoke(composer: Composer, changed: Int) = u1.runComposable(composer) {
        Column(
            modifier = Modifier.padding(14.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "✨", fontSize = 16.sp
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Text(
                    text = "Entretiens associés", fontSize = 14.sp,
                    fontWeight = FontWeight.Bold, color = AppColors.Primary
                )
            }
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            Text(
                text = "Cochez ce qui a été remplacé — les entrées seront créées avec la même date et le même kilométrage.",
                fontSize = 12.sp,
                color = AppColors.Primary.copy(
                    alpha = 0.7f
                )
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // One row per entry, in list order. With an empty list only the header and hint text
            // appear.
            entries.forEach { entry ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A key missing from the map uses defaultChecked, so entries start in their
                    // default state until the caller records a choice. For example, the map
                    // {"oil": false} with an oil entry whose default is true shows it unchecked.
                    // Entries sharing an operationKey share one state.
                    val isChecked = checkedStates[entry.operationKey] ?: entry.defaultChecked
                    // The checkbox keeps no state of its own. onCheckedChange only forwards the
                    // entry and the requested value, and the box changes only when checkedStates
                    // changes.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = {
                            onToggle(
                                entry, it
                            )
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppColors.Accent
                        )
                    )
                    // The weight gives the text column whatever width remains after the checkbox,
                    // so a long label or description wraps instead of pushing the row wider.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = entry.label, fontSize = 14.sp,
                            color = AppColors.Primary
                        )
                        Text(
                            text = entry.description, fontSize = 12.sp,
                            color = AppColors.Primary.copy(
                                alpha = 0.6f
                            )
                        )
                    }
                }
            }
            // The footer depends on entryCount, not on entries.size. Zero or a negative count
            // hides it.
            if (entryCount > 0) {
                Spacer(
                    modifier = Modifier.height(6.dp)
                )
                // The +1 adds the main entry to the following ones. For example, an entryCount of
                // 2 shows "3 entretiens seront enregistrés".
                Text(
                    text = "${entryCount + 1} entretiens seront enregistrés", fontSize = 12.sp,
                    fontWeight = FontWeight.Bold, color = AppColors.Accent
                )
            }
        }
    }
}
