/*
 * Composable body that, unless the composer can skip, builds two remembered composable lambdas and
 * hands them, with the colour r_2.h, to d6_2.b. The first lambda wraps HostStateContent around the
 * r7_2 value. The second wraps DtcResultContent around the other thirteen captured values, so
 * every captured field reaches one of the two. Fields are set once in the constructor and are only
 * read during invoke.
 */
package app.buying;

import app.data.dao.VehicleCatalog;
import app.ui.DtcResultContent;
import app.ui.HostStateContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import bi.e_2;

import d2.r_2;

import nh.o_2;

import r5.b0_2;

import u1.d6_2;
import u1.r7_2;

public final class AssessmentScreenContent2 implements e_2 {
    public final r7_2 navState;
    public final b0_2 viewModel;
    public final MutableState selectedIndex;
    public final State assessments;
    public final MutableIntState pageIndex;
    public final VehicleCatalog listState;
    public final BuyingAssessmentViewModel scope;
    public final State listState11;
    public final State listState41;
    public final State listState51;
    public final State listState81;
    public final State selectedItem;
    public final State listState91;
    public final State listState101;

    /**
     * Arguments map to fields in order, so state2 to state8 land in listState11, listState41,
     * listState51, listState81, selectedItem, listState91 and listState101. Reordering these
     * parameters silently swaps which State each child reads.
     */
    public AssessmentScreenContent2(r7_2 snackbarHostState, b0_2 navController, MutableState mutableState, State state, MutableIntState mutableIntState, VehicleCatalog lazyListState, BuyingAssessmentViewModel coroutineScope, State state2, State state3, State state4, State state5, State state6, State state7, State state8) {
        this.navState = snackbarHostState;
        this.viewModel = navController;
        this.selectedIndex = mutableState;
        this.assessments = state;
        this.pageIndex = mutableIntState;
        this.listState = lazyListState;
        this.scope = coroutineScope;
        this.listState11 = state2;
        this.listState41 = state3;
        this.listState51 = state4;
        this.listState81 = state5;
        this.selectedItem = state6;
        this.listState91 = state7;
        this.listState101 = state8;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        // When the masked change bits equal exactly 2 and the composer reports it may skip, the
        // whole body is skipped and the previous output is kept.
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            r7_2 snackbarHostState = this.navState;
            // The fixed key -1758237409 lets the same lambda be found again across recompositions,
            // and HostStateContent receives the constant 5 together with the r7_2 value.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1758237409, true, new HostStateContent(snackbarHostState, 5), composer2, 54);
            long color = r_2.h;
            State state = this.listState91;
            State state2 = this.listState101;
            b0_2 navController = this.viewModel;
            MutableState mutableState = this.selectedIndex;
            State state3 = this.assessments;
            MutableIntState mutableIntState = this.pageIndex;
            VehicleCatalog lazyListState = this.listState;
            BuyingAssessmentViewModel coroutineScope = this.scope;
            State state4 = this.listState11;
            State state5 = this.listState41;
            State state6 = this.listState51;
            State state7 = this.listState81;
            State state8 = this.selectedItem;
            // listState91 and listState101 are passed last to DtcResultContent, after
            // selectedItem, rather than in field order.
            d6_2.b(null, null, null, composableLambda, null, 0, color, 0L, null, ComposableLambdaKt.rememberComposableLambda(77963816, true, new DtcResultContent(navController, mutableState, state3, mutableIntState, lazyListState, coroutineScope, state4, state5, state6, state7, state8, state, state2), composer2, 54), composer2, 806882304, 439);
        }
        return o_2.a;
    }
}
