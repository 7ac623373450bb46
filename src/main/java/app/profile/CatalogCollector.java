package app.profile;

import com.nordedex.congo.data.model.PlanCatalog;

import java.util.List;

import nh.k;
import nh.o_2;
import oh.y_2;
import pi.j;
import pi.x0_2;
import rh.d_2;

public final class CatalogCollector implements j {
    public final int kind;
    public final ProfileViewModel viewModel;
    public CatalogCollector(ProfileViewModel viewModel, int kind) { this.kind = kind; this.viewModel = viewModel; }
    @Override public final Object emit(Object value, d_2 continuation) {
        if (kind == 0) {
            PlanCatalog catalog = (PlanCatalog) value;
            ProfileViewModel vm = viewModel;
            vm.planCatalogState.n(catalog);
            // Entitlements are read back from the stored catalog for the current tier, so they
            // follow each new catalog.
            Object entitlements = ((PlanCatalog) vm.planCatalogState.getValue()).get(vm.currentTier());
            vm.entitlementsState.n(entitlements);
        } else {
            Object obj = ((k) value).a;
            // A failed result counts as an empty list
            List list = (List) y_2.a;
            // k.a returning null means the result holds no failure, so its list is used.
            if (k.a(obj) == null) list = (List) obj;
            int size = list.size();
            ProfileViewModel vm2 = viewModel;
            x0_2 mutableStateFlow = vm2.retryCountState;
            Integer value2 = new Integer(size);
            mutableStateFlow.getClass();
            // retryCountState takes the list size, e.g. three items give 3.
            mutableStateFlow.o(null, value2);
            // Retry until the compare-and-set succeeds, so a concurrent uiState update is not
            // overwritten.
            for (;;) {
                Object value3 = vm2.uiState.getValue();
                if (vm2.uiState.m(value3, ProfileUiState.copy((ProfileUiState) value3, null, size, 0, false, false, false, false, false, false, false, null, null, false, false, null, false, 131067))) break;
            }
        }
        return o_2.a;
    }
}
