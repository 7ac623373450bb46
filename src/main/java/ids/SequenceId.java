/*
 * Each new instance takes the next number from a shared atomic counter, so numbers are unique and
 * increasing, starting at 1.
 */
package ids;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceId {
    public static final AtomicLong counter = new AtomicLong();
    public final long sequenceNumber = SequenceId.counter.incrementAndGet();
}
