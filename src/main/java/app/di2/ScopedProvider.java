/*
 * Caches the result of a supplier so that the supplier runs at most once, using a sentinel and
 * double-checked locking. of() wraps a delegate, and get() keeps returning the stored value.
 */
package app.di2;

import mh.a_2;

public final class ScopedProvider implements a_2 {
    /**
     * A private sentinel object, so a supplier that returns null is still cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedSupplier factory;
    public volatile Object instance;

    public static a_2 of(ScopedSupplier delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = delegate;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        // Double-checked lazy initialisation; the factory is released once the value is cached.
        Object result = this.instance;
        if (result != UNINITIALIZED) {
            return result;
        }
        synchronized (this) {
            result = this.instance;
            if (result == UNINITIALIZED) {
                result = this.factory.get();
                Object currentInstance = this.instance;
                // The lock is reentrant, so if the factory calls back into get() on the same
                // thread, the inner call stores a value first. A differing outer result is then
                // rejected.
                if (currentInstance != UNINITIALIZED && currentInstance != result) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.instance = result;
                // This can be dropped because instance no longer equals the sentinel, so later
                // calls return before reading the factory.
                this.factory = null;
            }
        }
        return result;
    }
}
