/*
 * Captures every argument of one ProfileComposables.ProfileScreen call so it can be run again with
 * a new Composer. invoke uses its second argument only for the Integer cast. It recomputes the two
 * change-flag integers, then calls ProfileScreen with the stored values in constructor order.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.nav.NavigateCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda de recomposition de l'écran de profil. */
public final class ScreenLambda implements Function2<Object, Object, Object> {
    public final ProfileViewModel viewModel;
    public final boolean enabled;
    public final Function0 onClick;
    public final NavigateCallback navigateFirst;
    public final NavigateCallback navigateSecond;
    public final NavigateCallback navigateThird;
    public final NavigateCallback navigateFourth;
    public final NavigateCallback navigateFifth;
    public final NavigateCallback navigateSixth;
    public final Function0 onSecondaryClick;
    public final NavigateCallback navigateSeventh;
    public final NavigateCallback navigateEighth;
    public final int changed;
    public final int changedDefault;
    /**
     * The parameters follow ProfileScreen's own order, with the two flag integers last. All eight
     * NavigateCallback parameters share one type, so the compiler will not catch two of them
     * swapped here or in the call below, and the wrong navigation would be wired.
     */
    public ScreenLambda(ProfileViewModel viewModel, boolean enabled, Function0 onClick,
        NavigateCallback navigateFirst, NavigateCallback navigateSecond, NavigateCallback navigateThird,
        NavigateCallback navigateFourth, NavigateCallback navigateFifth, NavigateCallback navigateSixth,
        Function0 onSecondaryClick, NavigateCallback navigateSeventh, NavigateCallback navigateEighth,
        int changed, int changedDefault) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.onClick = onClick;
        this.navigateFirst = navigateFirst;
        this.navigateSecond = navigateSecond;
        this.navigateThird = navigateThird;
        this.navigateFourth = navigateFourth;
        this.navigateFifth = navigateFifth;
        this.navigateSixth = navigateSixth;
        this.onSecondaryClick = onSecondaryClick;
        this.navigateSeventh = navigateSeventh;
        this.navigateEighth = navigateEighth;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
    @Override public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Only changed gets bit 0 set before updateChangedFlags; changedDefault goes in without
        // it. For example, a stored changed of 6 enters as 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedDefault);
        // The argument order must stay in step with the constructor parameters above, because the
        // call passes each stored field straight through.
        ProfileComposables.ProfileScreen(this.viewModel, this.enabled, this.onClick, this.navigateFirst, this.navigateSecond, this.navigateThird, this.navigateFourth, this.navigateFifth, this.navigateSixth, this.onSecondaryClick, this.navigateSeventh, this.navigateEighth, composer, i, i2);
        return Unit.INSTANCE;
    }
}
