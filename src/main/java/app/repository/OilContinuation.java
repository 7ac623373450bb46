/*
 * Holds the suspended state of StorageRouter2.saveOilData and keeps an OilData in L$0. Resuming
 * stores the delivered value in result and re-enters saveOilData with null and this object.
 */
package app.repository;

import com.nordedex.congo.data.model.OilData;

import app.coroutines.internal.SuspendContinuation;

public final class OilContinuation extends SuspendContinuation {
    public OilData L$0;
    public Object result;
    public int label;
    public final StorageRouter2 this$0;

    public OilContinuation(StorageRouter2 storageRouter2, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = storageRouter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveOilData(null, this);
    }
}
