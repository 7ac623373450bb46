/*
 * Resume state for the static GeminiReportService.flushPendingRequests. The service and an
 * Iterator persist, so iteration can continue after a suspension. invokeSuspend stores the result,
 * sets the sign bit of label and passes the service and this object.
 */
package app.maintenance;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [flushPendingRequests]. */
public final class ContinuationS extends ContinuationImpl {
   public GeminiReportService savedService;
   public Iterator iterator;
   public Object result;
   public int label;
   public final GeminiReportService service;

    public ContinuationS(GeminiReportService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return GeminiReportService.flushPendingRequests(this.service, this);
    }
}
