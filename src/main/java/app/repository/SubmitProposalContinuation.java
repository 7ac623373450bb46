package app.repository;

import th.c_2;

/**
 * Resumes submitProposal with two null arguments; the awaited value arrives through the result
 * field.
 */
public final class SubmitProposalContinuation extends c_2 {

    public Object result;
    public int label;
    public final MaintenanceProposalSubmitter submitter;

    public SubmitProposalContinuation(MaintenanceProposalSubmitter submitter, c_2 continuation) {
        super(continuation);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.submitter.submitProposal(null, null, this);
    }
}
