/*
 * Gives DemoDataSeeder.seedDemoData fields for an Iterator, a long timestamp and vehicle and user
 * ids alongside result and label. invokeSuspend calls seedDemoData again with null and this
 * object.
 */
package app.repository;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DemoDataSeederContinuation extends ContinuationImpl {

    /**
     * Declared long and defaulting to 0 until set.
     */
    public long timestamp;
    public Object result;
    public int label;
    public final DemoDataSeeder seeder;
    public DemoDataSeeder outerSeeder;
    /**
     * Raw Iterator, so elements come back as Object and must be cast where they are used.
     */
    public Iterator iterator;
    public String vehicleId;
    public String userId;

    public DemoDataSeederContinuation(DemoDataSeeder seeder, ContinuationImpl continuation) {
        super(continuation);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.seeder.seedDemoData(null, this);
    }
}
