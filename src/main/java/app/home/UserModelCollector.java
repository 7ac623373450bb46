package app.home;

import com.nordedex.congo.data.model.SubscriptionTier;
import com.nordedex.congo.data.model.UserModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Copies each emitted UserModel into the state holders of HomeViewModel.
 */
public final class UserModelCollector implements FlowCollector {
    public final HomeViewModel viewModel;

    public UserModelCollector(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UserModel userModel = (UserModel) obj;
        HomeViewModel homeViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = homeViewModel.countState;
        // A null user resets every state: the count to 0, the items to an empty list, and the tier to the
        // result of fromKey(null).
        int loyaltyPoints = userModel != null ? userModel.getLoyaltyPoints() : 0;
        Integer num = new Integer(loyaltyPoints);
        mutableStateFlow.setValue(num);
        MutableStateFlow mutableStateFlow2 = homeViewModel.itemsState;
        List<String> achievements = userModel != null ? userModel.getAchievements() : null;
        // A missing achievements list becomes an empty list, so itemsState never receives null.
        List list = achievements == null ? CollectionsKt.emptyList() : achievements;
        mutableStateFlow2.setValue(list);
        String subscriptionTierKey = userModel != null ? userModel.getSubscriptionTier() : null;
        homeViewModel.subscriptionTierState.setValue(SubscriptionTier.Companion.fromKey(subscriptionTierKey));
        return Unit.INSTANCE;
    }
}
