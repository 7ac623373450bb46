/*
 * Renders the admin configuration screen as one stateless composable: a title, a save button, a
 * wrapping row of section chips, then a content area for whichever section is selected. All state
 * is hoisted. The caller owns every State and MutableState, and this function only reads them or
 * hands them down to the per-section content composables. Tapping a chip writes selectedSection,
 * and that value decides which card or cards the lower area composes. Saving goes through
 * viewModel.save(). While sectionLoading is true, a centred spinner replaces the whole content
 * area.
 */
package app.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.repository.AppSettings
import com.nordedex.congo.R

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in, and the Material3 opt-in covers components such
 * as FilterChip that are marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AdminConfigScreen(
    padding: PaddingValues,
    loading: State<Boolean>,
    viewModel: AdminConfigViewModel,
    selectedSection: MutableState<Section>,
    sectionLoading: State<Boolean>,
    freeLimitText: MutableState<String>,
    flagsState: MutableState<Boolean>,
    reviewMode: MutableState<Boolean>,
    userCountryCounts: SnapshotStateMap<String, Int>,
    costText: MutableState<String>,
    quotaState: MutableState<Boolean>,
    paymentState: MutableState<Boolean>,
    pricingState: State<Boolean>,
    aiModel: State<Boolean>,
    paymentsState: State<Boolean>,
    shopState: State<Int>,
    shopDetail: MutableState<Boolean>,
    partnersState: State<Boolean>,
    ai: State<AppSettings>,
    auditState: State<List<AuditEntry>>,
    assistantState: State<List<ChatMessage2>>,
    assistantInput: State<Boolean>,
    assistantDetail: MutableState<String>
) {
    // Modifier order matters here: background comes before both paddings, so the navy fill also
    // covers the caller's inset area, and the fixed 12dp sits inside those insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorNavy)
            .padding(padding)
            .padding(12.dp)
    ) {
        Text(
            text = stringResource(R.string.admin_config_title),
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        // While loading is true the button is not composed at all, so a save cannot start
        // mid-load. Nothing holds its space, so the chips move up until loading ends.
        if (!loading.value) {
            Button(
                onClick = { viewModel.save() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFCC0000)
                ),
                content = { Text(stringResource(R.string.admin_save)) }
            )
        }

        // FlowRow wraps the chips onto further lines when they don't fit the width, with 6dp gaps
        // both across and down.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Chips appear in the enum's declaration order. The label's when is used as an
            // expression, so a new Section constant will not compile until it gets a label branch
            // here and a content branch below.
            Section.values().forEach { section ->
                FilterChip(
                    selected = (selectedSection.value == section),
                    onClick = { selectedSection.value = section },
                    label = {
                        Text(
                            text = when(section) {
                                Section.FLAGS -> stringResource(R.string.admin_config_section_flags)
                                Section.QUOTAS -> stringResource(R.string.admin_config_section_quotas)
                                Section.PAYMENTS -> stringResource(R.string.admin_config_section_payments)
                                Section.PARTNERS -> stringResource(R.string.admin_config_section_partners)
                                Section.HABILITATIONS -> stringResource(R.string.admin_config_section_habilitations)
                                Section.SHOP -> stringResource(R.string.admin_config_section_shop)
                                Section.AI -> stringResource(R.string.admin_config_section_ai)
                                Section.AUDIT -> stringResource(R.string.admin_config_section_audit)
                                Section.ASSISTANT -> stringResource(R.string.admin_config_section_assistant)
                            }
                        )
                    }
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        // Only the content area is swapped for the spinner. The chips stay active, so the
        // selection can still change while a section loads.
        if (sectionLoading.value) {
            // weight(1f) gives both branches the height left under the chips. That bounded height
            // is also what lets the scrolling Column below scroll instead of growing without
            // limit.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorAmber)
            }
        } else {
            // The scroll state is remembered at this call site, so it survives section switches.
            // It resets whenever sectionLoading shows the spinner and this branch leaves
            // composition.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Only the selected branch is composed. Anything a section's content remembers
                // internally is dropped when another chip is chosen, while the hoisted parameters
                // keep their values.
                when (selectedSection.value) {
                    Section.FLAGS -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_flags),
                        content = { FlagsContent(freeLimitText, flagsState, reviewMode, costText, quotaState, paymentState, userCountryCounts, viewModel) }
                    )
                    // QUOTAS is the only section that shows two cards; the parent Column's 12dp
                    // spacing separates them.
                    Section.QUOTAS -> {
                        ConfigItemCard(
                            title = stringResource(R.string.admin_config_users_by_country),
                            content = { CountriesContent(viewModel) }
                        )
                        ConfigItemCard(
                            title = stringResource(R.string.admin_config_section_quotas),
                            content = { QuotasContent(pricingState, aiModel, viewModel) }
                        )
                    }
                    Section.PAYMENTS -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_payments),
                        content = { PaymentsContent(viewModel, paymentsState) }
                    )
                    Section.PARTNERS -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_partners),
                        content = { PartnersContent(viewModel, partnersState) }
                    )
                    // This section receives no state or view model from this screen.
                    Section.HABILITATIONS -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_habilitations),
                        content = { HabilitationsContent() }
                    )
                    Section.SHOP -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_shop),
                        content = { ShopContent(shopState, shopDetail) }
                    )
                    Section.AI -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_ai),
                        content = { AIContent(ai, viewModel) }
                    )
                    Section.AUDIT -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_audit),
                        content = { AuditContent(auditState) }
                    )
                    // The assistant gets the message list and input flag read-only, while
                    // assistantDetail is mutable, so its content can write that string back to the
                    // caller.
                    Section.ASSISTANT -> ConfigItemCard(
                        title = stringResource(R.string.admin_config_section_assistant),
                        content = { AssistantContent(viewModel, assistantState, assistantInput, assistantDetail) }
                    )
                }
            }
        }
    }
}
