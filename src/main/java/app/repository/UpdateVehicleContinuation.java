/*
 * Carries a VehicleModel for StorageRouter.updateVehicle. invokeSuspend stores the resumed value,
 * flags label and calls updateVehicle(null, this).
 */
package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateVehicleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StorageRouter router;
    /**
     * Null until assigned, because the constructor sets only router.
     */
    public VehicleModel vehicle;

    public UpdateVehicleContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.router.updateVehicle(null, this);
    }
}
