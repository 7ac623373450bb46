/*
 * Two composables draw parts of a device card. The first draws a tappable header with a label and
 * an up or down arrow, and shows a divider and the caller's content below it only while expanded
 * is true; the caller holds that state and changes it through onClick. The second draws one
 * Bluetooth device row, where a tap on the row calls onDeviceSelected and the trailing icon button
 * calls onActionClick, with its icon drawn from actionActive.
 */
package app.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import app.icons.getKeyboardArrowUpIcon
import app.theme.GraphiteSubtext
import app.theme.GraphiteText
import app.transition.getKeyboardArrowDownIcon

@Composable
internal fun DeviceCardContent(
    label: String,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    expanded: Boolean
) {
    // Because clickable comes before padding, the 12dp padding also responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = GraphiteText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // A null contentDescription gives accessibility services no text for the arrow.
        Icon(
            imageVector = if (expanded) getKeyboardArrowUpIcon() else getKeyboardArrowDownIcon(),
            contentDescription = null,
            tint = GraphiteSubtext
        )
    }
    // When collapsed, content is not composed at all, so any state it remembers is dropped until
    // the card expands again.
    if (expanded) {
        HorizontalDivider(color = Color(0xFFE2E6EC))
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            content()
        }
    }
}

@Composable
internal fun DeviceCardContent(
    selectedDevice: BluetoothDevice,
    onDeviceSelected: () -> Unit,
    onActionClick: () -> Unit,
    actionActive: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onDeviceSelected)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all width left over after the icon button, which keeps the
        // button at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // Devices without a usable name are shown by the last five characters of their address
            val name = selectedDevice.name.takeUnless { it.isNullOrBlank() }
                ?: stringResource(R.string.scan_unnamed_device, selectedDevice.address.takeLast(5))
            // For an unnamed device with address 00:11:22:33:44:55, the string resource gets
            // 44:55.
            Text(name, color = GraphiteText, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Text(selectedDevice.address, color = GraphiteSubtext, fontSize = 11.sp)
        }
        // The button handles its own taps, so tapping it calls onActionClick rather than
        // onDeviceSelected.
        IconButton(onClick = onActionClick) {
            DeviceActionIcon(active = actionActive)
        }
    }
}
