package app.navigation;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

@Navigator.Name("navigation")
public final class ComposeNavigator extends NavGraphNavigator {
    public ComposeNavigator(NavigatorProvider navigatorProvider) {
        super(navigatorProvider);
    }

    /**
     * Both factories (createDestination and its bridge a) return a new ComposeDestination bound to this navigator, never a
     * shared one.
     */
    public final NavDestination a() {
        return new ComposeDestination(this);
    }

    @Override
    public final NavGraph createDestination() {
        return new ComposeDestination(this);
    }
}
