/*
 * Supplies small composable slot contents, each chosen by a fixed kind and fed by one observed
 * State. Each invoke reads state.value and casts it to the type its kind expects. It then draws
 * one piece: a DTC explanation, a button label that swaps to a progress spinner while loading, a
 * suggestions toggle label, a live/off indicator, or a titled maintenance history list. Because
 * state.value is read during composition, the slot recomposes whenever that State changes. The
 * scope argument is never used.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.MaintenanceRecord
import app.vin.VinDecoderUiState
import app.transition.SectionTitle
import app.belretec.BelreTecUiState
import pc.MaintenanceHistoryCard
import q8.ColorPalette

/**
 * The state is star-typed, so nothing ties the value's real type to kind. A mismatched pair fails
 * only when the slot is drawn.
 */
class ScreenSlots(
    val state: State<*>,
    val kind: Int
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // Kinds 0 to 5 are matched explicitly. Every other value, 6 and above or negative, draws
        // the maintenance history.
        when (kind) {
            0 -> {
                val dtc = state.value as DtcDecodeUi
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(dtc.title, color = ColorPalette.primaryText, fontWeight = FontWeight.SemiBold)
                    Text(dtc.technical, color = ColorPalette.primaryText, fontSize = 13.sp)
                    Text(
                        "Impact conduite",
                        color = ColorPalette.primaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(dtc.drivingImpact, color = ColorPalette.primaryText, fontSize = 13.sp)
                    // Each cause becomes its own muted bullet line. An empty cause list leaves the
                    // driving-impact text last.
                    dtc.causes.forEach { cause ->
                        Text("• $cause", color = ColorPalette.muted, fontSize = 12.sp)
                    }
                }
            }
            1 -> {
                val belreTecLoading = state.value as Boolean
                // The spinner replaces the confirm text instead of sitting beside it, so only one
                // of the two is shown at a time.
                if (belreTecLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(22.dp),
                        color = Color.White
                    )
                } else {
                    Text(stringResource(R.string.service_request_confirm), color = Color.White)
                }
            }
            2 -> {
                val showSuggestions = state.value as Boolean
                // The same slot shows the action that a tap would take: "Masquer les suggestions"
                // while suggestions are visible, "Suggestions" otherwise.
                Text(
                    if (showSuggestions) "Masquer les suggestions" else "Suggestions",
                    color = ColorPalette.accent,
                    fontSize = 12.sp
                )
            }
            3 -> {
                val vinDecoderState = state.value as VinDecoderUiState
                // Spinner, spacer and text are emitted as siblings straight into the caller's
                // scope, so whether they line up in a row depends on that scope.
                if (vinDecoderState.decoding) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Décodage…")
                } else {
                    Text("Décoder", fontWeight = FontWeight.Bold)
                }
            }
            4 -> {
                val loading = (state.value as BelreTecUiState).loading
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    Text("Envoyer le signalement")
                }
            }
            5 -> {
                val running = state.value as Boolean
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An 8 dp dot uses the live colour when running and the muted colour
                    // otherwise. The label beside it switches between "LIVE" and "OFF", with OFF
                    // drawn at 60% white.
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(if (running) ColorPalette.live else ColorPalette.muted, CircleShape)
                    )
                    Text(
                        if (running) "LIVE" else "OFF",
                        color = if (running) ColorPalette.live else Color.White.copy(alpha = 0.6f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            else -> {
                // Title and spacer are drawn even when the list is empty.
                SectionTitle(stringResource(R.string.maint_history))
                Spacer(Modifier.height(8.dp))
                val maintenanceHistory = state.value as List<MaintenanceRecord>
                maintenanceHistory.forEachIndexed { index, record ->
                    MaintenanceHistoryCard(record)
                    // Spacers go only between cards. With three records, spacers follow indices 0
                    // and 1, but not index 2, which is the last index.
                    if (index < (state.value as List<MaintenanceRecord>).lastIndex) Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
