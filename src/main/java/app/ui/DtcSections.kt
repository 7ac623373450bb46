// App-own composable missing from the first commit, written from its caller (ComposeContent4 kind 0).
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.AppColors

/** Rubriques du décodage : description technique, impact sur la conduite, causes et source. */
@Composable
fun DtcSections(ui: DtcDecodeUi) {
    Text(ui.technical, color = AppColors.TextPrimary, fontSize = 13.sp)
    Text("Impact conduite", color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    Text(ui.drivingImpact, color = AppColors.TextPrimary, fontSize = 13.sp)
    ui.causes.forEach { cause -> Text("• $cause", color = AppColors.TextSecondary, fontSize = 12.sp) }
    if (ui.source.isNotEmpty()) Text("Source : ${ui.source}", color = AppColors.TextSecondary, fontSize = 11.sp)
}
