/*
 * Holds a uid, an untyped previous value, a raw Iterator, a vehicleId and a long timestamp for
 * DemoSeedRepository.seedDirect. invokeSuspend continues through seedDirect(null, this).
 */
package app.repository;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeedDirectContinuation extends ContinuationImpl {

    public long timestamp;
    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    public String uid;
    public Object previous;
    /**
     * Raw Iterator that yields Objects; null until assigned.
     */
    public Iterator iterator;
    public String vehicleId;

    public SeedDirectContinuation(DemoSeedRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.seedDirect(null, this);
    }
}
