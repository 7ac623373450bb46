/*
 * Switch callback that forwards the new Boolean for one partner to the view model, as its enabled
 * flag for kind 0 and its rewarded flag for any other kind.
 */
package app.admin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PartnerToggleHandler(
    private val viewModel: AdminConfigViewModel,
    private val partner: AdPartner,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            0 -> {
                val partnerId = partner.id
                viewModel.viewModelScope.launch { viewModel.setPartnerEnabled(partnerId, enabled) }
            }
            else -> {
                val partnerId = partner.id
                viewModel.viewModelScope.launch { viewModel.setPartnerRewarded(partnerId, enabled) }
            }
        }
    }
}
