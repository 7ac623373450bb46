/*
 * Continuation for ScreenComposables.runObdScan that keeps a view model, several State and
 * MutableState values, a collector function, intermediate results and a step label in public
 * fields.
 */
package app.ui;

import ads.ScreenComposables;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import functions.OneArgFunction;

public final class VehicleLoadContinuation extends coroutineimpl.Continuation2 {
    public ObdScanViewModel viewModel;
    public State itemsState;
    public State selectionState;
    public MutableState filterState;
    public MutableState loadingState;
    public MutableState errorState;
    public OneArgFunction flowCollector;
    public Object selectedKey;
    public Object pendingResult;
    public Object lastValue;
    public Object result;
    /**
     * Step label, e.g. 3 becomes -2147483645 after the OR in invokeSuspend.
     */
    public int label;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks this call as a resumption of the suspended function
        this.label |= -2147483648;
        // Every argument before this continuation is null or false; the call hands over only the
        // continuation with its fields.
        return ScreenComposables.runObdScan(null, null, false, null, null, null, null, null, null, null, null, null, null, this);
    }

    public VehicleLoadContinuation(coroutinecore.Continuation2 continuation) {
        super(continuation);
    }
}
