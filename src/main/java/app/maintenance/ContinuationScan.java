package app.maintenance;

import android.bluetooth.le.BluetoothLeScanner;
import th.c_2;

/** Coroutine state machine for [scanDevices]. */
public final class ContinuationScan extends c_2 {
   public ObdConnection savedConnection;
   public BluetoothLeScanner scanner;
   public BleScanCallback callback;
   public Object result;
   public int label;
   public final ObdConnection connection;

    public ContinuationScan(ObdConnection connection, c_2 completion) {
        super(completion);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters scanDevices with this
        // connection, null, 0L and this object.
        this.label |= Integer.MIN_VALUE;
        return ObdConnection.scanDevices(this.connection, null, 0L, this);
    }
}
