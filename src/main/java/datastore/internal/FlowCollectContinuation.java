/*
 * Suspension state for zf.c_2.u, keeping a Serializable, an Iterator and the resumed result;
 * invokeSuspend stores the result, sets the top bit of label and calls u again with itself.
 */
package datastore.internal;

import java.io.Serializable;
import java.util.Iterator;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Serializable savedValue;
    public Iterator iterator;
    public Object result;
    public int label;

    public FlowCollectContinuation(rh.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return zf.c_2.u(null, null, this);
    }
}
