/*
 * Saves a Context and a vehicle between suspensions of the exporter's call. invokeSuspend stores
 * the resume value, sets the top bit of label, and calls exportAndShare again with four null
 * arguments and itself.
 */
package app.maintenance3;

import android.content.Context;

import com.nordedex.congo.data.model.VehicleModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CarnetPdfExporter.exportAndShare.
public final class VehicleSaveContinuation extends ContinuationImpl {
    public Context L$0;
    public VehicleModel L$1;
    public Object result;
    public int label;
    public final CarnetPdfExporter this$0;

    public VehicleSaveContinuation(CarnetPdfExporter carnetPdfExporter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = carnetPdfExporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The return value passes through unwrapped, including the suspension marker.
        return this.this$0.exportAndShare(null, null, null, null, this);
    }
}
