package app.context;

import com.nordedex.congo.workers.FeedbackReminderWorker;

/**
 * Continuation for FeedbackReminderWorker.doWork. result receives the resumed value, and doWork reads state
 * to pick up where it suspended.
 */
public final class FeedbackReminderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FeedbackReminderWorker savedWorker;
    public String savedString;
    public Object result;
    public int state;
    public final FeedbackReminderWorker worker;

    public FeedbackReminderContinuation(FeedbackReminderWorker feedbackReminderWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = feedbackReminderWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        // doWork is re-entered with this same object, so result and state must be set before the call.
        return this.worker.doWork(this);
    }
}
