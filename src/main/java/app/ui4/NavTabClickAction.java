/*
 * Click callback for a NavTab: invoke passes the tab's route to the NavRouteHandler and returns
 * Unit. Both switch branches make the same call, so kind does not change behaviour.
 */
package app.ui4;

import app.buying.NavRouteHandler;

public final class NavTabClickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final NavRouteHandler handler;
    public final NavTab tab;

    public NavTabClickAction(NavRouteHandler handler, NavTab tab, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.tab = tab;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                handler.invoke(tab.route);
                break;
            default:
                handler.invoke(tab.route);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
