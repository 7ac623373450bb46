package app.nav;

import app.vehicle.ViewModelCoroutine;
import app.vehicle2.AddVehicleViewModel;
import app.vehicle2.VehicleEntryMode;

import com.nordedex.congo.data.model.FormFillAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * When a prefilled add-vehicle action is present, the form switches to manual entry. The
 * submission coroutine then starts in the view model's scope.
 */
public final class SubmitAddVehicleSuspend extends th.i_2 implements Function2 {
    public final FormFillAction.FillAddVehicle $vehicle;
    public final AddVehicleViewModel $vm;

    public SubmitAddVehicleSuspend(FormFillAction.FillAddVehicle $vehicle, AddVehicleViewModel $vm, rh.d_2 $completion) {
        super(2, $completion);
        this.$vehicle = $vehicle;
        this.$vm = $vm;
    }

    @Override
    public final rh.d_2 create(Object value, rh.d_2 $completion) {
        return new SubmitAddVehicleSuspend(this.$vehicle, this.$vm, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SubmitAddVehicleSuspend submit = (SubmitAddVehicleSuspend) create((mi.b0_2) p1, (rh.d_2) p2);
        Unit unit = Unit.INSTANCE;
        submit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        sh.a_2 coroutineSingletons = sh.a_2.COROUTINE_SUSPENDED;
        a.a_2.O($result);
        AddVehicleViewModel vm = this.$vm;
        // With no prefilled vehicle the entry mode is left as it was, but the coroutine below is
        // launched either way.
        if (this.$vehicle != null) {
            VehicleEntryMode mode = VehicleEntryMode.MANUAL;
            pi.x0_2 this_$iv$iv = vm.mutableLoadError;
            this_$iv$iv.o(null, mode);
        }
        mi.d0_2.w(androidx.lifecycle.v0_2.i(vm), null, null, new ViewModelCoroutine(23, vm, null), 3);
        return Unit.INSTANCE;
    }
}
