/*
 * Two composables fill cards inside a column. ScanContent shows a dongle icon above two status
 * lines, each chosen from the connection flags. LinkedAccountsContent lists the members linked to
 * a chassis, with a role label for each and a removal action for drivers. ScanContent reads
 * isConnecting and connectionState during composition, so its texts recompose whenever either
 * state changes.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.ConnectionState
import app.dtc.LinkState
import app.repository.ShareRole
import app.repository.VehicleGroupMember
import app.theme.ColorPalette
import app.vehicles.MemberActions
import app.work2.IconCache
import com.nordedex.congo.R

/** Content of the card shown while the dongle is being searched for and connected. */
@Composable
fun ColumnScope.ScanContent(
    dongleConnected: Boolean,
    isConnecting: MutableState<Boolean>,
    connectionState: State<ConnectionState>
) = Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
    // The outer box is 72dp and padded by 8dp on every side, so the background box fills the inner
    // 56dp square behind the 40dp icon.
    Box(Modifier.size(72.dp).padding(8.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.fillMaxSize().background(Color.h, RectangleShape))
        Icon(IconCache.dongleIcon(), null, Modifier.size(40.dp), tint = ColorPalette.accent)
    }

    Text(
        when {
            // The connecting case is checked first, so a pending attempt wins even when
            // dongleConnected is true; for example, isConnecting true and dongleConnected true
            // shows scan_connecting.
            isConnecting.value || connectionState.value.linkState == LinkState.CONNECTING ->
                stringResource(R.string.scan_connecting)
            dongleConnected -> stringResource(R.string.scan_dongle_connected)
            // LINKED only reaches this branch when dongleConnected is false and nothing is
            // connecting.
            connectionState.value.linkState == LinkState.LINKED -> stringResource(R.string.scan_dongle_linked_initializing)
            else -> stringResource(R.string.scan_no_dongle_detected)
        },
        fontSize = 14.sp,
        color = ColorPalette.textPrimary,
        fontWeight = FontWeight.p
    )
    // The hint line has no connecting case. During an attempt it still follows dongleConnected,
    // then LINKED, then falls back to the searching text.
    Text(
        when {
            dongleConnected -> stringResource(R.string.scan_ignition_reminder)
            connectionState.value.linkState == LinkState.LINKED -> stringResource(R.string.scan_dongle_initializing_hint)
            else -> stringResource(R.string.scan_searching)
        },
        fontSize = 12.sp,
        color = ColorPalette.textSecondary
    )
}

/** Content of the card listing the accounts linked to a chassis. */
@Composable
fun ColumnScope.LinkedAccountsContent(
    members: List<VehicleGroupMember>,
    canRemoveDrivers: Boolean,
    actions: MemberActions
) = Column(Modifier.padding(14.dp)) {
    Text("Comptes li\u00e9s \u00e0 ce ch\u00e2ssis", fontWeight = FontWeight.p)
    Spacer(Modifier.height(8.dp))
    // Rows follow the list order. An empty list leaves only the heading and the spacer.
    for (member in members) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    // Role label by declaration order: first is the owner, third the former owner
                    when (member.role.ordinal) {
                        // Ordinal 1 and any later ordinal fall through to the driver label.
                        0 -> "Propri\u00e9taire"
                        2 -> "Ancien propri\u00e9taire"
                        else -> "Chauffeur"
                    },
                    fontSize = 14.sp
                )
                Text(
                    ki.m_2.j1(8, member.accountId),
                    fontSize = 11.sp,
                    color = ColorPalette.textSecondary
                )
            }
            // The remove action is gated on the DRIVER value itself rather than its ordinal, and
            // only appears when canRemoveDrivers is true.
            if (canRemoveDrivers && member.role == ShareRole.DRIVER) {
                // The lambda is kept across recompositions until actions or member stops comparing
                // equal to its previous value.
                val onRemove = remember(actions, member) { { actions.removeDriver(member) } }
                u1.g2_2.r(onRemove) { Text("Retirer") }
            }
        }
    }
}
