package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Iterator;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import kotlin.collections.CollectionsKt;

@Navigator.Name("dialog")
@StabilityInferred(parameters = 0)
public final class DialogNavigator extends Navigator {
    @Override
    public final NavDestination createDestination() {
        // The default destination shows the shared navHostContent lambda.
        return new DialogDestination(this, NavigationComposables.navHostContent);
    }

    @Override
    public final void navigate(List entries, NavOptions options, Navigator.Extras navigatorExtras) {
        // Entries are passed to pushWithTransition one at a time, in list order. The options are not read.
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            getState().pushWithTransition((NavBackStackEntry) it.next());
        }
    }

    @Override
    public final void popBackStack(NavBackStackEntry popUpTo, boolean saveState) {
        getState().popWithTransition(popUpTo, saveState);
        // The index comes from the list as it stands after popWithTransition has run.
        int popUpToIndex = CollectionsKt.indexOf((Iterable) getState().getTransitionsInProgress().getValue(), popUpTo);
        int i = 0;
        // Every entry above the popped one is marked as finished.
        for (Object next : (Iterable) getState().getTransitionsInProgress().getValue()) {
            int nextIndex = i + 1;
            // i only goes negative if the counter overflows, and then this throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            NavBackStackEntry entry = (NavBackStackEntry) next;
            // Entries at or below popUpToIndex are left untouched.
            if (i > popUpToIndex) {
                getState().markTransitionComplete(entry);
            }
            i = nextIndex;
        }
    }
}
