/*
 * Navigation destination marked as a floating window that holds the composable content to show and
 * its own DialogProperties, created with default settings for each destination.
 */
package app.navigation;

import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function3;

public final class DialogDestination extends NavDestination implements FloatingWindow {
    public final Function3 content;
    public final DialogProperties stateHolder = new DialogProperties();

    public DialogDestination(DialogNavigator dialogNavigator, Function3 content) {
        super(dialogNavigator);
        this.content = content;
    }
}
