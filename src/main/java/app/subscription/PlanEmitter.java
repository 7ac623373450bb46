package app.subscription;

import com.nordedex.congo.data.model.PlanCatalog;
import com.nordedex.congo.data.model.SubscriptionTier;
import nh.o_2;
import pi.j;
import pi.x0_2;

/**
 * $id 0 writes a PlanCatalog into state, and any other id writes a SubscriptionTier. A value of
 * the wrong type throws ClassCastException.
 */
public final class PlanEmitter implements j {
    public final int $id;
    public final SubscriptionViewModel this$0;

    public PlanEmitter(SubscriptionViewModel subscriptionViewModel, int i) {
        this.$id = i;
        this.this$0 = subscriptionViewModel;
    }

    // Retries until the state update is applied atomically; the last copy argument masks the defaulted fields.
    @Override
    public final Object emit(Object obj, rh.d_2 continuation) {
        switch (this.$id) {
            case 0:
                PlanCatalog planCatalog = (PlanCatalog) obj;
                x0_2 mutableStateFlow = this.this$0.state;
                Object value;
                SubscriptionUiState subscriptionUiState;
                do {
                    // Each pass rebuilds the copy from the value just read, so concurrent changes
                    // to other fields are kept.
                    value = mutableStateFlow.getValue();
                    subscriptionUiState = (SubscriptionUiState) value;
                } while (!mutableStateFlow.m(value, SubscriptionUiState.copyWith(subscriptionUiState, null, planCatalog, null, 13)));
                return o_2.a;
            default:
                SubscriptionTier subscriptionTier = (SubscriptionTier) obj;
                x0_2 mutableStateFlow2 = this.this$0.state;
                Object value2;
                SubscriptionUiState subscriptionUiState2;
                do {
                    value2 = mutableStateFlow2.getValue();
                    subscriptionUiState2 = (SubscriptionUiState) value2;
                } while (!mutableStateFlow2.m(value2, SubscriptionUiState.copyWith(subscriptionUiState2, subscriptionTier, null, null, 10)));
                return o_2.a;
        }
    }
}
