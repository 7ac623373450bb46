/*
 * Carries a raw Map and a key string, among other fields, for VehicleRepositoryImpl.postTelemetry.
 * invokeSuspend continues via postTelemetry(null, null, this).
 */
package app.repository;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PatchVehicleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final VehicleRepositoryImpl repository;
    public VehicleRepositoryImpl outerRepository;
    /**
     * Raw Map, so its keys and values are untyped Objects; null until assigned.
     */
    public Map params;
    public String key;

    public PatchVehicleContinuation(VehicleRepositoryImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.postTelemetry(null, null, this);
    }
}
