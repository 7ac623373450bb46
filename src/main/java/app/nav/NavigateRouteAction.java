/*
 * Turns an integer variant into a no-argument callback that sends one fixed route name to a
 * navigation handler.
 */
package app.nav;

import app.buying.NavRouteHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateRouteAction implements Function0 {
    public final int $variant;
    public final NavRouteHandler $navigate;

    /**
     * The variant is fixed at construction and picks the route each time the callback is invoked.
     */
    public NavigateRouteAction(NavRouteHandler $navigate, int $variant) {
        this.$variant = $variant;
        this.$navigate = $navigate;
    }

    @Override
    public final Object invoke() {
        // Each variant opens a fixed route.
        switch (this.$variant) {
            // Variants 0, 2 and 5 open "scan", 1 and 3 open "profile", and 4 opens "vehicles".
            case 0:
                this.$navigate.invoke("scan");
                break;
            case 1:
                this.$navigate.invoke("profile");
                break;
            case 2:
                this.$navigate.invoke("scan");
                break;
            case 3:
                this.$navigate.invoke("profile");
                break;
            case 4:
                this.$navigate.invoke("vehicles");
                break;
            case 5:
                this.$navigate.invoke("scan");
                break;
            // Any other value, including negatives and anything above 5, also opens "scan".
            default:
                this.$navigate.invoke("scan");
                break;
        }
        return Unit.INSTANCE;
    }
}
