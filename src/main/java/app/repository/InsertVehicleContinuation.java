/*
 * Keeps a VehicleModel next to result and label for a suspended StorageRouter.saveVehicle call.
 * invokeSuspend continues it via saveVehicle(null, this).
 */
package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertVehicleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StorageRouter router;
    /**
     * Null until assigned, because the constructor fills only router.
     */
    public VehicleModel vehicle;

    public InsertVehicleContinuation(StorageRouter router, ContinuationImpl continuation) {
        super(continuation);
        this.router = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.router.saveVehicle(null, this);
    }
}
