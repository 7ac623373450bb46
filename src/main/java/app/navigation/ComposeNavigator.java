package app.navigation;

import r5.a0_2;
import r5.n0_2;
import r5.p0_2;
import r5.w_2;
import r5.y_2;

@n0_2("navigation")
public final class ComposeNavigator extends a0_2 {
    public ComposeNavigator(p0_2 navigatorProvider) {
        super(navigatorProvider);
    }

    /**
     * Both factory overrides return a new ComposeDestination bound to this navigator, never a
     * shared one.
     */
    @Override
    public final w_2 a() {
        return new ComposeDestination(this);
    }

    @Override
    public final y_2 g_3() {
        return new ComposeDestination(this);
    }
}
