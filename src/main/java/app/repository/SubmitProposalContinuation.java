/*
 * Continuation for MaintenanceProposalSubmitter.submitProposal. invokeSuspend keeps the incoming
 * result, sets the label flag and calls submitProposal(null, null, this).
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitProposalContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MaintenanceProposalSubmitter submitter;

    public SubmitProposalContinuation(MaintenanceProposalSubmitter submitter, ContinuationImpl continuation) {
        super(continuation);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Returned unwrapped, so a repeat suspension reaches the caller directly.
        return this.submitter.submitProposal(null, null, this);
    }
}
