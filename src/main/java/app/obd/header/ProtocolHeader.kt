package app.obd.header

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.dtc.DeviceProfile
import app.ui.theme.AppColors

/** En-tête du direct : le profil de l'adaptateur et sa description ; [interrupted] signale une lecture interrompue. */
@Composable
fun ProtocolHeader(profile: DeviceProfile, interrupted: Boolean) {
    Column {
        Text(profile.displayName, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(profile.summary, color = AppColors.TextSecondary, fontSize = 12.sp)
        if (interrupted) Text("Lecture interrompue", color = AppColors.StatusError, fontSize = 12.sp)
    }
}
