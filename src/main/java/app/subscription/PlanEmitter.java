/*
 * Collects flow values into SubscriptionViewModel._uiState, with $id deciding what a value is. Id
 * 0 takes a PlanCatalog and replaces only the catalog; any other id takes a SubscriptionTier, sets
 * it as the current tier and clears loading. Both branches copy the other fields from the state
 * read in the same loop pass.
 */
package app.subscription;

import com.nordedex.congo.data.model.PlanCatalog;
import com.nordedex.congo.data.model.SubscriptionTier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlanEmitter implements FlowCollector {
    public final int $id;
    public final SubscriptionViewModel this$0;

    public PlanEmitter(SubscriptionViewModel subscriptionViewModel, int i) {
        this.$id = i;
        this.this$0 = subscriptionViewModel;
    }

    // Retries until the state update is applied atomically.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$id) {
            case 0:
                PlanCatalog planCatalog = (PlanCatalog) obj;
                MutableStateFlow mutableStateFlow = this.this$0._uiState;
                Object value;
                SubscriptionUiState subscriptionUiState;
                // compareAndSet fails if another writer replaced the state after getValue, for
                // example a tier update landing between the read and write of a catalog update;
                // the loop then rereads, so neither change overwrites the other.
                do {
                    value = mutableStateFlow.getValue();
                    subscriptionUiState = (SubscriptionUiState) value;
                } while (!mutableStateFlow.compareAndSet(value, subscriptionUiState.copy(subscriptionUiState.getCurrentTier(), planCatalog, subscriptionUiState.getLoading(), subscriptionUiState.getCurrency())));
                return Unit.INSTANCE;
            default:
                SubscriptionTier subscriptionTier = (SubscriptionTier) obj;
                MutableStateFlow mutableStateFlow2 = this.this$0._uiState;
                Object value2;
                SubscriptionUiState subscriptionUiState2;
                // Passing false here means the arrival of a tier ends loading, while catalog
                // updates keep whatever loading value they read.
                do {
                    value2 = mutableStateFlow2.getValue();
                    subscriptionUiState2 = (SubscriptionUiState) value2;
                } while (!mutableStateFlow2.compareAndSet(value2, subscriptionUiState2.copy(subscriptionTier, subscriptionUiState2.getCatalog(), false, subscriptionUiState2.getCurrency())));
                return Unit.INSTANCE;
        }
    }
}
