/*
 * Publishes each state to a sink as an update: a blocked state becomes an r6.b_2 carrying the
 * policy's block reason, and any other state becomes the shared r6.a_2.a.
 */
package app.state;

import oi.p_2;
import oi.q_2;

public final class StateEmitter {
    public final StatePolicy policy;
    public final q_2 sink;

    public StateEmitter(StatePolicy policy, q_2 sink) {
        this.policy = policy;
        this.sink = sink;
    }

    public final void publishState(Object state) {
        StatePolicy policy = this.policy;
        r6.c_2 update = policy.isBlocked(state)
                ? new r6.b_2(policy.blockReason())
                : r6.a_2.a;
        p_2 emitter = (p_2) this.sink;
        emitter.l(update);
    }
}
