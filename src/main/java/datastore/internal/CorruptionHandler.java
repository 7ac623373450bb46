/*
 * Callback contract taking a CorruptionException and returning any Object.
 */
package datastore.internal;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException corruptionException);
}
