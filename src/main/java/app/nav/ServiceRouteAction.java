/*
 * Turns an integer variant into a no-argument callback that sends one fixed service-related route
 * name to a navigation handler.
 */
package app.nav;

import app.buying.NavRouteHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceRouteAction implements Function0 {
    public final int $variant;
    public final NavRouteHandler $navigate;

    public ServiceRouteAction(NavRouteHandler $navigate, int $variant) {
        this.$variant = $variant;
        this.$navigate = $navigate;
    }

    @Override
    public final Object invoke() {
        // Each variant opens a fixed route.
        switch (this.$variant) {
            // Variants 0 and 2 open "maintenance", and variants 1 and 3 open "quote/verify".
            case 0:
                this.$navigate.invoke("maintenance");
                break;
            case 1:
                this.$navigate.invoke("quote/verify");
                break;
            case 2:
                this.$navigate.invoke("maintenance");
                break;
            case 3:
                this.$navigate.invoke("quote/verify");
                break;
            case 4:
                this.$navigate.invoke("shop/physical");
                break;
            // Variant 4 and every other value, including negatives, open "shop/physical".
            default:
                this.$navigate.invoke("shop/physical");
                break;
        }
        return Unit.INSTANCE;
    }
}
