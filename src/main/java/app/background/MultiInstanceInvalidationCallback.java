/*
 * Binder interface whose descriptor is a dotted name made by turning each '$' into '.';
 * onInvalidated receives an array of table names.
 */
package app.background;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
