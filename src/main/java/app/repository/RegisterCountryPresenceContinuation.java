package app.repository;

import app.coroutines.internal.SuspendContinuation;

public final class RegisterCountryPresenceContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final UserRepository this$0;

    public RegisterCountryPresenceContinuation(UserRepository userRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume without losing the step in the lower bits.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so registerCountryPresence must not read it when resuming.
        return this.this$0.registerCountryPresence(null, this);
    }
}
