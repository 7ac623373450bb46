/*
 * Lets PurgeExpiredReportPdfsWorker.doWork suspend and resume. invokeSuspend stores the resumed
 * value in result, flags state, and calls doWork again with this same object, so doWork can read
 * both fields to continue where it stopped.
 */
package app.context;

import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker;

public final class PurgeExpiredReportPdfsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    /**
     * Holds doWork's resume point; invokeSuspend ORs in the sign bit before re-entering.
     */
    public int state;
    public final PurgeExpiredReportPdfsWorker worker;

    public PurgeExpiredReportPdfsContinuation(PurgeExpiredReportPdfsWorker purgeExpiredReportPdfsWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = purgeExpiredReportPdfsWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        return this.worker.doWork(this);
    }
}
