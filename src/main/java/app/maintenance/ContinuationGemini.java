package app.maintenance;

import com.nordedex.congo.service.GeminiQuotaExceededException;
import com.google.firebase.functions.FirebaseFunctionsException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [analyzeWithRag]. */
public final class ContinuationGemini extends ContinuationImpl {
   public GeminiReportService savedService;
   public Object result;
   public int label;
   public final GeminiReportService service;

    public ContinuationGemini(GeminiReportService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters analyzeWithRag with
        // two nulls. GeminiQuotaExceededException and FirebaseFunctionsException pass out to the caller.
        this.label |= Integer.MIN_VALUE;
        return this.service.analyzeWithRag(null, null, this);
    }
}
