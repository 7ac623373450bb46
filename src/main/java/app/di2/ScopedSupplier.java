/*
 * Marks suppliers that can be wrapped by ScopedProvider.of for one-time caching.
 */
package app.di2;

import mh.a_2;

public interface ScopedSupplier extends a_2 {
}
