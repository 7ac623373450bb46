/*
 * Holds the saved locals and resume point of a suspended sendMessage call, so the coroutine can
 * continue where it stopped.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved suspend state of {@code ChatViewModel.sendMessage}. */
public final class LoadQuotaContinuation extends ContinuationImpl {
    /**
     * L$0 keeps the view model across a suspension, and label records which suspension point to
     * resume from.
     */
    public ChatViewModel L$0;
    public int label;
    public Object result;
    public final ChatViewModel this$0;

    public LoadQuotaContinuation(ChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks the label as a resume before sendMessage is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.sendMessage(this.this$0, null, this);
    }
}
