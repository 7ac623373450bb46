/*
 * Feeds values from two different flows into one ProfileViewModel, with kind choosing how each
 * emitted value is read. Kind 0 takes a PlanCatalog, publishes it, then derives the entitlements
 * for the current tier from it. Any other kind takes a wrapped list and publishes its size to
 * _retryCountState and to the UI state. emit returns Unit.INSTANCE on both paths.
 */
package app.profile;

import com.nordedex.congo.data.model.PlanCatalog;
import com.nordedex.congo.data.model.PlanEntitlements;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import nh.k;
import oh.y_2;

public final class CatalogCollector implements FlowCollector {
    public final int kind;
    public final ProfileViewModel viewModel;
    public CatalogCollector(ProfileViewModel viewModel, int kind) { this.kind = kind; this.viewModel = viewModel; }
    @Override public final Object emit(Object value, Continuation continuation) {
        if (kind == 0) {
            PlanCatalog catalog = (PlanCatalog) value;
            ProfileViewModel vm = viewModel;
            vm._planCatalogState.setValue(catalog);
            // The lookup reads the catalog back from _planCatalogState after the set above, so the
            // entitlements come from the catalog just stored.
            PlanEntitlements entitlements = ((PlanCatalog) vm._planCatalogState.getValue()).get(vm.currentTier());
            vm._entitlementsState.setValue(entitlements);
        } else {
            Object obj = ((k) value).value;
            // A failed result counts as an empty list
            List list = (List) y_2.a;
            // The wrapped value replaces the y_2.a fallback only when k.a returns null for it.
            if (k.a(obj) == null) list = (List) obj;
            int size = list.size();
            ProfileViewModel vm2 = viewModel;
            MutableStateFlow mutableStateFlow = vm2._retryCountState;
            Integer value2 = new Integer(size);
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(value2);
            // Rereads and retries the compare-and-set until no other writer changed _uiState in
            // between. Each getter is passed back unchanged except the third slot, which takes
            // size, so a 3-element list puts 3 there and in _retryCountState.
            for (;;) {
                ProfileUiState value3 = vm2._uiState.getValue();
                if (vm2._uiState.compareAndSet(value3, value3.copy(value3.getLoading(), value3.getUser(), size, value3.getGeminiUsed(), value3.getIdentityExpanded(), value3.getPreferencesExpanded(), value3.getNotificationsExpanded(), value3.getPrivacyExpanded(), value3.getProgressionExpanded(), value3.getReferralExpanded(), value3.getSubscriptionExpanded(), value3.getToastMessage(), value3.getDisplayAffiliateCode(), value3.getMarketingOptOut(), value3.getOperationalOptOut(), value3.getPreferredLanguage(), value3.getPushPrefsSaving()))) break;
            }
        }
        return Unit.INSTANCE;
    }
}
