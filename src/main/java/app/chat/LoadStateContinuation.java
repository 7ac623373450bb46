/*
 * Holds the saved locals and resume point of a suspended buildReply call, so the coroutine can
 * continue where it stopped.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code ChatViewModel.buildReply}. */
public final class LoadStateContinuation extends ContinuationImpl {
    public ChatViewModel L$0;
    /**
     * L$1 keeps a String local alongside the view model in L$0 while buildReply is suspended.
     */
    public String L$1;
    public int label;
    public Object result;
    public final ChatViewModel this$0;

    public LoadStateContinuation(ChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks the label as a resume before buildReply is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildReply(null, this);
    }
}
