/*
 * Continuation object for the suspending ImageProcessor.process: it keeps a step counter, the
 * resumed value and several work fields, and on resume re-enters process with null and 0 arguments
 * plus itself.
 */
package app.imaging;

import android.graphics.Bitmap;

import app.flow.state.FlowRequest;
import composition.ComposableFunctions;

public final class BitmapContinuation extends coroutineimpl.Continuation2 {
    public Bitmap bitmap;
    public ImageProcessor processor;
    public ComposableFunctions source;
    public FlowRequest request;
    public ScanSuccessState target;
    public final ImageProcessor host;
    public Object result;
    /**
     * Step counter; invokeSuspend ORs in the sign bit, e.g. 1 becomes -2147483647.
     */
    public int state;

    public BitmapContinuation(ImageProcessor owner, coroutineimpl.Continuation2 continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this call as a resumption of the suspended function
        this.state |= Integer.MIN_VALUE;
        return ImageProcessor.process(this.host, null, 0, this);
    }
}
