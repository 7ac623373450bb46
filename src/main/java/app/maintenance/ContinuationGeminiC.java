package app.maintenance;

import com.nordedex.congo.service.GeminiQuotaExceededException;
import com.google.firebase.functions.FirebaseFunctionsException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [analyzeByLabel]. */
public final class ContinuationGeminiC extends ContinuationImpl {
   public Object result;
   public int label;
   public final GeminiReportService service;

    public ContinuationGeminiC(GeminiReportService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters analyzeByLabel with
        // null. GeminiQuotaExceededException and FirebaseFunctionsException pass out to the caller.
        this.label |= Integer.MIN_VALUE;
        return this.service.analyzeByLabel(null, this);
    }
}
