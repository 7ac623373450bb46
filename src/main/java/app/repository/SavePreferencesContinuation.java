/*
 * Suspension state for PushPreferences.savePreferences, with two boolean flags and a token string.
 * After storing the result, invokeSuspend re-enters savePreferences(false, false, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SavePreferencesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushPreferences preferences;
    public PushPreferences outerPreferences;
    /**
     * Both booleans default to false until assigned.
     */
    public boolean pushEnabled;
    public boolean marketingEnabled;
    /**
     * Null until assigned.
     */
    public String token;

    public SavePreferencesContinuation(PushPreferences preferences, ContinuationImpl continuation) {
        super(continuation);
        this.preferences = preferences;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.preferences.savePreferences(false, false, null, this);
    }
}
