/*
 * Continuation for VinDecoderViewModel.fetchChassisNumber, where L$0 keeps a view model across the
 * suspension and label tracks progress.
 */
package app.vin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public VinDecoderViewModel L$0;
    public int label;
    public final VinDecoderViewModel owner;
    public Object result;

    public OwnerContinuation(VinDecoderViewModel vinDecoderViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = vinDecoderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resumed value is kept in result, and the sign bit of label is set so that
        // fetchChassisNumber sees a resume when re-entered.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        VinDecoderViewModel vinDecoderViewModel = this.owner;
        return vinDecoderViewModel.fetchChassisNumber(null, this);
    }
}
