/*
 * Renders an admin settings form whose state lives in MutableState holders and a SnapshotStateMap
 * owned by the caller, so edits survive recomposition and the caller can read them.
 * AdminConfigContent draws a row for each configurable key and picks an editor for it by key. It
 * then adds numeric fields and a review-mode chooser, and on save builds a change map for
 * configState.updateConfig. AdminConfigConfirmButton builds the same scalar map from the same
 * holders but sends no flags entry. Unparsable numeric text never reaches either map, because
 * fixed fallback values replace it.
 */
package app.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R
import theme.AppColors

/**
 * Each editor writes straight into the holder passed in, so nothing reaches configState until the
 * save button runs. pricingState is never edited here and is only forwarded.
 */
@Composable
fun AdminConfigContent(
    configState  : ChannelStats,
    aiModel      : MutableState<String>,
    reviewMode   : MutableState<String>,
    freeLimitText: MutableState<String>,
    costText     : MutableState<String>,
    quotaText    : MutableState<String>,
    pricingState  : MutableState<String>,
    flags        : SnapshotStateMap<String, Boolean>,
){
    // key, label resource, risk level resource
    val FLAG_KEYS = listOf(
        Triple("kAiModel",               R.string.admin_config_flag_ai_model,   R.string.admin_config_risk_critical),
        Triple("kFreeReportsLimit",      R.string.admin_config_flag_free_quota, R.string.admin_config_risk_low),
        Triple("kPaymentEnabled",        R.string.admin_config_flag_payments,   R.string.admin_config_risk_critical),
        Triple("kOtpEnabled",            R.string.admin_config_flag_otp,        R.string.admin_config_risk_medium),
        Triple("kDigitalProductsEnabled",R.string.admin_config_flag_digital,    R.string.admin_config_risk_medium),
        Triple("kSyncPartnersEnabled",   R.string.admin_config_flag_sync,       R.string.admin_config_risk_low),
    )
    // Each entry yields a header row, one editor and an 8 dp gap. A new key without its own when
    // branch falls through to a boolean switch.
    FLAG_KEYS.forEach { (key, labelRes, riskRes) ->
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(stringResource(labelRes), color = AppColors.textPrimary, fontWeight = FontWeight.Medium)
                // Shows the raw key under the localized label so the stored setting name stays
                // visible.
                Text(key, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            RiskLevelLabel(riskRes)
        }
        // kAiModel gets chips, kFreeReportsLimit gets a number field, and every other key gets a
        // Switch backed by flags. A key missing from flags reads as false and is only added once
        // toggled.
        when (key) {
            "kAiModel" -> Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Clicking a chip replaces aiModel.value, so at most one chip shows as selected. A
                // value matching neither string leaves both unselected.
                arrayOf("gemini-1.5-flash","deepseek-v4-pro").forEach { m ->
                    FilterChip(selected = aiModel.value == m, onClick = { aiModel.value = m },
                        label = { Text(m) })
                }
            }
            "kFreeReportsLimit" -> OutlinedTextField(
                value = freeLimitText.value, onValueChange = { freeLimitText.value = it },
                label = { Text(stringResource(R.string.admin_config_flag_free_quota)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth())
            else -> Switch(
                checked  = flags[key] ?: false,
                onCheckedChange = { flags[key] = it },
                modifier = Modifier)
        }
        Spacer(Modifier.height(8.dp))
    }

    // KeyboardType.Number only picks the on-screen keyboard, so the text can still hold
    // non-numeric input, which is handled at save time.
    OutlinedTextField(value = costText.value,   onValueChange = { costText.value = it },
        label = { Text(stringResource(R.string.admin_config_cost_per_report)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth())
    OutlinedTextField(value = quotaText.value,  onValueChange = { quotaText.value = it },
        label = { Text(stringResource(R.string.admin_config_api_quota)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth())
    // reviewMode holds the string of the last chip clicked. An initial value other than manual or
    // auto selects neither chip.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected = reviewMode.value == "manual", onClick = { reviewMode.value = "manual" },
            label = { Text("manual") })
        FilterChip(selected = reviewMode.value == "auto",   onClick = { reviewMode.value = "auto" },
            label = { Text("auto") })
    }

    // Parses each text field at click time: costText "abc" yields 3.0, an empty quotaText yields
    // 5000, and freeLimitText "7" yields 7. toMap copies the flags so the map sent holds their
    // values at this moment.
    Button(
        onClick = {
            val changes = mutableMapOf<String, Any>(
                "aiModel"               to aiModel.value,
                "aiReviewMode"          to reviewMode.value,
                "pricing"               to pricingState.value,
                "kFreeReportsLimit"     to (freeLimitText.value.toIntOrNull()   ?: 2),
                "kCostPerReport"        to (costText.value.toDoubleOrNull()     ?: 3.0),
                "kQuotaPerDay"          to (quotaText.value.toIntOrNull()       ?: 5000),
            )
                changes.putAll(mapOf(
                    "flags"                  to flags.toMap()
                ))
            configState.updateConfig(changes)
        },
        modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.admin_save_changes))
    }
}

/**
 * Clears showConfirm before calling updateConfig. The map carries the same six keys and fallbacks
 * as the main save button but no flags entry.
 */
@Composable
fun AdminConfigConfirmButton(
    configState  : ChannelStats,
    costText     : MutableState<String>,
    quotaText    : MutableState<String>,
    freeLimitText: MutableState<String>,
    aiModel      : MutableState<String>,
    reviewMode   : MutableState<String>,
    pricingState : MutableState<String>,
    showConfirm  : MutableState<Boolean>,
){
    TextButton(onClick = {
        showConfirm.value = false
        configState.updateConfig(mutableMapOf<String, Any>(
            "aiModel"               to aiModel.value,
            "aiReviewMode"          to reviewMode.value,
            "pricing"               to pricingState.value,
            "kFreeReportsLimit"     to (freeLimitText.value.toIntOrNull()   ?: 2),
            "kCostPerReport"        to (costText.value.toDoubleOrNull()     ?: 3.0),
            "kQuotaPerDay"          to (quotaText.value.toIntOrNull()       ?: 5000),
        ))
    }) {
        Text(stringResource(R.string.admin_save_changes))
    }
}
