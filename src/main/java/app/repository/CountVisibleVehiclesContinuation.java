/*
 * Carries only the result, the label and the repository for
 * VehicleRepository.countVisibleVehicles. invokeSuspend calls that method again with null and this
 * continuation.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountVisibleVehiclesContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final and set once by the constructor, so every resumption targets the same repository.
     */
    public final VehicleRepository repository;

    public CountVisibleVehiclesContinuation(VehicleRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.countVisibleVehicles(null, this);
    }
}
