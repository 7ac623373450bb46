/*
 * Runs one of two coroutine bodies for VehicleIntelligenceViewModel, chosen by mode, which the
 * constructor argument order fixes: (vehicleId, viewModel) gives mode 0 and (viewModel, vehicleId)
 * gives mode 1. Mode 0 hands a VehicleUserLoader and a VehicleSyncCoroutine, both with last
 * argument 1, to d0_2.w in the view model scope unless ki.m_2.Q0 returns true for the id. Mode 1
 * hands over only a VehicleUserLoader with last argument 0. Both bodies return Unit without
 * suspending.
 */
package app.vehicle.intelligence;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import mi.d0_2;

public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String vehicleId;
    public final VehicleIntelligenceViewModel viewModel;
    /**
     * Either 0 or 1; create and invoke rebuild copies through the constructor with the same
     * argument order, which keeps the mode.
     */
    public final int mode;

    public static Object launchUserLoad(LoadCoroutine coroutine, Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any job is handed over.
        ResultKt.throwOnFailure(result);
        // The vehicle id is passed on here without the ki.m_2.Q0 check that mode 0 applies.
        d0_2.w(ViewModelKt.getViewModelScope(coroutine.viewModel), null, null, new VehicleUserLoader(
                coroutine.viewModel, coroutine.vehicleId, null, 0), 3);
        return Unit.INSTANCE;
    }

    public LoadCoroutine(String vehicleId, VehicleIntelligenceViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.mode = 0;
        this.vehicleId = vehicleId;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        switch (this.mode) {
            case 0:
                return new LoadCoroutine(this.vehicleId, this.viewModel, completion);
            default:
                return new LoadCoroutine(this.viewModel, this.vehicleId, completion);
        }
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        // Builds a fresh instance for the given completion and runs its body directly with Unit;
        // the scope argument is cast but never read.
        int i = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (i) {
            case 0:
                LoadCoroutine loadCoroutine = new LoadCoroutine(this.vehicleId, this.viewModel, completion);
                Unit unit = Unit.INSTANCE;
                loadCoroutine.invokeSuspend(unit);
                return unit;
            default:
                LoadCoroutine loadCoroutine2 = new LoadCoroutine(this.viewModel, this.vehicleId, completion);
                Unit unit2 = Unit.INSTANCE;
                loadCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                return launchVehicleLoads(this, result);
            default:
                return launchUserLoad(this, result);
        }
    }

    public LoadCoroutine(VehicleIntelligenceViewModel viewModel, String vehicleId, Continuation completion) {
        super(2, completion);
        this.mode = 1;
        this.viewModel = viewModel;
        this.vehicleId = vehicleId;
    }

    public static Object launchVehicleLoads(LoadCoroutine coroutine, Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // When ki.m_2.Q0 returns true for vehicleId, neither job is handed over and the body just
        // returns Unit.
        if (!ki.m_2.Q0(coroutine.vehicleId)) {
            d0_2.w(ViewModelKt.getViewModelScope(coroutine.viewModel), null, null, new VehicleUserLoader(
                    coroutine.viewModel, coroutine.vehicleId, null, 1), 3);
            d0_2.w(ViewModelKt.getViewModelScope(coroutine.viewModel), null, null, new VehicleSyncCoroutine(
                    coroutine.viewModel, coroutine.vehicleId, null, 1), 3);
        }
        return Unit.INSTANCE;
    }
}
