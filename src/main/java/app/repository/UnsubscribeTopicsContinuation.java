/*
 * Holds just the result, the label and the preferences object for
 * PushPreferences.unsubscribeTopics. invokeSuspend re-enters unsubscribeTopics with this
 * continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnsubscribeTopicsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    /**
     * Final, so every resumption reaches the same preferences instance.
     */
    public final PushPreferences preferences;

    public UnsubscribeTopicsContinuation(PushPreferences preferences, ContinuationImpl continuation) {
        super(continuation);
        this.preferences = preferences;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.preferences.unsubscribeTopics(this);
    }
}
