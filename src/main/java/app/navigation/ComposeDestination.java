package app.navigation;

import r5.a0_2;
import r5.y_2;

/**
 * The destination that ComposeNavigator returns from both of its factory methods.
 */
public final class ComposeDestination extends y_2 {
    public ComposeDestination(a0_2 activityNavigator) {
        super(activityNavigator);
    }
}
