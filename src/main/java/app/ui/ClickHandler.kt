package app.ui

import androidx.lifecycle.viewModelScope
import app.admin.AdminActionCoroutine
import app.admin.AdminConfigViewModel
import app.admin.AdminUserSummary
import kotlinx.coroutines.launch

/**
 * Actions de clic réunies sous un seul nom : [kind] choisit l'action et fixe le type de [first] et
 * [second]. 13 : recharge le quota de l'utilisateur [second] depuis l'administration [first].
 */
class ClickHandler(private val kind: Int, private val first: Any? = null, private val second: Any? = null) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> {
                val viewModel = first as AdminConfigViewModel
                val user = second as AdminUserSummary
                viewModel.viewModelScope.launch { AdminActionCoroutine(2, viewModel, user.uid).run() }
            }
        }
    }
}
