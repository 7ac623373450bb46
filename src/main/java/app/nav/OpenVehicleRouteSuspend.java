/*
 * Runs a short coroutine body that navigates based on a query string and then calls a tracking
 * callback. create() copies the captured values onto a new continuation, and invoke() builds that
 * copy and runs invokeSuspend once. The body never suspends, so invoke() always returns Unit.
 * Variant 0 opens the vehicle detail route built from the query. Any other variant opens a fixed
 * hand-off route. In both cases nothing happens when the query is null or empty.
 */
package app.nav;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OpenVehicleRouteSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int $variant;
    public final String $query;
    public final NavHostController $navController;
    public final Function0 $track;

    /**
     * The variant picks which branch of invokeSuspend runs. It is carried unchanged through
     * create().
     */
    public OpenVehicleRouteSuspend(String $query, NavHostController $navController, Function0 $track, kotlin.coroutines.Continuation $completion, int $variant) {
        super(2, $completion);
        this.$variant = $variant;
        this.$query = $query;
        this.$navController = $navController;
        this.$track = $track;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Any non-zero variant is recreated as 1. It still lands in the default branch, so the
        // behaviour is the same.
        switch (this.$variant) {
            case 0:
                return new OpenVehicleRouteSuspend(this.$query, this.$navController, this.$track, $completion, 0);
            default:
                return new OpenVehicleRouteSuspend(this.$query, this.$navController, this.$track, $completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OpenVehicleRouteSuspend $completion;
        int i = this.$variant;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) p2;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // A fresh copy bound to the caller's continuation does the work, so this
                // instance's fields are only read, never changed.
                $completion = (OpenVehicleRouteSuspend) create(coroutineScope, continuation2);
                $completion.invokeSuspend(unit);
                return unit;
            default:
                $completion = (OpenVehicleRouteSuspend) create(coroutineScope, continuation2);
                $completion.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        switch (this.$variant) {
            case 0: {
                Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine was resumed with a failure, this rethrows it before any
                // navigation happens.
                kotlin.ResultKt.throwOnFailure($result);
                String str = this.$query;
                String fromQuery = null;
                if (str != null) {
                    fromQuery = ki.m_2.m1(str).toString();
                }
                // A null query, or a null result, becomes an empty string, which fails the length
                // check below.
                String vehicleId = (fromQuery == null) ? "" : fromQuery;
                if (vehicleId.length() > 0) {
                    // The placeholder is replaced literally. For example, a vehicleId of "42"
                    // navigates to "vehicles/42".
                    this.$navController.navigate(kotlin.text.StringsKt.replace("vehicles/{vehicleId}", "{vehicleId}", vehicleId, false), new BackgroundWorker(12));
                    // Tracking runs only after a navigation call has been made.
                    this.$track.invoke();
                }
                return unit;
            }
            default: {
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                String str2 = this.$query;
                String vehicleId2 = null;
                if (str2 != null) {
                    vehicleId2 = ki.m_2.m1(str2).toString();
                }
                // This branch checks only that the processed query is non-empty. Its text is not
                // used in the route.
                if (((vehicleId2 == null) ? "" : vehicleId2).length() > 0) {
                    this.$navController.navigate("handoff_sso", new BackgroundWorker(13));
                    this.$track.invoke();
                }
                return unit;
            }
        }
    }
}
