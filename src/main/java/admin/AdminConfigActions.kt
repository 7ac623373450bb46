package admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.admin.AdPartner
import app.admin.AdminConfigViewModel
import kotlinx.coroutines.launch

/** Interrupteur « actif » d'un partenaire dans la configuration admin. */
fun setPartnerActive(viewModel: AdminConfigViewModel, partner: AdPartner, active: Boolean) {
    viewModel.viewModelScope.launch { viewModel.setPartnerEnabled(partner.id, active) }
}

/** Interrupteur « certifié » d'un partenaire dans la configuration admin. */
fun setPartnerCertified(viewModel: AdminConfigViewModel, partner: AdPartner, certified: Boolean) {
    viewModel.viewModelScope.launch { viewModel.setPartnerRewarded(partner.id, certified) }
}

/** Bascule le modèle IA actif (kAiModel) : deepseek-v4-pro devient gemini-1.5-flash, tout autre devient deepseek-v4-pro. */
fun editActiveModel(model: String, viewModel: AdminConfigViewModel) {
    viewModel.setConfigValue(if (model == "deepseek-v4-pro") "gemini-1.5-flash" else "deepseek-v4-pro", "kAiModel")
}

/** Contenus de boutons de la section boutique de la configuration admin. */
object AdminConfigSlots {
    val catalogButtonLabel: @Composable RowScope.() -> Unit = { Text("Gérer le catalogue") }
}
