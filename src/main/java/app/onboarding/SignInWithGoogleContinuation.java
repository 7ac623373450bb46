/*
 * Suspension frame for GoogleSignInHelper.signInWithGoogle, keeping two text values and a long
 * across a suspension with the step label and latest result.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithGoogleContinuation extends ContinuationImpl {
    public String savedFirstText;
    public String savedSecondText;
    public long savedLong;
    public int label;
    public Object result;

    public SignInWithGoogleContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the re-entry as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return GoogleSignInHelper.INSTANCE.signInWithGoogle(null, null, null, this);
    }
}
