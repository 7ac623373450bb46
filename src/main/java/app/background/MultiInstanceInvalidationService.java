/*
 * Binder interface carrying only a descriptor, formed the same '$'-to-'.' way, and no methods.
 */
package app.background;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
