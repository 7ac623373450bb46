/*
 * NavGraph subclass that adds no behaviour beyond binding to the given graph navigator.
 */
package app.navigation;

import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;

public final class ComposeDestination extends NavGraph {
    public ComposeDestination(NavGraphNavigator activityNavigator) {
        super(activityNavigator);
    }
}
