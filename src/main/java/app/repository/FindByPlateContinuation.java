/*
 * Holds a plate string for a suspended VehicleRepository.findByPlate call. invokeSuspend stores
 * the resumed value and re-enters findByPlate with two nulls and itself.
 */
package app.repository;

import x8.VehicleRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindByPlateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Captured once in the constructor and final, so the same repository is re-entered on each
     * resumption.
     */
    public final VehicleRepository repository;
    public String plate;

    public FindByPlateContinuation(VehicleRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findByPlate(null, null, this);
    }
}
