/*
 * Holds the suspended state of GuestCloudMigrator.migrateGuestData. Across a suspension it keeps
 * the migrator, two strings, two iterators, a VehicleModel, an object and three ints. Resuming
 * stores the delivered value in result and re-enters migrateGuestData with two nulls and this
 * object.
 */
package app.repository;

import com.nordedex.congo.data.model.VehicleModel;

import java.util.Iterator;

import app.coroutines.internal.SuspendContinuation;

public final class SyncVehiclesContinuation extends SuspendContinuation {
    public int label;
    public GuestCloudMigrator L$0;
    public String L$1;
    public String L$2;
    public Iterator L$3;
    public VehicleModel L$4;
    public Object L$5;
    public Iterator L$6;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public final GuestCloudMigrator this$0;

    public SyncVehiclesContinuation(GuestCloudMigrator guestCloudMigrator, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = guestCloudMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.migrateGuestData(null, null, this);
    }
}
