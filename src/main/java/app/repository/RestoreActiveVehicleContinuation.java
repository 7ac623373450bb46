/*
 * Gives DemoSeedRepository.restoreActiveVehicle fields for a userId, a raw vehicle List, an active
 * vehicle id and a long timestamp. invokeSuspend calls restoreActiveVehicle with this object as
 * its sole argument.
 */
package app.repository;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreActiveVehicleContinuation extends ContinuationImpl {

    /**
     * A long that defaults to 0.
     */
    public long timestamp;
    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    public DemoSeedRepository outerRepository;
    public String userId;
    /**
     * Raw List, so its elements are untyped; null until assigned.
     */
    public List vehicles;
    public String activeVehicleId;

    public RestoreActiveVehicleContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.restoreActiveVehicle(this);
    }
}
