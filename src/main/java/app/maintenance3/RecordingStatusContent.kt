/*
 * Shows a caption and, below it, a recording indicator, stacked and centred with 8 dp gaps. The
 * indicator text appears only while recording holds true.
 */
package app.maintenance3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
internal fun RecordingStatusContent(label: String, recording: MutableState<Boolean>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            color = ColorPalette.labelColor,
            fontSize = 14.sp,
        )
        // Reading recording.value during composition subscribes this composable, so toggling the
        // state recomposes it and adds or removes the indicator.
        if (recording.value) {
            Text(
                text = "Enregistrement en cours…",
                color = ColorPalette.recordingColor,
                fontSize = 12.sp,
            )
        }
    }
}
