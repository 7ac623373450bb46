/*
 * Builds the subscription screen state and keeps it current. The constructor starts coroutines in
 * viewModelScope that collect the tier and, for a signed-in user, the preferred currency, and it
 * also syncs the plan catalog. Each collector changes only its own fields through update.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.Currency
import app.repository.PlanCatalogRepository
import app.repository.SubscriptionRepository
import app.repository.UserRepository
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.SubscriptionTier
import com.google.firebase.auth.FirebaseAuth
import app.ui.ViewModelCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    auth:                 FirebaseAuth,
    private val subscriptionRepository: SubscriptionRepository,
    internal val planCatalogRepository:  PlanCatalogRepository,
    private val userRepository:         UserRepository,
): ViewModel() {

    /**
     * Loading starts with the free tier, an empty catalog and XAF until the collectors below
     * supply real values.
     */
    @JvmField internal val _uiState = MutableStateFlow(
        SubscriptionUiState(
            currentTier = SubscriptionTier.FREE,
            catalog     = PlanCatalog.EMPTY,
            loading     = true,
            currency    = Currency.XAF,
        )
    )

    val uiState: StateFlow<SubscriptionUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The first tier that is emitted also ends the loading state.
            subscriptionRepository.observeCurrentTier()
                .collect { tier ->
                    _uiState.update { it.copy(currentTier = tier, loading = false) }
                }
        }

        val uid = auth.currentUser?.uid
        // With no signed-in user, loading ends here and the currency stays XAF. The tier flow
        // still runs.
        if (uid == null) {
            _uiState.update { it.copy(loading = false) }
        } else {
            viewModelScope.launch {
                // A null user or a preferred code that matches no Currency entry keeps the current
                // currency, for example XAF.
                userRepository.observeUser(uid).collect { user ->
                    _uiState.update { it.copy(currency = Currency.entries.firstOrNull { c -> c.code == user?.preferredCurrency } ?: it.currency) }
                }
            }
            viewModelScope.launch {
                // Runs in its own coroutine, so the sync happens beside the collectors rather than
                // before them.
                planCatalogRepository.syncCatalogIfNeeded(uid)
            }
            // The catalog reaches the screen through the live plans document (PlanEmitter).
            viewModelScope.launch(block = ViewModelCoroutine(5, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
