/*
 * Holds the paused state of PdfReportExporter.shareReport. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label and re-enters shareReport with null arguments and this
 * object, whose fields carry the context and model across the pause.
 */
package app.buying;

import android.content.Context;

import com.nordedex.congo.data.model.BuyingAssessmentModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuyingAssessmentContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public BuyingAssessmentModel model;
    public final PdfReportExporter owner;
    public Object result;

    public BuyingAssessmentContinuation(PdfReportExporter pdfReportExporter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pdfReportExporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.shareReport(null, null, null, this);
    }
}
