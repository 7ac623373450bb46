/*
 * Builds small composable lambdas that callers pass as slot content. Each lambda draws from the
 * arguments it was built with, so showing changed state needs a newly built lambda. Clicks either
 * go to the picker, menu or notice objects passed in, or are not handled at all.
 */
package app.vehicle2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.menu.MenuState
import app.notice.NoticeBanner
import app.notice.NoticeState
import app.picker.PickerState
import app.theme.AccentColor
import app.theme.MutedColor

// Button that hands the given value to the picker.
internal fun pickerConfirmButton(
    value: Int?,
    state: PickerState,
    enabled: Boolean,
): @Composable () -> Unit = {
    TextButton(
        onClick = { state.select(value) },
        enabled = enabled,
    ) {
        // The click passes value to state.select even when it is null; while enabled is false, the
        // button ignores clicks.
        Icon(Icons.Default.Check, contentDescription = null)
    }
}

// Icon above a centered label, highlighted when selected.
internal fun iconLabelTab(
    icon: ImageVector,
    label: String,
    selected: Boolean,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon and label share one tint rule: AccentColor when selected, MutedColor otherwise.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (selected) AccentColor else MutedColor,
        )
        Spacer(Modifier.height(4.dp))
        // Selection also changes the weight from Medium to Bold, so the selected tab differs by
        // more than colour.
        Text(
            text = label,
            color = if (selected) AccentColor else MutedColor,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Flips the menu using the expanded value passed in rather than reading menuState, and calls
 * onToggle only after setExpanded.
 */
internal fun menuIconButton(
    expanded: Boolean,
    menuState: MenuState,
    onToggle: () -> Unit,
): @Composable () -> Unit = {
    IconButton(
        onClick = {
            menuState.setExpanded(!expanded)
            onToggle()
        },
    ) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}

// Shows the notice banner only while visible.
internal fun noticeContent(
    title: String,
    notice: NoticeState,
    visible: Boolean,
): @Composable () -> Unit = {
    if (visible) {
        // Dismissal only calls notice.dismiss(); whether the banner shows still depends on
        // visible, which this lambda never changes.
        NoticeBanner(title, notice, { notice.dismiss() }, null)
    }
}
