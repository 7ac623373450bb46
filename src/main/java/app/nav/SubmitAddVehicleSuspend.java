/*
 * Runs a coroutine body for the add-vehicle screen. When a fill action is present, it switches the
 * view model's state to manual entry, then starts further work in a scope taken from the view
 * model. invoke() builds a copy through create() and runs the body once. The body does not
 * suspend, so the result is Unit.
 */
package app.nav;

import app.vehicle.ViewModelCoroutine;
import app.vehicle2.AddVehicleViewModel;
import app.vehicle2.AddVehicleUiState;

import com.nordedex.congo.data.model.FormFillAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitAddVehicleSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FormFillAction.FillAddVehicle $vehicle;
    public final AddVehicleViewModel $vm;

    public SubmitAddVehicleSuspend(FormFillAction.FillAddVehicle $vehicle, AddVehicleViewModel $vm, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.$vehicle = $vehicle;
        this.$vm = $vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new SubmitAddVehicleSuspend(this.$vehicle, this.$vm, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SubmitAddVehicleSuspend submit = (SubmitAddVehicleSuspend) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        submit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any state changes.
        kotlin.ResultKt.throwOnFailure($result);
        AddVehicleViewModel vm = this.$vm;
        // With no fill action the mode stays as it is, but the follow-up coroutine below still
        // starts.
        if (this.$vehicle != null) {
            AddVehicleUiState mode = AddVehicleUiState.MANUAL;
            pi.x0_2 this_$iv$iv = vm.mutableLoadError;
            this_$iv$iv.o(null, mode);
        }
        // Starts ViewModelCoroutine variant 23 without waiting for it, so this body returns before
        // that work finishes.
        mi.d0_2.w(androidx.lifecycle.v0_2.i(vm), null, null, new ViewModelCoroutine(23, vm, null), 3);
        return Unit.INSTANCE;
    }
}
