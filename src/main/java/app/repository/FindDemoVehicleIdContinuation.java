/*
 * Keeps only the result, the label and the repository for DemoSeedRepository.findDemoVehicleId.
 * invokeSuspend calls findDemoVehicleId with null and this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindDemoVehicleIdContinuation extends ContinuationImpl {

    public Object result;
    /**
     * Starts at 0, and after the first invokeSuspend its sign bit is set, giving -2147483648.
     */
    public int label;
    public final DemoSeedRepository repository;

    public FindDemoVehicleIdContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findDemoVehicleId(null, this);
    }
}
