/*
 * Renders one row of a card for a saved favorite device: a tinted icon, the alias with a star, the
 * MAC address, a status area picked from the current auto-connect state, and trailing controls.
 * Every input arrives through the constructor, so the composable keeps no state of its own, and a
 * different connectionState yields a different status area and trailing control. The callbacks are
 * handed straight to buttons: onRetry while searching or connecting, the two actions on failure,
 * and onDismiss once no connection attempt is running.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Of the callbacks, primaryAction and secondaryAction are read only for a FailedResult state, and
 * onRetry only while Searching or Connecting.
 */
class DeviceCardContent2(
    private val iconColor: Color,
    private val connectionState: AutoConnectState,
    private val onRetry: ActionRunnable,
    private val onDismiss: ActionRunnable,
    private val device: FavoriteDongle,
    private val primaryAction: ActionRunnable,
    private val secondaryAction: ActionRunnable,
) {

    /**
     * Lays out a single Row: a 22dp icon, a text column that takes the remaining width, then at
     * most one trailing button depending on connectionState.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = IconCache.wifi(),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = iconColor
            )

            // weight(1f) gives the text column all leftover width, which keeps any trailing button
            // pressed against the right edge of the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = device.alias,
                        color = Color(0xFF1A2332),
                        fontSize = 13.sp,
                        fontWeight = f3.v_2.p
                    )
                    Icon(
                        imageVector = FavoriteIcons.star(),
                        contentDescription = "Favori",
                        modifier = Modifier.size(12.dp),
                        tint = ColorPalette.favoriteTint
                    )
                }

                Text(
                    text = device.mac,
                    color = ColorPalette.mutedText,
                    fontSize = 10.sp
                )
                // Separates the MAC line from the status area below it.
                Spacer(modifier = Modifier.height(4.dp))

                // Status line below the device name, one layout per connection state
                when (connectionState) {
                    // The progress indicator takes no progress value here, and retry is offered by
                    // the trailing button rather than inline.
                    Searching -> {
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth().height(3.dp)
                        )

                        Text(
                            text = "Recherche en cours…",
                            color = ColorPalette.mutedText,
                            fontSize = 11.sp
                        )
                    }
                    // This indicator is fed ProgressProvider(0); while connecting, retry sits
                    // inline next to the label and no trailing button is drawn.
                    Connecting -> {
                        LinearProgressIndicator(
                            progress = ProgressProvider(0),
                            modifier = Modifier.fillMaxWidth().height(3.dp)
                        )

                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                text = "Connexion…",
                                color = ColorPalette.mutedText,
                                fontSize = 11.sp
                            )

                            TextButton(
                                onClick = onRetry,
                                contentPadding = PaddingValues(0.dp),
                                content = DeviceCardContents.connectingRetryLabel
                            )
                        }
                    }
                    // Idle is shown as connected and ready, and it is the one status text with its
                    // own fixed color rather than the muted text color.
                    AutoConnectStateIdle -> {
                        Text(
                            text = "✓ Connecté — prêt à scanner",
                            color = Color(0xFF2E7D32),
                            fontSize = 11.sp,
                            fontWeight = f3.v_2.i
                        )
                    }
                    is FailedResult -> {
                        // On failure the status text is replaced by two buttons wired to
                        // primaryAction and secondaryAction; no field of the FailedResult is read
                        // here.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(
                                onClick = primaryAction,
                                contentPadding = PaddingValues(0.dp),
                                content = DeviceCardContents.primaryLabel
                            )
                            TextButton(
                                onClick = secondaryAction,
                                contentPadding = PaddingValues(0.dp),
                                content = DeviceCardContents.secondaryLabel
                            )
                        }
                    }
                    // The Bluetooth-permission message offers no button of its own; only the
                    // trailing dismiss control is available in this state.
                    AutoConnectStateManual -> {
                        Text(
                            text = "Autorisation Bluetooth requise — activez-la dans les réglages",
                            color = ColorPalette.mutedText,
                            fontSize = 11.sp
                        )
                    }
                    // The prompt asks for a tap, but this Row sets no click handler itself.
                    Disconnected -> {
                        Text(
                            text = "Tap pour lancer la connexion",
                            color = ColorPalette.mutedText,
                            fontSize = 11.sp
                        )
                    }
                }
            }

            // While searching, retry moves to the trailing slot, using the same onRetry as the
            // inline button shown while connecting.
            if (connectionState == Searching) {
                TextButton(
                    onClick = onRetry,
                    contentPadding = PaddingValues(0.dp),
                    content = DeviceCardContents.searchingRetryLabel
                )
            }

            // Dismiss is hidden while an attempt is in progress, so it appears for the idle,
            // failed, manual and disconnected states.
            if (connectionState !is Searching && connectionState !is Connecting) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(24.dp),
                    content = DeviceCardContents.dismissIcon
                )
            }
        }
    }
}
