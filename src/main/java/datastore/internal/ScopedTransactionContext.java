/*
 * Chains context nodes, each holding a parent link and a SessionController, so checkNotNested can
 * compare a controller against every node from this one up to the root. The remaining methods pass
 * fold to the given function, hand get, minusKey and plus to z7.g_2 helpers, and report
 * ContextKey.KEY as the key.
 */
package datastore.internal;

public final class ScopedTransactionContext implements rh.g_2 {
    public final ScopedTransactionContext parent;
    public final SessionController containsMatches;

    public ScopedTransactionContext(ScopedTransactionContext scopedTransactionContext, SessionController sessionController) {
        this.parent = scopedTransactionContext;
        this.containsMatches = sessionController;
    }

    // Walks up the enclosing contexts and rejects a nested update on the same controller.
    public final void checkNotNested(SessionController sessionController) {
        // Comparison is by reference: given node A holding X over parent B holding Y,
        // checkNotNested(Y) passes A and throws at B, while a distinct but equal controller
        // passes.
        if (this.containsMatches == sessionController) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        ScopedTransactionContext scopedTransactionContext = this.parent;
        // A null parent marks the root and ends the recursion without error.
        if (scopedTransactionContext != null) {
            scopedTransactionContext.checkNotNested(sessionController);
        }
    }

    @Override
    public final Object fold(Object obj, bi.e_2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final rh.g_2 get(rh.h_2 key) {
        return z7.g_2.m0(this, key);
    }

    @Override
    public final rh.h_2 getKey() {
        return ContextKey.KEY;
    }

    @Override
    public final rh.i_2 minusKey(rh.h_2 key) {
        return z7.g_2.B0(this, key);
    }

    @Override
    public final rh.i_2 plus(rh.i_2 context) {
        return z7.g_2.G0(this, context);
    }
}
