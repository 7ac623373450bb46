package app.home;

import com.nordedex.congo.data.model.SubscriptionTier;
import com.nordedex.congo.data.model.UserModel;

import java.util.List;

import nh.o_2;

import oh.y_2;

import pi.j;
import pi.x0_2;

import rh.d_2;

/**
 * Copies each emitted UserModel into the state holders of HomeViewModel.
 */
public final class UserModelCollector implements j {
    public final HomeViewModel viewModel;

    public UserModelCollector(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, d_2 continuation) {
        UserModel userModel = (UserModel) obj;
        HomeViewModel homeViewModel = this.viewModel;
        x0_2 mutableStateFlow = homeViewModel.countState;
        // A null user resets every state: the count to 0, the items to y_2.a, and the tier to the
        // result of fromKey(null).
        int loyaltyPoints = userModel != null ? userModel.getLoyaltyPoints() : 0;
        Integer num = new Integer(loyaltyPoints);
        mutableStateFlow.o(null, num);
        x0_2 mutableStateFlow2 = homeViewModel.itemsState;
        List<String> achievements = userModel != null ? userModel.getAchievements() : null;
        // A missing achievements list becomes y_2.a, so itemsState never receives null.
        List list = achievements == null ? y_2.a : achievements;
        mutableStateFlow2.o(null, list);
        String subscriptionTierKey = userModel != null ? userModel.getSubscriptionTier() : null;
        homeViewModel.subscriptionTierState.n(SubscriptionTier.Companion.fromKey(subscriptionTierKey));
        return o_2.a;
    }
}
