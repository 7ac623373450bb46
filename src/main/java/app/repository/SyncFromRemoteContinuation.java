/*
 * Re-enters PushPreferences.syncFromRemote, which takes only the continuation, after storing the
 * result and setting bit 31 of label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncFromRemoteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final PushPreferences preferences;
    /**
     * Null until assigned, because the constructor sets only preferences.
     */
    public PushPreferences outerPreferences;

    public SyncFromRemoteContinuation(PushPreferences preferences, ContinuationImpl continuation) {
        super(continuation);
        this.preferences = preferences;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.preferences.syncFromRemote(this);
    }
}
