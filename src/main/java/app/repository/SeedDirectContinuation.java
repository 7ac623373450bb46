package app.repository;

import java.util.Iterator;
import th.c_2;

/**
 * Holds the iterator between resumptions. Advancing it anywhere else would change which element
 * seedDirect handles next.
 */
public final class SeedDirectContinuation extends c_2 {

    public long timestamp;
    public Object result;
    public int label;
    public final DemoSeedRepository repository;
    public String uid;
    public Object previous;
    /**
     * Kept as a field because locals do not survive the re-entry below.
     */
    public Iterator iterator;
    public String vehicleId;

    public SeedDirectContinuation(DemoSeedRepository repository, c_2 continuation) {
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
