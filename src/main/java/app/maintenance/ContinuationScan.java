/*
 * Resume state for the static ObdConnection.scanDevices. The connection, the BluetoothLeScanner
 * and the BleScanCallback persist across suspensions. invokeSuspend stores the result, sets the
 * sign bit of label and calls scanDevices with the connection, null, 0L and this object.
 */
package app.maintenance;

import android.bluetooth.le.BluetoothLeScanner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [scanDevices]. */
public final class ContinuationScan extends ContinuationImpl {
   public ObdConnection savedConnection;
   public BluetoothLeScanner scanner;
   public BleScanCallback callback;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationScan(ObdConnection connection, ContinuationImpl completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ObdConnection.scanDevices(this.connection, null, 0L, this);
    }
}
