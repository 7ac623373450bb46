/*
 * Holds the suspended state of UserRepository.getUser and keeps a repository in L$0. Resuming
 * stores the delivered value in result and re-enters getUser with null and itself.
 */
package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class GetUserContinuation extends SuspendContinuation {
    public UserRepository L$0;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public GetUserContinuation(UserRepository userRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUser(null, this);
    }
}
