package image.cache;

/**
 * Any two instances are equal and share one hash, so a map keyed by this class keeps at most one
 * entry.
 */
public final class CacheKey {
    public final ComposableFunctions request;
    public final ui.i_2 timeout;

    public CacheKey(int milliseconds, ComposableFunctions request) {
        this.request = request;
        // Forces initialization of ui.j before the lock is created.
        int ignored = ui.j.a;
        this.timeout = new ui.i_2(milliseconds, 0);
    }

    // All instances are interchangeable.
    @Override
    public final boolean equals(Object other) {
        return other instanceof CacheKey;
    }

    @Override
    public final int hashCode() {
        return CacheKey.class.hashCode();
    }
}
