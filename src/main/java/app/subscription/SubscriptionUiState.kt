/*
 * Snapshot of the subscription screen: tier, plan catalog, loading flag and currency. Changes are
 * made by copying it.
 */
package app.subscription

import app.location.Currency
import com.nordedex.congo.data.model.PlanCatalog
import com.nordedex.congo.data.model.SubscriptionTier

data class SubscriptionUiState(
    val currentTier: SubscriptionTier,
    val catalog: PlanCatalog,
    val loading:     Boolean,
    val currency:    Currency,
)
