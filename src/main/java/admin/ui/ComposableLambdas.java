/*
 * Holds static ComposableLambda singletons for the admin screen: six icon-and-label pairs for the
 * overview, vehicles, DTC, revenue, acquisition and config tabs, then the menu icon, three menu
 * item labels, logout and cloud functions content, and an expert contact button. Each one wraps a
 * body from AdminComposableLambdas with a fixed integer key and tracked set to false. All are
 * built once, when the class initializes. Callers pass these shared instances to composables
 * instead of allocating new lambdas, so recomposition sees the same object every time.
 */
package admin.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import admin.AdminComposableLambdas;

public abstract class ComposableLambdas {
    /**
     * The integer key identifies this lambda's group to the Compose runtime, and every field here
     * uses a distinct one. Changing a key makes the runtime treat the content as a different
     * group. With tracked set to false, the instance does not track the scopes that invoke it,
     * which suits bodies that are never swapped out.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1921341990, false, AdminComposableLambdas.overviewTabIcon);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(550202141, false, AdminComposableLambdas.overviewTabLabel);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1849617085, false, AdminComposableLambdas.vehiclesTabIcon);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1812621882, false, AdminComposableLambdas.vehiclesTabLabel);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1985644382, false, AdminComposableLambdas.dtcTabIcon);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1948649179, false, AdminComposableLambdas.dtcTabLabel);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2121671679, false, AdminComposableLambdas.revenueTabIcon);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-2084676476, false, AdminComposableLambdas.revenueTabLabel);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(2037268320, false, AdminComposableLambdas.acquisitionTabIcon);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(2074263523, false, AdminComposableLambdas.acquisitionTabLabel);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-2133104481, false, AdminComposableLambdas.configTabIcon);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(630502946, false, AdminComposableLambdas.configTabLabel);
    /**
     * From here on, the entries serve the menu rather than the tab bar: one icon, three item
     * labels and the logout content.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1356732468, false, AdminComposableLambdas.menuIcon);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1427441163, false, AdminComposableLambdas.oilMenuItemLabel);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1869538324, false, AdminComposableLambdas.catalogMenuItemLabel);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1451118874, false, AdminComposableLambdas.openUserAppMenuItemLabel);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1928408017, false, AdminComposableLambdas.logoutMenuItemContent);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1194627460, false, AdminComposableLambdas.cloudFunctionsContent);
    /**
     * This is the only entry backed by a top-level composable value instead of an indexed lambda body.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-691214603, false, ExpertContactButtonKt.getExpertContactButton());
}
