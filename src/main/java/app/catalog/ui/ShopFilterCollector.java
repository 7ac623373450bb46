/*
 * Flow collector bound to a ProspectViewModel that writes each emitted list into the view model's
 * ShopUiState flow. Type 0 takes the product list and builds a category list: trimmed, non-blank,
 * distinct and sorted, combined with the "Tous" entry. It also clears loading and error. Any other
 * type stores the list as digitalProducts and clears loadingDigital. Both branches write through a
 * compareAndSet retry loop on stateFlow.
 */
package app.catalog.ui;

import com.nordedex.congo.data.model.ShopProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShopFilterCollector implements FlowCollector {

    public final int type;
    public final ProspectViewModel viewModel;

    public ShopFilterCollector(ProspectViewModel vm, int sub) {
        type = sub;
        viewModel = vm;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                List<ShopProduct> products = (List<ShopProduct>) value;
                Collection allEntry = (Collection) a.a_2.L("Tous");

                // Trimmed category of each product
                ArrayList<String> categoryList = new ArrayList<>(oh.s_2.Z(products));
                // Example: the categories " Audio", "" and "Video " become "Audio", "" and
                // "Video"; the next loop drops the blank one.
                for (ShopProduct product : products) {
                    String cat = StringsKt.trim(product.getCategory()).toString();
                    categoryList.add(cat);
                }

                // Drop blank categories
                ArrayList<String> filtered = new ArrayList<>();
                for (String entry : categoryList) {
                    if (!StringsKt.isBlank(entry)) {
                        filtered.add(entry);
                    }
                }

                // Distinct categories, sorted, combined with the "Tous" entry
                Iterable distinct = (Iterable) oh.q_2.q0(filtered);
                List<String> categories = oh.q_2.H0((Iterable) oh.q_2.M0(new CaseInsensitiveComparator(), distinct), allEntry);

                // Update ShopUiState, keeping the selected category only if it is still listed
                MutableStateFlow<ShopUiState> stateFlow = viewModel.stateFlow;
                // Retries until compareAndSet succeeds, rereading the current state on each pass,
                // so concurrent changes to other fields such as searchQuery are kept, not
                // overwritten.
                while (true) {
                    ShopUiState oldState = stateFlow.getValue();
                    ShopUiState current = oldState;

                    // Sets loading to false and error to null. A selectedCategory that no longer
                    // appears in categories resets to "Tous", for example "Photo" once no product
                    // carries it.
                    ShopUiState newState = current.copy(false, current.loadingDigital, products, current.digitalProducts,
                            categories.contains(current.selectedCategory)
                                    ? current.selectedCategory : "Tous",
                            categories, current.searchQuery, null);

                    if (stateFlow.compareAndSet(oldState, newState)) {
                        break;
                    }
                }
                return unit;
            }
            default: {
                List items = (List) value;
                MutableStateFlow<ShopUiState> stateFlow = viewModel.stateFlow;
                while (true) {
                    ShopUiState oldState = stateFlow.getValue();
                    // Only digitalProducts and loadingDigital change here; loading and any error
                    // set by the product branch are carried over.
                    ShopUiState newState = oldState.copy(oldState.loading, false, oldState.products, items, oldState.selectedCategory, oldState.categories, oldState.searchQuery, oldState.error);
                    if (stateFlow.compareAndSet(oldState, newState)) {
                        return unit;
                    }
                }
            }
        }
    }
}
