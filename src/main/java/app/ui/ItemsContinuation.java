/*
 * Continuation for DtcClearViewModel.checkQuota that keeps the view model, an item list, the
 * resumed value and a label; invokeSuspend re-enters checkQuota with null and itself.
 */
package app.ui;

import java.util.List;

public final class ItemsContinuation extends coroutineimpl.Continuation2 {
    public DtcClearViewModel viewModel;
    public final DtcClearViewModel loader;
    public List items;
    public Object result;
    /**
     * Step label; resuming sets its sign bit, e.g. 1 becomes -2147483647.
     */
    public int label;

    public ItemsContinuation(DtcClearViewModel dtcClearViewModel, coroutineimpl.Continuation2 continuation) {
        super(continuation);
        this.loader = dtcClearViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return DtcClearViewModel.checkQuota(this.loader, null, this);
    }
}
