/*
 * Suspension frame for AuthDeepLinkActivity.writeTokenAudit, holding the activity, the step label
 * and the latest resume result.
 */
package app.onboarding;

import com.nordedex.congo.presentation.auth.AuthDeepLinkActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthDeepLinkContinuation extends ContinuationImpl {
    public final AuthDeepLinkActivity activity;
    public int label;
    public Object result;

    public AuthDeepLinkContinuation(AuthDeepLinkActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit so the re-entered call sees a resumption; the null, zero and false
        // arguments are passed along with this frame.
        this.label |= Integer.MIN_VALUE;
        Object writeTokenAudit = this.activity.writeTokenAudit(null, 0L, 0L, false, this);
        return writeTokenAudit;
    }
}
