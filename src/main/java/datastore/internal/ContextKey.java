/*
 * Single shared key object that ScopedTransactionContext.getKey returns.
 */
package datastore.internal;

public final class ContextKey implements rh.h_2 {
    public static final ContextKey KEY = new ContextKey();
}
