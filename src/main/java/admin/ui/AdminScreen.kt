/*
 * Builds the admin dashboard screen as one composable that takes all its data as Compose state
 * from the caller. A header shows the current tab's title, a subtitle, a live indicator and an
 * overflow menu whose refresh item calls onConfirm. Below a divider, the body picks one view in a
 * fixed order: a spinner while loading, then an error message, then the config or catalog editors
 * (only when canEdit), and otherwise a scrollable statistics section chosen by the tab's ordinal.
 * The only state this code writes is showActions; every other value is read, so the caller owns
 * the updates.
 */
package admin.ui

import app.maintenance.catalog.catalogScreen
import app.admin.AdminConfigScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R

/**
 * Reading each state's value during composition subscribes this function to it, so changing any
 * state that was read, such as screen or isLoading, recomposes the screen. State that only a
 * different tab's branch reads does not recompose it.
 */
@Composable
internal fun AdminScreen(
    screen: MutableState<AdminTab>,
    showActions: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    canEdit: Boolean,
    onConfirm: () -> Unit,
    viewModel: SettingsViewModel,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    content: MutableState<AdminStats>,
    gridRows: State<Int>,
    gridColumns: State<Int>,
    gridSpacing: State<Int>,
    graph: State<VehicleLiveStats>,
    barCount: MutableState<Int>,
    barRatio: MutableState<Float>,
    barWidth: MutableState<Int>,
    barHeight: MutableState<Int>,
    barSpacing: MutableState<Int>,
    series: MutableState<List<String>>,
    legendMap: MutableState<Map<String, Long>>,
    legendLabels: MutableState<List<String>>,
    legendColors: MutableState<List<String>>,
    listItems: MutableState<ExpertStats>,
    listStart: State<Long>,
    listEnd: State<Long>,
    listSelected: State<Boolean>,
    revenueMonths: State<Int>,
    detail: MutableState<BudgetStats>,
    paddingValues: PaddingValues
) {
    // The background comes before the padding in the modifier chain, so the background colour also
    // fills the padded inset area from paddingValues.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(AdminBackground)
        .padding(paddingValues)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the title column all the leftover width, which keeps the live
            // indicator and the menu pushed to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                // The title comes from the current tab's label resource, so setting screen.value
                // also changes the heading.
                Text(
                    text = stringResource(screen.value.label),
                    color = AdminTitleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.admin_subtitle),
                    color = AdminSubtitleColor,
                    fontSize = 12.sp
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier
                    .size(6.dp)
                    .background(AdminLiveColor, CircleShape))
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.admin_firebase_live),
                    color = AdminLiveColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The Box wraps both the button and the DropdownMenu so that the menu is anchored
                // to the button's position.
                Box {
                    // Each tap flips showActions. The button is disabled while busy.value is true,
                    // so the menu cannot be opened from it during that time.
                    IconButton(
                        onClick = { showActions.value = !showActions.value },
                        enabled = !busy.value
                    ) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = showActions.value,
                        onDismissRequest = { showActions.value = false },
                    ) {
                        // The menu is collapsed first, then onConfirm runs, so the menu is already
                        // closed by the time the refresh action starts.
                        DropdownMenuItem(
                            text = { Text(text = stringResource(R.string.action_refresh)) },
                            onClick = {
                                showActions.value = false
                                onConfirm()
                            },
                        )
                    }
                }
            }
        }
        // A 1dp-high strip with the divider colour separates the header from the body.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AdminDividerColor))

        // The if/else chain sets the priority: loading hides everything, and an error hides every
        // tab. Tab content appears only when isLoading is false and errorMessage is null.
        Box(modifier = Modifier.fillMaxSize()) {
            // Loading / error
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AdminAccentColor
                )
            } else if (errorMessage.value != null) {
                // The `!!` relies on the null check in the enclosing condition. The message is
                // centred, with 16dp padding so long text does not touch the edges.
                Text(
                    text = errorMessage.value!!,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp),
                    color = AdminErrorColor,
                    textAlign = TextAlign.Center
                )
            } else if (screen.value == AdminTab.CONFIG) {
                // When canEdit is false, the CONFIG tab renders an empty body with no placeholder.
                // The CATALOG branch below behaves the same way.
                if (canEdit) {
                    AdminConfigScreen()
                }
            } else if (screen.value == AdminTab.CATALOG) {
                if (canEdit) {
                    catalogScreen()
                }
            } else {
                // The column scrolls vertically and puts 16dp between each child, which here means
                // between the section and the trailing spacer.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Tabs are matched by their position in AdminTab.
                    when (screen.value.ordinal) {
                        // The sections are chosen by ordinal, so reordering or inserting AdminTab
                        // entries changes which section each tab shows. CONFIG and CATALOG never
                        // reach this `when`, because the branches above catch them first. Any
                        // ordinal above 5 falls to the empty else branch and shows only the
                        // spacer.
                        0 -> UsageSection(
                            content.value,
                            gridRows.value,
                            gridColumns.value,
                            gridSpacing.value
                        )
                        1 -> VehiclesSection(graph.value)
                        2 -> DtcKpiSection(
                            barCount.value,
                            barRatio.value,
                            barWidth.value,
                            barHeight.value,
                            barSpacing.value,
                            series.value
                        )
                        3 -> OilChartsSection(
                            legendMap.value,
                            legendLabels.value,
                            legendColors.value
                        )
                        4 -> RevenueSection(
                            listItems.value,
                            listStart.value,
                            listEnd.value,
                            listSelected.value,
                            revenueMonths.value
                        )
                        5 -> KpiOverview(detail.value)
                        else -> {}
                    }
                    // The spacer adds 32dp of scrollable room below the section, on top of the
                    // 16dp gap from spacedBy.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}
